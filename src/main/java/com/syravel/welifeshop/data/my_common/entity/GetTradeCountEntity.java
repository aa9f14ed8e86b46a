/*
 * Gson model holding three trade counts, each delivered as a string and parsed by the caller.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

public class GetTradeCountEntity {
    @SerializedName("count_trade")
    public String count_trade;
    @SerializedName("count_chain_trade")
    public String count_chain_trade;
    @SerializedName("count_money_trade")
    public String count_money_trade;
}
