/*
 * Gson-mapped page of open draws: the paging counters stay as the server's text, and each list
 * element describes one draw's current period, name, picture and share counts.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 夺宝首页: one page of the draws now open.
 */
public class WinsBabyProductListEntity {

    @SerializedName("currentPage")
    public String currentPage;

    @SerializedName("totalPage")
    public String totalPage;

    /**
     * Starts as an empty list, so a reply without a "list" key, read through the implicit no-arg
     * constructor, still gives an empty list instead of null.
     */
    @SerializedName("list")
    public List<WinsBabyProductListItem> mBabyProductListItems = new ArrayList<>();

    public static class WinsBabyProductListItem {

        /** 夺宝id */
        @SerializedName("id")
        public String id;

        @SerializedName("curr_periods")
        public String curr_periods;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        /** 总份数 */
        @SerializedName("people_num")
        public String people_num;

        /** 剩余份数 */
        @SerializedName("remain_num")
        public String remain_num;
    }
}
