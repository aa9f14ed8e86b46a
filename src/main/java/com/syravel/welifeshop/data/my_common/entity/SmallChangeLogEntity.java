/*
 * Gson fills one page of wallet log rows: totalPage plus a data list, each row having a ready-made
 * type_str label, a create_time and a note, all Strings.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of small change (钱包) log entries.
 */
public class SmallChangeLogEntity {
    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("data")
    public List<SmallChangeLogItem> data = new ArrayList<>();

    public static class SmallChangeLogItem {
        @SerializedName("type_str")
        public String type_str;
        @SerializedName("create_time")
        public String create_time;
        @SerializedName("note")
        public String note;
    }
}
