package com.syravel.welifeshop.data.pointbusiness.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 债权信息: debts cleared so far, coupons that can still be given for debts, coupons received.
 */
public class DebtsInfoEntity {

    @SerializedName("debts")
    public String debts;

    @SerializedName("coupon")
    public String coupon;

    @SerializedName("done_coupon")
    public String done_coupon;
}
