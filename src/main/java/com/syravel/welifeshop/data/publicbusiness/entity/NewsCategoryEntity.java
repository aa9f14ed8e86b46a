/*
 * Gson fills the id and name into private fields; the getters return them unchanged, or null when
 * a key is absent.
 */
package com.syravel.welifeshop.data.publicbusiness.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯文章分类
 */
public class NewsCategoryEntity {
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
