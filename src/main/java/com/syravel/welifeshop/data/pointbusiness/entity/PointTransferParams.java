package com.syravel.welifeshop.data.pointbusiness.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 转账参数: the largest amount one transfer may move, and the fee rate (0.01 = 1%).
 */
public class PointTransferParams {

    @SerializedName("transferMaxScore")
    public String transferMaxScore;

    @SerializedName("commission")
    public String commission;
}
