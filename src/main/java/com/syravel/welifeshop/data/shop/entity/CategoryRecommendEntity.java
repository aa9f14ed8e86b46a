package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 精选分类: a recommended category's picture, and in mId the product its tile opens.
 */
public class CategoryRecommendEntity {

    @SerializedName("id")
    public String mId;

    @SerializedName("image")
    public String image;
}
