/*
 * Gson model of one page of goods: paging fields plus item entries. Every item field, including
 * score, stock_count and discount, is a String, so sorting or arithmetic needs parsing first.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MoneyGoodsEntity {
    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("currentPage")
    public String currentPage;

    /**
     * Bound to the JSON key "data"; the empty default keeps it non-null when that key is absent.
     */
    @SerializedName("data")
    public List<MoneyGoodsItemEntity> goodsItemEntities = new ArrayList<>();

    /**
     * One goods entry: id, image, name, type, and string-typed numbers such as score, return_score
     * and stock_count.
     */
    public static class MoneyGoodsItemEntity {
        @SerializedName("id")
        public String id;
        @SerializedName("image")
        public String image;
        @SerializedName("discount")
        public String discount;
        @SerializedName("warranty_level")
        public String warranty_level;
        @SerializedName("secondary_category")
        public String secondary_category;
        @SerializedName("score")
        public String score;
        @SerializedName("unit_str")
        public String unit_str;
        @SerializedName("return_score")
        public String return_score;
        @SerializedName("show_yin")
        public String show_yin;
        @SerializedName("type")
        public String type;
        @SerializedName("stock_count")
        public String stock_count;
        @SerializedName("name")
        public String name;
    }

}
