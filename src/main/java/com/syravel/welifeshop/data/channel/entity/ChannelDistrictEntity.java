package com.syravel.welifeshop.data.channel.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市下的区县列表. judge_buy is "1" while the city asked for is still open to
 * apply for; contact is its applicant.
 */
public class ChannelDistrictEntity {
    @SerializedName("judge_buy")
    private String mJudgeBuy;

    @SerializedName("contact")
    private ChannelContactEntity mContactEntity;

    @SerializedName("areas")
    private List<ChannelAreaEntity> mAreas = new ArrayList<ChannelAreaEntity>();

    public String getJudgeBuy() {
        return mJudgeBuy;
    }

    public ChannelContactEntity getContactEntity() {
        return mContactEntity;
    }

    public List<ChannelAreaEntity> getAreas() {
        return mAreas;
    }
}
