/*
 * One page of guarantee trades: mTotalPage as text and the trades in a list that starts empty, so
 * a missing data key yields no items rather than null. Each trade holds its order id, score,
 * status, buyer details and an alert flag, all as strings.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of my guarantee trades (trade.list). An item is handed to the confirm screen in an
 * intent, so it is Serializable.
 */
public class BaterListOrderEntity {
    @SerializedName("totalPage")
    public String mTotalPage;
    @SerializedName("data")
    public List<BaterListOrderItemEntity> mBaterListOrderItemEntities = new ArrayList<>();

    /**
     * Being static nested lets an item be serialized without pulling in its page, which is not
     * Serializable.
     */
    public static class BaterListOrderItemEntity implements Serializable {
        @SerializedName("orders_id")
        public String orders_id;
        @SerializedName("score")
        public String score;
        @SerializedName("status")
        public String status;
        @SerializedName("create_time")
        public String create_time;
        @SerializedName("seller_note")
        public String seller_note;
        @SerializedName("buyer_real_name")
        public String buyer_real_name;
        @SerializedName("buyer_register_number")
        public String buyer_register_number;
        @SerializedName("buyer_tel_phone")
        public String buyer_tel_phone;
        @SerializedName("is_alert")
        public String is_alert;
    }
}
