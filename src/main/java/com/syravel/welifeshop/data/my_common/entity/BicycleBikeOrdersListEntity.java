/*
 * One page of bike orders: totalPage as text and the orders in items, which stays empty when data
 * is absent. Each order holds its bike number, time and score text, address and status, plus four
 * button flags that decide which actions its row offers.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 单车订单列表. The button flags show a button only when "1".
 */
public class BicycleBikeOrdersListEntity {
    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("data")
    public List<BicycleBikeOrdersListItem> items = new ArrayList<>();

    public static class BicycleBikeOrdersListItem {
        @SerializedName("id")
        public String id;
        @SerializedName("bike_no")
        public String bike_no;
        @SerializedName("bind_register_number")
        public String bind_register_number;
        @SerializedName("total_time_str")
        public String total_time_str;
        @SerializedName("total_score")
        public String total_score;
        @SerializedName("create_time")
        public String create_time;
        @SerializedName("address")
        public String address;
        @SerializedName("status")
        public String status;
        /**
         * A missing key leaves a flag null, which is not "1", so that button stays hidden.
         */
        @SerializedName("repair_btn")
        public String repair_btn;
        @SerializedName("open_btn")
        public String open_btn;
        @SerializedName("timeout_pay_btn")
        public String timeout_pay_btn;
        @SerializedName("over_btn")
        public String over_btn;
    }
}
