/*
 * Gson fills the shop's header fields and its goods list from one response, all as Strings. Each
 * goods item carries the same first eight fields as a PublishEntity item, but no expiry or apply
 * status.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A barter shop's front page (barter.accountStoreIndex): the shop and its goods.
 */
public class ShopMainEntity {
    @SerializedName("store_name")
    public String store_name;
    @SerializedName("contact_name")
    public String contact_name;
    @SerializedName("contact_phone")
    public String contact_phone;
    @SerializedName("register_number")
    public String register_number;
    @SerializedName("address")
    public String address;
    @SerializedName("is_collected")
    public String is_collected;
    /**
     * The goods sit under the key data and the list starts empty, so a response without that key
     * shows no goods rather than a null.
     */
    @SerializedName("data")
    public List<ShopMainItem> mShopMainItems = new ArrayList<>();

    public static class ShopMainItem {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("goods_pic")
        public String goods_pic;
        @SerializedName("goods_price")
        public String goods_price;
        @SerializedName("stock")
        public String stock;
        @SerializedName("unit")
        public String unit;
        @SerializedName("type")
        public String type;
        @SerializedName("create_time")
        public String create_time;
    }
}
