package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 我的夺宝号码: the user's numbers in one period, comma separated, and the lucky number once drawn.
 */
public class WinsBabyUserBuyNumberEntity {

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    @SerializedName("periods")
    public String periods;

    @SerializedName("my_self_join_num")
    public String my_self_join_num;

    @SerializedName("number")
    public String number;

    @SerializedName("luck_number")
    public String luck_number;
}
