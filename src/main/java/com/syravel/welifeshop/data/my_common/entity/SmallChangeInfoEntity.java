/*
 * Gson model of an account balance record with identifiers, status, timestamps and many amount
 * fields, all held as strings. Limits such as min_withdraw and recharge_max must be parsed before
 * they are compared with a user's input.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

public class SmallChangeInfoEntity {

    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public String status;
    /**
     * The value is a string, not a boolean, so how it is read depends on the server's encoding.
     */
    @SerializedName("can_withdraw")
    public String can_withdraw;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("withdraw_notice")
    public String withdraw_notice;
    @SerializedName("last_update_time")
    public String last_update_time;
    @SerializedName("min_withdraw")
    public String min_withdraw;
    @SerializedName("score_recharge")
    public String score_recharge;
    @SerializedName("chain_active_count")
    public String chain_active_count;
    @SerializedName("yin_settlement")
    public String yin_settlement;
    @SerializedName("enterprise_settlement")
    public String enterprise_settlement;
    @SerializedName("chain_count")
    public String chain_count;
    @SerializedName("total")
    public String total;
    @SerializedName("uid")
    public String uid;
    @SerializedName("utype")
    public String utype;
    @SerializedName("recharge_amount")
    public String recharge_amount;

    /**
     * Kept as a string like every other field here, so it needs parsing before use as a number.
     */
    @SerializedName("recharge_max")
    public String recharge_max;

}
