/*
 * One page of barter-market goods: totalPage and currentPage as strings for paging, and the items
 * in mItems, which stays empty when data is missing. Every item field, price and stock included,
 * is text, so numbers must be parsed before any arithmetic.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of barter-market goods (barter.search). goods_pic is base64 of the three-image JSON the
 * upload screen makes.
 */
public class BarterProductListEntity {
    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("currentPage")
    public String currentPage;
    @SerializedName("data")
    public List<BarterChildCategoryProductItem> mItems = new ArrayList<>();

    /**
     * Static nested, so an item exists on its own and can be kept without its page.
     */
    public static class BarterChildCategoryProductItem {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("goods_pic")
        public String goods_pic;
        /**
         * Kept as the server's string, so parse it before comparing or adding prices.
         */
        @SerializedName("goods_price")
        public String goods_price;
        @SerializedName("stock")
        public String stock;
        @SerializedName("unit")
        public String unit;
        @SerializedName("type")
        public String type;
        @SerializedName("own")
        public String own;
        @SerializedName("create_time")
        public String create_time;
        @SerializedName("register_number")
        public String register_number;
        @SerializedName("store_id")
        public String store_id;
    }
}
