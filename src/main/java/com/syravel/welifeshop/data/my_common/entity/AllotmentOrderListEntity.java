/*
 * Gson model of one page of allotment orders, with totalPage and currentPage kept as strings. Each
 * order row nests a goods wrapper object, and that wrapper in turn holds a second "goods" array of
 * product items.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllotmentOrderListEntity {
    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("currentPage")
    public String currentPage;
    /**
     * The JSON key is "data", not the Java field name; the empty default keeps the field non-null
     * when the key is absent.
     */
    @SerializedName("data")
    public List<AllotmentOrderItem> mAllotmentOrderItems = new ArrayList<>();

    public static class AllotmentOrderItem {
        @SerializedName("status")
        public String status;
        @SerializedName("pay_time")
        public String pay_time;
        @SerializedName("storeName")
        public String storeName;
        @SerializedName("id")
        public String id;
        @SerializedName("money")
        public String money;

        /**
         * Maps a JSON object, not an array, under "goods"; it is pre-built so it stays non-null
         * when the key is missing.
         */
        @SerializedName("goods")
        public AllotmentOrderProductList mAllotmentOrderProductList = new AllotmentOrderProductList();

    }

    /**
     * Wrapper for an order's goods: the total quantity plus the inner "goods" array, which is a
     * different level from the outer "goods" key.
     */
    public static class AllotmentOrderProductList {
        @SerializedName("totalGoodsAmount")
        public String totalGoodsAmount;

        @SerializedName("goods")
        public List<AllotmentOrderProductItem> mAllotmentOrderProductItems = new ArrayList<>();
    }


    /**
     * Single product in a list row, with only image, name and amount strings, fewer fields than
     * the detail item.
     */
    public static class AllotmentOrderProductItem {
        @SerializedName("image")
        public String image;

        @SerializedName("name")
        public String name;

        @SerializedName("goods_amount")
        public String goods_amount;
    }
}
