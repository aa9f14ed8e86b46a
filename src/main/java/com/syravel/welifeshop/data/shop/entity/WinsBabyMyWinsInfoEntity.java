/*
 * Gson maps one page of periods the user won. The counters stay strings, and the list key fills
 * WinsBabyMyWinsInfoItem objects. Each item holds the draw, period, prize name and image, share
 * count and the winner's name and phone. Unlike the join record, it has no alert fields and no
 * nested winner.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的中奖记录: one page of the periods the user won.
 */
public class WinsBabyMyWinsInfoEntity {

    @SerializedName("currentPage")
    public String currentPage;

    @SerializedName("totalPage")
    public String totalPage;

    @SerializedName("list")
    public List<WinsBabyMyWinsInfoItem> mBabyMyWinsInfoItems = new ArrayList<>();

    public static class WinsBabyMyWinsInfoItem {

        @SerializedName("snatch_id")
        public String snatch_id;

        @SerializedName("curr_periods")
        public String curr_periods;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        /**
         * join_num is a string count, so parse it before doing arithmetic.
         */
        @SerializedName("join_num")
        public String join_num;

        @SerializedName("username")
        public String username;

        @SerializedName("telphone")
        public String telphone;
    }
}
