/*
 * Gson maps one page of the user's draw records: string page counters, an optional win alert, and
 * the list of WinsBabyMyJoinRecordItem. Each record may carry a nested WinInfo for its winner.
 * This WinInfo holds fewer fields than the one in WinsBabyProductInfoEntity.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的夺宝记录: one page of the periods the user joined, with a win alert when one of them was won.
 */
public class WinsBabyMyJoinEntity {

    @SerializedName("currentPage")
    public String currentPage;

    @SerializedName("totalPage")
    public String totalPage;

    /**
     * alert_name and alert_curr_periods together form the win alert, and either may be absent.
     */
    @SerializedName("alert_name")
    public String alert_name;

    @SerializedName("alert_curr_periods")
    public String alert_curr_periods;

    @SerializedName("list")
    public List<WinsBabyMyJoinRecordItem> mWinsBabyMyJoinRecordItems = new ArrayList<>();

    public static class WinsBabyMyJoinRecordItem {

        /**
         * snatch_id identifies the draw, and curr_periods below identifies the period within it.
         */
        @SerializedName("snatch_id")
        public String snatch_id;

        /** 参与的期号 */
        @SerializedName("curr_periods")
        public String curr_periods;

        /** 夺宝当前进行的期号 */
        @SerializedName("once_periods")
        public String once_periods;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        @SerializedName("my_self_join_num")
        public String my_self_join_num;

        /**
         * people_num and remain_num are strings, so parse both before working out progress, for
         * example 100 and 40 means 60 taken.
         */
        @SerializedName("people_num")
        public String people_num;

        @SerializedName("remain_num")
        public String remain_num;

        /** 3: 已揭晓 */
        @SerializedName("status")
        public String status;

        /**
         * This is null when the record has no winInfo key, so check it before reading the winner.
         */
        @SerializedName("winInfo")
        public WinInfo winInfo;
    }

    /**
     * 中奖者
     */
    public static class WinInfo {

        @SerializedName("username")
        public String username;

        @SerializedName("telphone")
        public String telphone;

        @SerializedName("win_join_num")
        public String win_join_num;
    }
}
