package com.syravel.welifeshop.data.channel.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 乡镇下的村庄列表. judge_buy is "1" while the town asked for is still open to
 * apply for; contact is its applicant.
 */
public class ChannelVillageEntity {
    @SerializedName("judge_buy")
    private String mJudgeBuy;

    @SerializedName("contact")
    private ChannelContactEntity mContactEntity;

    @SerializedName("villages")
    private List<ChannelAreaEntity> mVillages = new ArrayList<ChannelAreaEntity>();

    public String getJudgeBuy() {
        return mJudgeBuy;
    }

    public ChannelContactEntity getContactEntity() {
        return mContactEntity;
    }

    public List<ChannelAreaEntity> getVillages() {
        return mVillages;
    }
}
