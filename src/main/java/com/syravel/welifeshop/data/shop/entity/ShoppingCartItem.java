/*
 * Gson maps the cart response into these store groups, each with a store_name and a goods list of
 * ShoppingCartItemGoods. After parsing, only two things can change. setmCartItemGoods swaps a
 * store's whole goods list, and setmQty rewrites one item's quantity. Every other field is
 * read-only, through getters or as public fields. All numbers, such as quantity and the several
 * prices, are kept as the strings received.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: the products of one store in the cart. The cart comes back as a list of these, one a
 * store.
 */
public class ShoppingCartItem {

    @SerializedName("store_name")
    private String mStoreName;

    /**
     * The list starts empty, so a store without goods yields an empty list, not null.
     */
    @SerializedName("goods")
    private List<ShoppingCartItemGoods> mCartItemGoods = new ArrayList<>();

    public String getmStoreName() {
        return mStoreName;
    }

    /**
     * This returns the stored list itself, so removing or adding items through it changes this
     * store's contents.
     */
    public List<ShoppingCartItemGoods> getmCartItemGoods() {
        return mCartItemGoods;
    }

    /**
     * This replaces the reference outright, and passing null makes getmCartItemGoods return null
     * from then on.
     */
    public void setmCartItemGoods(List<ShoppingCartItemGoods> cartItemGoods) {
        mCartItemGoods = cartItemGoods;
    }

    /**
     * 购物车中的一个商品. id is the cart id, goods_id the product's; numbers are strings.
     */
    public static class ShoppingCartItemGoods {

        @SerializedName("id")
        private String mID;

        @SerializedName("goods_id")
        private String mGoodsID;

        @SerializedName("goods_name")
        private String mGoodsName;

        @SerializedName("goods_image")
        private String mGoodsImage;

        /**
         * The quantity is a string such as "3", so parse it before adding to it or multiplying by
         * a price.
         */
        @SerializedName("qty")
        private String mQty;

        @SerializedName("score")
        private String mScore;

        @SerializedName("return_score")
        private String mReturnScore;

        @SerializedName("add_time")
        private String mAddTime;

        /**
         * real_price, price and score are separate strings, and this class does not relate them to
         * one another.
         */
        @SerializedName("real_price")
        private String mRealPrice;

        @SerializedName("last_update_time")
        private String mLastUpdateTime;

        /** 商品所属店铺id */
        @SerializedName("belong")
        private String mBelong;

        @SerializedName("company_name")
        private String mCompanyName;

        /** 加入购物车时选择的商品属性 */
        @SerializedName("tag")
        public String goodsTag;

        @SerializedName("show_yin")
        public String isCanBankBuy;

        @SerializedName("price")
        public String price;

        @SerializedName("unit_str")
        public String unit_str;

        @SerializedName("warranty_level")
        public String warranty_level;

        public String getmID() {
            return mID;
        }

        public String getmGoodsID() {
            return mGoodsID;
        }

        public String getmGoodsName() {
            return mGoodsName;
        }

        public String getmGoodsImage() {
            return mGoodsImage;
        }

        public String getmQty() {
            return mQty;
        }

        /**
         * The string is stored as given, with no parsing or range check, so "0" or "-1" is kept
         * unchanged. Only this object changes.
         */
        public void setmQty(String qty) {
            mQty = qty;
        }

        public String getmScore() {
            return mScore;
        }

        public String getmReturnScore() {
            return mReturnScore;
        }

        public String getmAddTime() {
            return mAddTime;
        }

        public String getmRealPrice() {
            return mRealPrice;
        }

        public String getmLastUpdateTime() {
            return mLastUpdateTime;
        }

        public String getmBelong() {
            return mBelong;
        }

        public String getmCompanyName() {
            return mCompanyName;
        }
    }
}
