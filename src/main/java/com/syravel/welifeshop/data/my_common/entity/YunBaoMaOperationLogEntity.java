package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of 匀宝码 log entries (activations or trades, by the type asked for).
 */
public class YunBaoMaOperationLogEntity {
    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("data")
    public List<YunBaoMaOperationLogItem> mYunBaoMaOperationLogItems = new ArrayList<>();

    public static class YunBaoMaOperationLogItem {
        @SerializedName("type_str")
        public String type_str;
        @SerializedName("create_time")
        public String create_time;
        @SerializedName("note")
        public String note;
    }
}
