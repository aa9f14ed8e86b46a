package com.syravel.welifeshop.data.order.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 结算支付订单: a list row of orders.list (type 2) and the body of its detail. The detail body
 * carries no id; OrderRestApiImpl writes the requested id in.
 */
public class PaymentOrderEntity {
    @SerializedName("id")
    private String mOrderId;

    @SerializedName("create_time")
    private String mCreateTime;

    /**
     * Shown as text; "交易成功" marks a paid order.
     */
    @SerializedName("status")
    private String mStatus;

    @SerializedName("message_first")
    private String mMessageFirst;

    @SerializedName("message_second")
    private String mMessageSecond;

    /**
     * 结算积分
     */
    @SerializedName("score")
    private String mScore;

    /**
     * The label of the income line, e.g. "商家收获".
     */
    @SerializedName("account_string")
    public String account_string;

    @SerializedName("income_score")
    private String mIncomeScore;

    @SerializedName("shop_payment")
    private String mShopPayment;

    @SerializedName("gold_basin")
    private String mGoldBasin;

    @SerializedName("silver_basin")
    private String mSilverBasin;

    @SerializedName("count_basin")
    private String mCountBasin;

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getMessageFirst() {
        return mMessageFirst;
    }

    public String getMessageSecond() {
        return mMessageSecond;
    }

    public String getScore() {
        return mScore;
    }

    public String getIncomeScore() {
        return mIncomeScore;
    }

    public String getShopPayment() {
        return mShopPayment;
    }

    public String getGoldBasin() {
        return mGoldBasin;
    }

    public String getSilverBasin() {
        return mSilverBasin;
    }

    public String getCountBasin() {
        return mCountBasin;
    }
}
