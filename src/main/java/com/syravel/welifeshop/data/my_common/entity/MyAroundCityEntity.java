package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 城市: the id is sent back as city_key.
 */
public class MyAroundCityEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
