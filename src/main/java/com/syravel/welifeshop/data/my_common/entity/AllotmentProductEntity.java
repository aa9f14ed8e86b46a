/*
 * One page of allotment goods as Gson reads it: totalPage as text and the items in data. The list
 * starts empty, so a missing key never leaves it null. Each item's score is also kept as a string.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of allotment (配股) goods; the paging numbers are strings.
 */
public class AllotmentProductEntity {
    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("data")
    public List<AllotmentProductItem> mAllotmentProductList = new ArrayList<>();

    public static class AllotmentProductItem {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("image")
        public String image;
        @SerializedName("score")
        public String score;
    }
}
