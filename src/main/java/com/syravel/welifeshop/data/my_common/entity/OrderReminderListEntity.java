/*
 * Gson fills one page of order reminders: totalPage and a list whose items mirror a complaint row,
 * with company_email where a complaint carries the complained-about user. All values arrive as
 * Strings.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of my order reminders (催单). mComplaintList keeps the name its readers use.
 */
public class OrderReminderListEntity {
    @SerializedName("totalPage")
    public String totalPage;
    /**
     * Empty from the start, so a response without the key yields zero reminders rather than null.
     */
    @SerializedName("list")
    public List<OrderReminderListItem> mComplaintList = new ArrayList<>();

    public static class OrderReminderListItem {
        @SerializedName("id")
        public String id;
        @SerializedName("type")
        public String type;
        @SerializedName("status")
        public String status;
        @SerializedName("note")
        public String note;
        @SerializedName("company_name")
        public String company_name;
        @SerializedName("company_email")
        public String company_email;
        @SerializedName("complaint_phone")
        public String complaint_phone;
        @SerializedName("goods_name")
        public String goods_name;
        @SerializedName("order_id")
        public String order_id;
        /**
         * Kept as text; parse it before doing sums or formatting it.
         */
        @SerializedName("goods_amounts")
        public String goods_amounts;
        @SerializedName("order_create_time")
        public String order_create_time;
    }
}
