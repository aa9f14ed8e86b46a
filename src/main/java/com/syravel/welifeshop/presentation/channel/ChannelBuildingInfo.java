/*
 * Holds one level's list of area records, each a public bag of strings set and read directly, with
 * no parsing or checks.
 */
package com.syravel.welifeshop.presentation.channel;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道建设某一级的地区列表（省、市、区、镇、村）
 */
public class ChannelBuildingInfo {
    /**
     * Starts as an empty list rather than null, so callers can add to it or loop over it at once.
     */
    public List<City> mCities = new ArrayList<>();

    /**
     * 一个地区，字段与ChannelAreaEntity相同
     */
    public static class City {
        public String mId;
        public String mCode;
        public String mLevel;
        public String mLongCode;
        public String mName;
        public String mPid;
        public String mSort;
    }
}
