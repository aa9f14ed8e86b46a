package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情: the shop's contacts, rating, open complaints, whether the user collected it, and its
 * banner slides (each opening a product).
 */
public class ShopInfoEntity {

    @SerializedName("company_name")
    public String companyName;

    @SerializedName("company_email")
    public String companyEmail;

    @SerializedName("company_tel")
    public String companyTel;

    /** 店铺评分 */
    @SerializedName("company_scount")
    public String companyScount;

    @SerializedName("complaint_undone_count")
    public String complaint_undone_count;

    /** 未收藏:0 已收藏:1 */
    @SerializedName("is_store_collected")
    public String isStoreCollected;

    @SerializedName("warranty_level")
    public String warranty_level;

    @SerializedName("slides")
    public List<Slides> mSlides = new ArrayList<>();

    public static class Slides {

        @SerializedName("image")
        public String image;

        /** 商品id */
        @SerializedName("link")
        public String link;
    }
}
