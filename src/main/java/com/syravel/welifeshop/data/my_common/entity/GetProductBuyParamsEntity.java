/*
 * Four checkout strings kept exactly as the server sends them. None is parsed here, so display
 * code can show them directly.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Checkout totals (orders.getOrderConfirmShow), as the server formats them.
 */
public class GetProductBuyParamsEntity {
    @SerializedName("total_money")
    public String total_money;
    @SerializedName("outcome_str")
    public String outcome_str;
    @SerializedName("income_str")
    public String income_str;
    @SerializedName("money_score_pay")
    public String money_score_pay;
}
