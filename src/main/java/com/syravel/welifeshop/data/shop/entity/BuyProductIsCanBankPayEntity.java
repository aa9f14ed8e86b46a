package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 支付方式是否可用: each value is "1" when that way of paying is offered for the goods.
 */
public class BuyProductIsCanBankPayEntity {

    /** 积分(余额)支付 */
    @SerializedName("jfpay")
    public String jfpay;

    /** 通联(银联)支付 */
    @SerializedName("tlpay")
    public String tlpay;

    /** 快钱支付 */
    @SerializedName("kqpay")
    public String kqpay;

    /** 小宝贝(零钱)支付 */
    @SerializedName("xqbpay")
    public String xqbpay;

    /** 匀宝码支付 */
    @SerializedName("chainpay")
    public String chainpay;

    /** 微创保支付 */
    @SerializedName("wcbpay")
    public String wcbpay;
}
