/*
 * Gson fills one page of the complaint list: totalPage beside a list of items, each item a flat
 * set of string fields. Every value, the page count and the amounts included, stays a String, so a
 * reader parses it before doing any arithmetic.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of complaints (user.getComplaintList): type 1/2 against a member or a shop, 3/4 over an
 * order, which also carry the order fields.
 */
public class OrderComplaintListEntity {
    @SerializedName("totalPage")
    public String totalPage;
    /**
     * Starts as an empty list, so a page whose JSON lacks this key still iterates as zero rows
     * instead of throwing on null.
     */
    @SerializedName("list")
    public List<OrderComplaintListItem> mComplaintList = new ArrayList<>();

    public static class OrderComplaintListItem {
        @SerializedName("id")
        public String id;
        @SerializedName("type")
        public String type;
        @SerializedName("status")
        public String status;
        @SerializedName("note")
        public String note;
        @SerializedName("complaint_user")
        public String complaint_user;
        @SerializedName("complaint_phone")
        public String complaint_phone;
        @SerializedName("be_complaint_user")
        public String be_complaint_user;
        @SerializedName("company_name")
        public String company_name;
        @SerializedName("goods_name")
        public String goods_name;
        @SerializedName("order_id")
        public String order_id;
        @SerializedName("goods_amounts")
        public String goods_amounts;
        @SerializedName("order_create_time")
        public String order_create_time;
    }
}
