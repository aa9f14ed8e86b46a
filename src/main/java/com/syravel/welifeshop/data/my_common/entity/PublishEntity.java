/*
 * Gson fills one page of my published barter goods: totalPage and currentPage bound a pager, and
 * data carries the goods. Each field is a String, flags such as is_expire and apply_status
 * included, so readers compare them as text.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of my published barter goods.
 */
public class PublishEntity {
    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("currentPage")
    public String currentPage;
    /**
     * Read from the JSON key data; it begins empty, so a missing key means no items rather than
     * null.
     */
    @SerializedName("data")
    public List<PublishItem> mPublishItems = new ArrayList<>();

    public static class PublishItem {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("goods_pic")
        public String goods_pic;
        @SerializedName("goods_price")
        public String goods_price;
        @SerializedName("stock")
        public String stock;
        @SerializedName("unit")
        public String unit;
        @SerializedName("type")
        public String type;
        @SerializedName("create_time")
        public String create_time;
        @SerializedName("expire_time")
        public String expire_time;
        @SerializedName("is_expire")
        public String is_expire;
        @SerializedName("apply_status")
        public String apply_status;
    }
}
