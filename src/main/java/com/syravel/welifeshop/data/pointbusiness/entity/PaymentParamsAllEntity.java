package com.syravel.welifeshop.data.pointbusiness.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 收付款参数 of every multiple, keyed by the multiple; the settlement screen reads the fivefold one.
 */
public class PaymentParamsAllEntity {

    @SerializedName("5")
    private PaymentParamsEntity mFivePaymentParams;

    public PaymentParamsEntity getmFivePaymentParams() {
        return mFivePaymentParams;
    }
}
