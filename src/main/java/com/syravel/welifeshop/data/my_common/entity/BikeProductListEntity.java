/*
 * One page of public-welfare bike goods: the page count, and items with id, name, image and a unit
 * string. The list starts empty, so a missing data key gives no items.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of public-welfare bike goods. totalPagel keeps the spelling its reader uses.
 */
public class BikeProductListEntity {
    @SerializedName("totalPage")
    public String totalPagel;
    @SerializedName("data")
    public List<BikeProductListItem> mBikeProductListItems = new ArrayList<>();

    public static class BikeProductListItem {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("image")
        public String image;
        @SerializedName("unit_str")
        public String unit_str;
    }
}
