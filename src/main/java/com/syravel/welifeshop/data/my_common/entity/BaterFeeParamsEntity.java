package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 担保交易参数 (trade.tradeParams): the commission rate and its cap, the largest trade, and the
 * hours before a trade times out or may be revoked.
 */
public class BaterFeeParamsEntity {
    @SerializedName("commission")
    private String mCommission;
    @SerializedName("max_commission")
    private String mMaxCommission;
    @SerializedName("max_trade_limit")
    private String mMaxTradeLimit;
    @SerializedName("timeout")
    private String mTimeout;
    @SerializedName("revocation_hour")
    private String mRevocationHour;

    public String getCommission() {
        return mCommission;
    }

    public String getMaxCommission() {
        return mMaxCommission;
    }

    public String getMaxTradeLimit() {
        return mMaxTradeLimit;
    }

    public String getTimeout() {
        return mTimeout;
    }

    public String getRevocationHour() {
        return mRevocationHour;
    }
}
