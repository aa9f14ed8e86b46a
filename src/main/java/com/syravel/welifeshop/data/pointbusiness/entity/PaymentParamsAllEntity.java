package com.syravel.welifeshop.data.pointbusiness.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 收付款参数 of every multiple, keyed by the multiple; the settlement screen reads the one ticked.
 */
public class PaymentParamsAllEntity {

    @SerializedName("2")
    private PaymentParamsEntity mTwoPaymentParams;

    @SerializedName("3")
    private PaymentParamsEntity mThreePaymentParams;

    @SerializedName("5")
    private PaymentParamsEntity mFivePaymentParams;

    public PaymentParamsEntity getmTwoPaymentParams() {
        return mTwoPaymentParams;
    }

    public PaymentParamsEntity getmThreePaymentParams() {
        return mThreePaymentParams;
    }

    public PaymentParamsEntity getmFivePaymentParams() {
        return mFivePaymentParams;
    }
}
