/*
 * Gson maps one review into this class. The rate object goes into the nested GoodsCommentRate, and
 * the tag and picture arrays go into string lists. Only the two lists are public. The rest is read
 * through getters and cannot be changed after parsing.
 */
package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论: who wrote it and when, the four ratings (1-5, as strings), its tags and pictures.
 */
public class GoodsCommentEntity {

    @SerializedName("user_image")
    private String mUserImage;

    @SerializedName("user_name")
    private String mUserName;

    @SerializedName("add_time")
    private String mAddTime;

    /**
     * This is null when the review has no rate key, so check getmRate before reading its four
     * scores.
     */
    @SerializedName("rate")
    private GoodsCommentRate mRate;

    /**
     * The list starts empty, so a review without content_tag still gives a list to loop over
     * instead of null.
     */
    @SerializedName("content_tag")
    public List<String> mContenTag = new ArrayList<>();

    /**
     * Like the tags, this starts empty when pic is absent and holds picture addresses as strings.
     */
    @SerializedName("pic")
    public List<String> mPic = new ArrayList<>();

    public String getmUserImage() {
        return mUserImage;
    }

    public String getmUserName() {
        return mUserName;
    }

    public String getmAddTime() {
        return mAddTime;
    }

    public GoodsCommentRate getmRate() {
        return mRate;
    }

    /**
     * 评分: 宝贝与描述相符, 卖家发货速度, 物流公司服务, 快递员服务.
     */
    public static class GoodsCommentRate {

        /**
         * The four scores follow the order in the class comment, and each is a string such as "5",
         * so parse it before doing arithmetic.
         */
        @SerializedName("baby_and_description_match")
        private String mBabyAndDescriptionMatch;

        @SerializedName("seller_shipping_speed")
        private String mSellerShippingSpeed;

        @SerializedName("logistics_company_service")
        private String mLogisticsCompanyService;

        @SerializedName("logistics_person_service")
        private String mLogisticsPersonService;

        public String getmBabyAndDescriptionMatch() {
            return mBabyAndDescriptionMatch;
        }

        public String getmSellerShippingSpeed() {
            return mSellerShippingSpeed;
        }

        public String getmLogisticsCompanyService() {
            return mLogisticsCompanyService;
        }

        public String getmLogisticsPersonService() {
            return mLogisticsPersonService;
        }
    }
}
