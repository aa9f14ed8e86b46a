/*
 * Gson fills one home slide into private fields read through plain getters. goods_type decides
 * which of the other fields matter, and it is a String, so a reader branching on it compares text.
 */
package com.syravel.welifeshop.data.publicbusiness.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 首页幻灯片。goods_type: "1" a product (goods_id), "3" a shop (belong), otherwise a lucky draw
 * (goods_id in period curr_periods).
 */
public class SlideNewsEntity {
    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    @SerializedName("goods_id")
    private String goods_id;

    @SerializedName("goods_type")
    private String goods_type;

    @SerializedName("curr_periods")
    private String curr_periods;

    @SerializedName("belong")
    private String belong;

    /**
     * The slide's own id, separate from goods_id.
     */
    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Serves both the product case and the lucky-draw case of goods_type, so what it identifies
     * depends on that value.
     */
    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getCurr_periods() {
        return curr_periods;
    }

    public String getBelong() {
        return belong;
    }
}
