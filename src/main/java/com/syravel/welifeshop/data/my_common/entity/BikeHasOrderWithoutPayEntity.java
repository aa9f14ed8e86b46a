package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * without_pay is "1" when an order still owes its overtime fee; message says so.
 */
public class BikeHasOrderWithoutPayEntity {
    @SerializedName("without_pay")
    public String without_pay;
    @SerializedName("message")
    public String message;
}
