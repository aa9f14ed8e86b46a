/*
 * Gson-mapped page of past draws with its paging counters as text; each element pairs a period's
 * product with the winner's name, phone, lucky number, share count and time.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期揭晓: one page of drawn periods and their winners.
 */
public class WinsBabyRecordEntity {

    @SerializedName("currentPage")
    public String currentPage;

    @SerializedName("totalPage")
    public String totalPage;

    /**
     * Starts as an empty list, so when the reply leaves out "list" the page reads as empty rather
     * than null.
     */
    @SerializedName("list")
    public List<WinsBabyRecordItem> mWinsBabyRecordItems = new ArrayList<>();

    public static class WinsBabyRecordItem {

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        @SerializedName("curr_periods")
        public String curr_periods;

        /** 中奖者参与份数 */
        @SerializedName("join_num")
        public String join_num;

        @SerializedName("luck_number")
        public String luck_number;

        /**
         * Kept as the server's text; no date parsing happens here.
         */
        @SerializedName("create_time")
        public String create_time;

        @SerializedName("username")
        public String username;

        @SerializedName("telphone")
        public String telphone;
    }
}
