package com.syravel.welifeshop.data.channel.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 区县下的乡镇列表. judge_buy is "1" while the district asked for is still open to
 * apply for; contact is its applicant.
 */
public class ChannelTownEntity {
    @SerializedName("judge_buy")
    private String mJudgeBuy;

    @SerializedName("contact")
    private ChannelContactEntity mContactEntity;

    @SerializedName("towns")
    private List<ChannelAreaEntity> mTowns = new ArrayList<ChannelAreaEntity>();

    public String getJudgeBuy() {
        return mJudgeBuy;
    }

    public ChannelContactEntity getContactEntity() {
        return mContactEntity;
    }

    public List<ChannelAreaEntity> getTowns() {
        return mTowns;
    }
}
