package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A phone area code (sms.getInternationalSmsCode) and its flag picture.
 */
public class InternationalPhoneAreaCodeEntity {
    @SerializedName("code")
    public String code;
    @SerializedName("icon")
    public String icon;
}
