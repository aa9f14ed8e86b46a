/*
 * Response of getCities in ChannelRestApi: the requested province as an area, plus its cities. The
 * list starts empty, so a missing cities key gives an empty list rather than null.
 */
package com.syravel.welifeshop.data.channel.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份下的城市列表, with the province they belong to.
 */
public class ChannelCityEntity {
    @SerializedName("belong_province")
    private ChannelAreaEntity mBelongProvince;

    @SerializedName("cities")
    private List<ChannelAreaEntity> mCities = new ArrayList<ChannelAreaEntity>();

    public ChannelAreaEntity getBelongProvince() {
        return mBelongProvince;
    }

    public List<ChannelAreaEntity> getCities() {
        return mCities;
    }
}
