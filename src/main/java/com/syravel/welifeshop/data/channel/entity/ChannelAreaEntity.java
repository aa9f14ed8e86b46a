/*
 * Holds one area node as Gson fills it from the channel api responses. Every field stays a String,
 * level and sort included, so callers compare or parse them as text.
 */
package com.syravel.welifeshop.data.channel.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 渠道区域: one province, city, district, town or village. pid is the id of the area above it.
 */
public class ChannelAreaEntity {
    @SerializedName("id")
    private String mId;

    @SerializedName("code")
    private String mCode;

    /**
     * Kept as text, and register in ChannelRestApi also takes its level as a String, so a value
     * can be passed to it unchanged.
     */
    @SerializedName("level")
    private String mLevel;

    @SerializedName("long_code")
    private String mLongCode;

    @SerializedName("name")
    private String mName;

    @SerializedName("pid")
    private String mPid;

    @SerializedName("sort")
    private String mSort;

    public String getId() {
        return mId;
    }

    public String getCode() {
        return mCode;
    }

    public String getLevel() {
        return mLevel;
    }

    public String getLongCode() {
        return mLongCode;
    }

    public String getName() {
        return mName;
    }

    public String getPid() {
        return mPid;
    }

    public String getSort() {
        return mSort;
    }
}
