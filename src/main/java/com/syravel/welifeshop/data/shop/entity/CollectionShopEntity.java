package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 收藏的店铺: id is the collection record's id (for removing it), store_id the shop's.
 */
public class CollectionShopEntity {

    @SerializedName("id")
    private String mId;

    @SerializedName("store_id")
    private String mShopID;

    @SerializedName("company_name")
    private String mCompanyName;

    @SerializedName("logo")
    private String mLogo;

    public String getmId() {
        return mId;
    }

    public String getmShopID() {
        return mShopID;
    }

    public String getmCompanyName() {
        return mCompanyName;
    }

    public String getmLogo() {
        return mLogo;
    }
}
