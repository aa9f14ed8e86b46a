/*
 * One first-letter group of cities: the letter, and its MyAroundCityEntity items, which stay empty
 * when the city key is missing.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 按首字母分组的城市: name is the letter.
 */
public class GetMyAroundCityByZhiMuEntity {
    @SerializedName("name")
    public String name;
    @SerializedName("city")
    public List<MyAroundCityEntity> mItems = new ArrayList<>();
}
