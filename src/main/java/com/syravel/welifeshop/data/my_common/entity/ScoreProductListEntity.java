/*
 * Gson fills one page of coupon-area products: two page counters and a data list of items, each
 * priced in score and carrying a return_score. All values stay Strings.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the discount-coupon (折扣券) product area.
 */
public class ScoreProductListEntity {
    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("currentPage")
    public String currentPage;
    /**
     * Initialised empty, so an absent data key leaves no products instead of null.
     */
    @SerializedName("data")
    public List<ScoreProductListItem> mItem = new ArrayList<>();

    public static class ScoreProductListItem {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("image")
        public String image;
        @SerializedName("score")
        public String score;
        @SerializedName("return_score")
        public String return_score;
    }
}
