/*
 * Gson model of one allotment order's detail: store, status, totals, receiver, payment data, and
 * the goods it contains. Every scalar arrives as a String, including amounts and scores, so
 * callers must parse any numbers themselves. The order's lines are nested AllotmentOrderInfoItem
 * objects in the goods list.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllotmentOrderInfoEntioty {
    @SerializedName("id")
    public String id;
    @SerializedName("storeName")
    public String storeName;
    @SerializedName("status")
    public String status;
    @SerializedName("total_goods_amount")
    public String total_goods_amount;
    @SerializedName("total_score")
    public String total_score;
    @SerializedName("receiver")
    public String receiver;
    @SerializedName("receiver_phone")
    public String receiver_phone;
    @SerializedName("receiver_address")
    public String receiver_address;
    @SerializedName("note")
    public String note;
    @SerializedName("pay_time")
    public String pay_time;
    @SerializedName("pay_type")
    public String pay_type;
    @SerializedName("goods")
    public List<AllotmentOrderInfoItem> goods = new ArrayList<>();

    /**
     * One goods line of the order, with its image, name, amount, waybill status code and display
     * name, and score, all held as strings.
     */
    public static class AllotmentOrderInfoItem {
        @SerializedName("goods_image")
        public String goods_image;
        @SerializedName("goods_name")
        public String goods_name;
        @SerializedName("goods_amount")
        public String goods_amount;
        @SerializedName("waybill_status")
        public String waybill_status;
        @SerializedName("waybill_status_name")
        public String waybill_status_name;
        @SerializedName("present_score")
        public String present_score;

    }

}
