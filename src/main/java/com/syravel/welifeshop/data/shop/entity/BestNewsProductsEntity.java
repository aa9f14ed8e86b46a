/*
 * Gson fills the public fields from the JSON keys named in each @SerializedName. The Java names,
 * such as returnScore and mIsCanBankBuy, can therefore differ from the wire keys, and every value
 * stays a string.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 新品上架: one product of the newest-products list.
 */
public class BestNewsProductsEntity {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    @SerializedName("return_score")
    public String returnScore;

    @SerializedName("show_yin")
    public String mIsCanBankBuy;

    @SerializedName("warranty_level")
    public String warranty_level;

    @SerializedName("unit_str")
    public String unit_str;
}
