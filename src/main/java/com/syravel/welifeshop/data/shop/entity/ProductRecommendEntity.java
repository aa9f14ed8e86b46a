/*
 * Gson maps one page of recommended products. The counters stay strings, and the goodsList key
 * fills ProductList objects, each of which is one product with its texts, counts and flags. The
 * list starts empty, so a page without goodsList still loops.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品: one page of recommended products; numbers are kept as the strings received.
 */
public class ProductRecommendEntity {

    @SerializedName("currentPage")
    public String currentPage;

    @SerializedName("totalPage")
    public String totalPage;

    /**
     * The key here is goodsList, unlike the list key of the other paged entities, so the
     * annotation must keep that exact name.
     */
    @SerializedName("goodsList")
    public List<ProductList> productList = new ArrayList<>();

    public static class ProductList {

        /**
         * Both description and short_description are kept, and either may be absent, which leaves
         * it null.
         */
        @SerializedName("description")
        public String mDescription;

        @SerializedName("id")
        public String mId;

        @SerializedName("image")
        public String mImage;

        @SerializedName("keyword")
        public String mKeyword;

        @SerializedName("last_update_time")
        public String mLastUpdateTime;

        @SerializedName("name")
        public String mName;

        @SerializedName("return_score")
        public String mReturnScore;

        /**
         * sale_count, stock_count and view_count are strings, so parse them before comparing,
         * because "9" sorts after "10".
         */
        @SerializedName("sale_count")
        public String mSaleCount;

        @SerializedName("score")
        public String mScore;

        @SerializedName("short_description")
        public String mShortDescription;

        @SerializedName("stock_count")
        public String mStockCount;

        @SerializedName("view_count")
        public String mViewCount;

        /**
         * show_yin is stored in mIsCanBankBuy, with the same meaning as in ProductEntity.
         */
        @SerializedName("show_yin")
        public String mIsCanBankBuy;

        @SerializedName("warranty_level")
        public String warranty_level;

        @SerializedName("unit_str")
        public String unit_str;
    }
}
