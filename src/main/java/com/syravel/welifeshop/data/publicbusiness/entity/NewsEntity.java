/*
 * Gson fills private fields that the getters return as received; nothing here strips tags or
 * formats the time, so stri_content and last_update_time are the server's own values.
 */
package com.syravel.welifeshop.data.publicbusiness.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯文章或通知。content is HTML; stri_content is the same text with the tags stripped, for list
 * rows.
 */
public class NewsEntity {
    @SerializedName("id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("content")
    private String mContent;

    /**
     * Stays null when the key is absent, as every field here does.
     */
    @SerializedName("stri_content")
    private String mStriContent;

    @SerializedName("last_update_time")
    private String mLastUpdateTime;

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getStriContent() {
        return mStriContent;
    }

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }
}
