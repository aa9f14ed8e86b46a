/*
 * Response of getVillageManager: one village together with the province, city, district and town
 * above it, each as a ChannelAreaEntity. One call therefore gives the whole chain without walking
 * pid links. The judge_buy flag and the contact follow the same pattern as the district, town and
 * village list responses.
 */
package com.syravel.welifeshop.data.channel.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 村级渠道: the village with every area above it, whether the user may apply for it (judge_buy
 * "1") and its applicant.
 */
public class VillageManagerEntity {
    /**
     * A string flag, so it is compared with "1" as text rather than parsed.
     */
    @SerializedName("judge_buy")
    private String mJudgeBuy;

    @SerializedName("contact")
    private ChannelContactEntity mContactEntity;

    @SerializedName("province")
    private ChannelAreaEntity mProvince;

    @SerializedName("city")
    private ChannelAreaEntity mCity;

    @SerializedName("district")
    private ChannelAreaEntity mDistrict;

    @SerializedName("town")
    private ChannelAreaEntity mTown;

    @SerializedName("village")
    private ChannelAreaEntity mVillage;

    public String getJudgeBuy() {
        return mJudgeBuy;
    }

    public ChannelContactEntity getContactEntity() {
        return mContactEntity;
    }

    public ChannelAreaEntity getProvince() {
        return mProvince;
    }

    public ChannelAreaEntity getCity() {
        return mCity;
    }

    public ChannelAreaEntity getDistrict() {
        return mDistrict;
    }

    public ChannelAreaEntity getTown() {
        return mTown;
    }

    public ChannelAreaEntity getVillage() {
        return mVillage;
    }
}
