/*
 * Gson model of one page of sent records. It holds sendCountScore, sendCountNum and getGiftScore
 * totals, paging values, and a sendList of items. Each item carries an id, score, type, count,
 * yetGet and creation time.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RedPackageRecordSendEntity {

    @SerializedName("sendCountScore")
    public String sendCountScore;

    @SerializedName("sendCountNum")
    public String sendCountNum;

    @SerializedName("getGiftScore")
    public String getGiftScore;

    @SerializedName("currentPage")
    public String currentPage;

    @SerializedName("totalPage")
    public String totalPage;

    /**
     * Starts empty, so a response lacking sendList leaves callers with zero items instead of null.
     */
    @SerializedName("sendList")
    public List<PackageRecordSendItem> sendList = new ArrayList<>();

    /**
     * One sent record; type, count and yetGet are raw strings, so numeric use requires parsing.
     */
    public static class PackageRecordSendItem {

        @SerializedName("id")
        public String id;

        @SerializedName("score")
        public String score;

        @SerializedName("type")
        public String type;

        @SerializedName("count")
        public String count;

        @SerializedName("yetGet")
        public String yetGet;

        @SerializedName("create_time")
        public String create_time;

    }
}
