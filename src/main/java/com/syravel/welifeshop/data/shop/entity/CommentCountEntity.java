/*
 * Gson fills this read-only holder from good_count, nor_count and bad_count. The counts stay
 * strings, so parse them before adding, and a missing key leaves its getter returning null.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 商品评论数: good, middling and bad reviews of one product.
 */
public class CommentCountEntity {

    @SerializedName("good_count")
    private String mGoodCount;

    @SerializedName("nor_count")
    private String mNorCount;

    @SerializedName("bad_count")
    private String mBadCount;

    public String getmGoodCount() {
        return mGoodCount;
    }

    public String getmNorCount() {
        return mNorCount;
    }

    public String getmBadCount() {
        return mBadCount;
    }
}
