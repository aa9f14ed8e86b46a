package com.syravel.welifeshop.data.publicbusiness.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 宣传视频: its name, cover image and the page that plays it.
 */
public class VideoEntity {
    @SerializedName("name")
    private String mName;

    @SerializedName("image")
    private String mImage;

    @SerializedName("link")
    private String mLink;

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }

    public String getLink() {
        return mLink;
    }
}
