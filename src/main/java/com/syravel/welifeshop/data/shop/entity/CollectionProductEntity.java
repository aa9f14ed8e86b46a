/*
 * Gson maps one collected product into this class. The first five fields are private and read
 * through getters. show_yin, unit_str and warranty_level are public and read directly.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 收藏的商品: id is the collection record's id (for removing it), goods_id the product's.
 */
public class CollectionProductEntity {

    @SerializedName("id")
    private String mID;

    @SerializedName("goods_id")
    private String mProductID;

    @SerializedName("goods_name")
    private String mGoodsName;

    @SerializedName("image")
    private String mImage;

    @SerializedName("return_score")
    private String mReturnScore;

    /**
     * This field and the two below have no getters, unlike the fields above.
     */
    @SerializedName("show_yin")
    public String isCanBankBuy;

    @SerializedName("unit_str")
    public String unit_str;

    @SerializedName("warranty_level")
    public String warranty_level;

    public String getmID() {
        return mID;
    }

    public String getmProductID() {
        return mProductID;
    }

    public String getmGoodsName() {
        return mGoodsName;
    }

    public String getmImage() {
        return mImage;
    }

    public String getmReturnScore() {
        return mReturnScore;
    }
}
