/*
 * Gson fills three private fields from the picture response, and the getters hand them out
 * unchanged; a key missing from the JSON leaves its getter returning null.
 */
package com.syravel.welifeshop.data.pointbusiness.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 说明图片: the settlement explanation pictures and the member-level picture.
 */
public class PaymentPictureDescEntity {

    @SerializedName("account_first_picture")
    private String mAccountFirstPicture;

    @SerializedName("account_second_picture")
    private String mAccountSecondPicture;

    @SerializedName("member_level")
    private String mMemberLevel;

    public String getAccountFirstPicture() {
        return mAccountFirstPicture;
    }

    public String getAccountSecondPicture() {
        return mAccountSecondPicture;
    }

    public String getMemberLevel() {
        return mMemberLevel;
    }
}
