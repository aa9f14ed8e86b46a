/*
 * Two option lists for a bike booking, reservation lengths and usage lengths, each item an id and
 * a display value. Both lists start empty, so a missing key leaves no options instead of null.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选的预约时长与使用时长; the price query sends the items' ids.
 */
public class BicyclegetTimeParamsEntity {
    @SerializedName("subscribe_time")
    public List<BicyclegetTimeParamsItem> mSubscribe_time = new ArrayList<>();
    @SerializedName("use_time")
    public List<BicyclegetTimeParamsItem> mUse_time = new ArrayList<>();

    public static class BicyclegetTimeParamsItem {
        @SerializedName("id")
        public String id;
        @SerializedName("value")
        public String value;
    }
}
