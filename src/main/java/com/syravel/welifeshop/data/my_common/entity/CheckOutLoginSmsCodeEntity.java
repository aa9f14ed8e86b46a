package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The login token user.checkoutLoginSmsCode gives once the sms code is right.
 */
public class CheckOutLoginSmsCodeEntity {
    @SerializedName("token")
    public String token;
}
