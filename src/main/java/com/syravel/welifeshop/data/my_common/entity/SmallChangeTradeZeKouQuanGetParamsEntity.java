package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 小钱包兑换折扣券的比例: coupons for one unit of money.
 */
public class SmallChangeTradeZeKouQuanGetParamsEntity {
    @SerializedName("rate")
    public String rate;
}
