package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Whether this phone is a registered settlement terminal ("1" yes), and the member it belongs to.
 */
public class IsCanVipSettlementEntity {
    @SerializedName("isCanSettlement")
    public String isCanSettlement;
    @SerializedName("register_number")
    public String register_number;
    @SerializedName("nickname")
    public String nickname;
}
