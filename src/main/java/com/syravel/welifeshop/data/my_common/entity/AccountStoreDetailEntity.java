package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * My barter store (barter.accountStoreDetail). auth_status: 1 certified, 2 in review, 3 refused, 4
 * not certified. Handed to the edit screen in an intent, so it is Serializable.
 */
public class AccountStoreDetailEntity implements Serializable {
    @SerializedName("store_name")
    public String store_name;
    @SerializedName("contact_name")
    public String contact_name;
    @SerializedName("contact_phone")
    public String contact_phone;
    @SerializedName("id_card")
    public String id_card;
    @SerializedName("business_license_info")
    public String business_license_info;
    @SerializedName("province_name")
    public String province_name;
    @SerializedName("city_name")
    public String city_name;
    @SerializedName("area_name")
    public String area_name;
    @SerializedName("detail_address")
    public String detail_address;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("auth_status")
    public String auth_status;
}
