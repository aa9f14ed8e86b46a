/*
 * Gson fills one page of exchange records. Each row keeps the money amount, score_amount, the
 * ex_rate and add_time exactly as the server sent them, all as Strings.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of money-to-coupon exchange records.
 */
public class SmallChangeTradeZeKouQuanRecordEntity {
    @SerializedName("totalPage")
    public String totalPage;
    /**
     * Starts empty, so a missing data key gives zero records.
     */
    @SerializedName("data")
    public List<SmallChangeTradeZeKouQuanRecordItem> mSmallChangeTradeZeKouQuanRecordItems = new ArrayList<>();

    public static class SmallChangeTradeZeKouQuanRecordItem {
        @SerializedName("register_number")
        public String register_number;
        @SerializedName("amount")
        public String amount;
        @SerializedName("score_amount")
        public String score_amount;
        @SerializedName("ex_rate")
        public String ex_rate;
        @SerializedName("add_time")
        public String add_time;
    }
}
