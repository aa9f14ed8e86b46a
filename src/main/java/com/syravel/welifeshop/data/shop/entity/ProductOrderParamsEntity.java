package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 下单参数: the rates the order screens compute their totals with.
 */
public class ProductOrderParamsEntity {

    /** 购物惊喜金倍数 */
    @SerializedName("buy_goods_surprise_gold_basin")
    private String mBuyGoodsSurpriseGoldBasin;

    public String getBuyGoodsSurpriseGoldBasin() {
        return mBuyGoodsSurpriseGoldBasin;
    }
}
