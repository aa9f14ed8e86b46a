package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 我的二维码: the register link that the QR code holds and that is shared or copied.
 */
public class UserQRCodeEntity {
    @SerializedName("share_url")
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
