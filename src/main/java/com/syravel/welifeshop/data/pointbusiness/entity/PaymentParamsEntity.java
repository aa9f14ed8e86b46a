package com.syravel.welifeshop.data.pointbusiness.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 收付款参数 of one multiple: the rates a settlement amount is multiplied by, and the least amount.
 */
public class PaymentParamsEntity {

    /** 收入积分比例 */
    @SerializedName("income_score")
    private String mIncomeScore;

    /** 积分付款比例(倍数) */
    @SerializedName("shop_payment")
    private String mShopPayment;

    /** 扣除返利比例 */
    @SerializedName("buckle_the_rebates")
    private String mBuckleTheRebates;

    /** 销售统筹比例 */
    @SerializedName("sales_as_whole")
    private String mSalesAsWhole;

    /** 最少结算额 */
    @SerializedName("min_score_account")
    private String mMinScoreAccount;

    public String getIncomeScore() {
        return mIncomeScore;
    }

    public String getShopPayment() {
        return mShopPayment;
    }

    public String getBuckleTheRebates() {
        return mBuckleTheRebates;
    }

    public String getSalesAsWhole() {
        return mSalesAsWhole;
    }

    public String getMinScoreAccount() {
        return mMinScoreAccount;
    }
}
