package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The recharge order to pay on the KuaiQian page and to query afterwards.
 */
public class SmallChangePayEntity {
    @SerializedName("orders_id")
    public String orders_id;
}
