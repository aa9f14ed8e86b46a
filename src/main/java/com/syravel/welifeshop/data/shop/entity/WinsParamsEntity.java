package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 夺宝参数: how many coupons one share of a draw costs per point (抵扣倍数).
 */
public class WinsParamsEntity {

    @SerializedName("ProportionalDeduction")
    public String ProportionalDeduction;
}
