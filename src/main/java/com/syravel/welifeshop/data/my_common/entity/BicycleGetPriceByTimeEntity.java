package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 按时长计算的租金: the score to pay, the server's time now and the time the use ends.
 */
public class BicycleGetPriceByTimeEntity {
    @SerializedName("totalScore")
    public String totalScore;
    @SerializedName("time")
    public String time;
    @SerializedName("totalHour")
    public String totalHour;
}
