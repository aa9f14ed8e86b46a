/*
 * Gson fills id and name. The same type serves both the top-level and sub-category lists, which
 * the cache keeps under separate methods.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 商品分类: a category or a sub-category.
 */
public class ProductCategoryEntity {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
