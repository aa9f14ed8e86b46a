/*
 * Gson maps one page of bond goods. The currentPage and totalPage counters stay strings, and the
 * list key fills ProductItem objects with id, name, image, price text and flags. The item list
 * starts empty, so a page without list still loops cleanly.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 类债品: one page of bond goods, with the page counters kept as strings.
 */
public class ProductBondEntity {

    /**
     * Both counters are strings, so parse them before comparing, because as strings "10" sorts
     * before "2".
     */
    @SerializedName("currentPage")
    public String currentPage;

    @SerializedName("totalPage")
    public String totalPage;

    @SerializedName("list")
    public List<ProductItem> mProductItems = new ArrayList<>();

    public static class ProductItem {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        @SerializedName("score")
        public String score;

        @SerializedName("unit_str")
        public String unit_str;

        @SerializedName("return_score")
        public String returnScore;

        /**
         * show_yin lands in mIsCanBankBuy, as in the other product entities.
         */
        @SerializedName("show_yin")
        public String mIsCanBankBuy;

        @SerializedName("warranty_level")
        public String warranty_level;
    }
}
