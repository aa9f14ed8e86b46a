/*
 * Mutable holder for one home-screen slide: seven text fields, each with a plain getter and setter
 * and no checks, so any field is null until set.
 */
package com.syravel.welifeshop.domain.publicbusiness.model;

/**
 * 首页幻灯片, as LoopViewFragment shows it; filled by SlideNewsMapper.
 */
public class SlideNewsModel {
    private String id;
    private String image;
    private String title;
    /**
     * goods_id, goods_type and curr_periods keep the server's snake_case names and stay text;
     * curr_periods shares its name with the draw entities' field.
     */
    private String goods_id;
    private String goods_type;
    private String curr_periods;
    /**
     * Stored as given; nothing here limits its values.
     */
    private String belong;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getCurr_periods() {
        return curr_periods;
    }

    public void setCurr_periods(String curr_periods) {
        this.curr_periods = curr_periods;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }
}
