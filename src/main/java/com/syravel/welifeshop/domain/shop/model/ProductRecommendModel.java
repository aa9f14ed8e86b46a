/*
 * Holds one page of recommended products as Gson maps it from JSON, with the paging values and
 * item counts all kept as strings rather than numbers.
 */
package com.syravel.welifeshop.domain.shop.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductRecommendModel {

    @SerializedName("currentPage")
    public String currentPage;

    @SerializedName("totalPage")
    public String totalPage;

    @SerializedName("goodsList")
    public List<ProductList> productList = new ArrayList<>();

    public static class ProductList {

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
         * The JSON key show_yin is stored under this differently named field, so the Java name and
         * the wire name do not match.
         */
        @SerializedName("show_yin")
        public String mIsCanBankBuy;

        @SerializedName("warranty_level")
        public String warranty_level;

        @SerializedName("unit_str")
        public String unit_str;
    }

}
