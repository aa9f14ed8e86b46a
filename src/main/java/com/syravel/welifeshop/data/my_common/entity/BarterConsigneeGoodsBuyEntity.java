package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The order account.consigneeGoodsBuy made; its payment result is queried by orders_id.
 */
public class BarterConsigneeGoodsBuyEntity {
    @SerializedName("orders_id")
    public String orders_id;
}
