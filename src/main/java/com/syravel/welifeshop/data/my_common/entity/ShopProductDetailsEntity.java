/*
 * Gson copies one barter product from the detail response into public String fields with no
 * conversion, so prices, scores and ids must be parsed by whoever reads them. Beside the goods
 * data it holds the seller's register_number and nickname and a share_url.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One barter product (barter.goodsDetail). type "1" is paid the standard way, any other through the
 * weidian page.
 */
public class ShopProductDetailsEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("keywords")
    public String keywords;
    @SerializedName("sketch")
    public String sketch;
    /**
     * explain and other_explain are two separate text fields, kept exactly as the server sends
     * them.
     */
    @SerializedName("explain")
    public String explain;
    @SerializedName("other_explain")
    public String other_explain;
    @SerializedName("category_id")
    public String category_id;
    @SerializedName("secondary_category")
    public String secondary_category;
    @SerializedName("goods_pic")
    public String goods_pic;
    /**
     * goods_price and goods_price_str arrive as separate keys; neither is derived from the other
     * in this class.
     */
    @SerializedName("goods_price")
    public String goods_price;
    @SerializedName("goods_price_str")
    public String goods_price_str;
    @SerializedName("give_score")
    public String give_score;
    @SerializedName("score")
    public String score;
    @SerializedName("pay_price")
    public String pay_price;
    @SerializedName("income_price")
    public String income_price;
    @SerializedName("type")
    public String type;
    @SerializedName("register_number")
    public String register_number;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("share_url")
    public String share_url;
}
