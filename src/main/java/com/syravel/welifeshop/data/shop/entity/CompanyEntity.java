/*
 * Gson fills the two private fields from id and nickname. There are no setters, so the getters are
 * the only access.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 商家: one entry of the company list.
 */
public class CompanyEntity {

    @SerializedName("id")
    private String mId;

    @SerializedName("nickname")
    private String mNickname;

    public String getId() {
        return mId;
    }

    public String getNickname() {
        return mNickname;
    }
}
