/*
 * One page of boutique goods: totalPage as text and the items in data, which stays empty when
 * absent. Each item carries return_score, show_yin stored as mIsCanBankBuy, and warranty_level,
 * all as strings.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of boutique goods.
 */
public class BoutiqueGoodsEntity {
    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("data")
    public List<BoutiqueGoodsItem> data = new ArrayList<>();

    public static class BoutiqueGoodsItem {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("image")
        public String image;
        @SerializedName("unit_str")
        public String unit_str;
        @SerializedName("return_score")
        public String returnScore;
        /**
         * The json key and the field name differ, so look for show_yin when matching server
         * fields.
         */
        @SerializedName("show_yin")
        public String mIsCanBankBuy;
        @SerializedName("warranty_level")
        public String warranty_level;
    }
}
