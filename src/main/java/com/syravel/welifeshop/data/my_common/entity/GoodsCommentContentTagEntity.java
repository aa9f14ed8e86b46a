package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags a review may carry (goods.getGoodsCommentContentTag): name shown, value sent.
 */
public class GoodsCommentContentTagEntity {
    @SerializedName("list")
    public List<GoodsCommentContentTagItem> mCommentContentTagItems = new ArrayList<>();

    public static class GoodsCommentContentTagItem {
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;
    }
}
