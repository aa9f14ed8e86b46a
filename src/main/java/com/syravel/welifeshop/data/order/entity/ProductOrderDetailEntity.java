/*
 * Gson model of a product order's detail: order header, goods grouped by store, and the shipping
 * waybill. Fields are camelCase while JSON keys are snake_case or other forms, so the
 * @SerializedName strings, not the field names, control the mapping. No field has a default value,
 * so any section missing from the response stays null.
 */
package com.syravel.welifeshop.data.order.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOrderDetailEntity {
    @SerializedName("orderInfo")
    public OrderInfo mOrderInfo;

    /**
     * Not pre-initialized, unlike the list models elsewhere, so check for null before iterating.
     */
    @SerializedName("orderGoods")
    public List<OrderGoods> mOrderGoods;

    @SerializedName("orderWaybill")
    public OrderWaybill mOrderWaybill;

    /**
     * Order header; every value, including amounts, fees and times, is a String.
     */
    public static class OrderInfo {
        @SerializedName("unit_str")
        public String unit_str;
        /**
         * These uppercase keys (JLEDC, TGEDC, TGZSC, PAYC) are bound exactly as written and are
         * matched case-sensitively.
         */
        @SerializedName("JLEDC")
        public String JLEDC;
        @SerializedName("TGEDC")
        public String TGEDC;
        @SerializedName("TGZSC")
        public String TGZSC;
        @SerializedName("PAYC")
        public String PAYC;
        @SerializedName("total_fee_money")
        public String totalFeeMoney;
        @SerializedName("merchant_num")
        public String merchantNum;
        @SerializedName("delay_delivery")
        public String delayDelivery;
        @SerializedName("pay_type")
        public String payType;
        @SerializedName("totalGoodsAmount")
        public String totalGoodsAmount;
        @SerializedName("id")
        public String id;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("status")
        public String status;
        @SerializedName("create_time")
        public String createTime;
        @SerializedName("pay_time")
        public String payTime;
        @SerializedName("note")
        public String note;
    }

    /**
     * One store's group of goods within the order; mGoodsItems has no default and may be null.
     */
    public static class OrderGoods {
        @SerializedName("storeName")
        public String storeName;
        @SerializedName("goods")
        public List<OrderGoodsItem> mGoodsItems;
    }


    /**
     * Per-item state, including waybill ids and status, delivery data, timing and button fields
     * used by the order screen.
     */
    public static class OrderGoodsItem {
        @SerializedName("comment_status")
        public String commentStatus;
        @SerializedName("goods_amount")
        public String goodsAmount;
        @SerializedName("goods_tag")
        public String goods_tag;
        @SerializedName("cd")
        public String cd;
        @SerializedName("rebate_multiple")
        public String rebateMultiple;
        @SerializedName("present_return_score")
        public String presentReturnScore;
        @SerializedName("goods_name")
        public String goodsName;
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("surprise_multiple")
        public String surpriseMultiple;
        @SerializedName("goods_image")
        public String goodsImage;
        @SerializedName("waybill_status_name")
        public String waybillStatusName;
        @SerializedName("ts")
        public String ts;
        @SerializedName("delay_time")
        public String delayTime;
        @SerializedName("orders_id")
        public String ordersId;
        @SerializedName("waybill_id")
        public String waybillId;
        @SerializedName("confirm_time")
        public String confirmTime;
        /**
         * The JSON key is spelled "autoConfrimTime" and must match the server's key exactly;
         * renaming the Java field is harmless, but editing the string breaks binding.
         */
        @SerializedName("autoConfrimTime")
        public String autoConfrimTime;
        @SerializedName("delay_delivery")
        public String delayDelivery;
        /**
         * commentBtn, delayBtn and confirmBtn are strings, not booleans, so callers must compare
         * them against the server's values.
         */
        @SerializedName("commentBtn")
        public String commentBtn;
        @SerializedName("delayBtn")
        public String delayBtn;
        @SerializedName("belong")
        public String belong;
        @SerializedName("delivery_company")
        public String deliveryCompany;
        @SerializedName("confirmBtn")
        public String confirmBtn;
        @SerializedName("present_price")
        public String presentPrice;
        @SerializedName("delivery_time")
        public String deliveryTime;
        @SerializedName("waybill_status")
        public String waybillStatus;
        @SerializedName("company_name")
        public String companyName;
    }


    /**
     * Shipping record: waybill and order ids, receiver contact and address, courier company, note
     * and creation time.
     */
    public static class OrderWaybill {
        @SerializedName("waybill_id")
        public String waybillId;
        @SerializedName("receiver")
        public String receiver;
        @SerializedName("create_time")
        public String createTime;
        @SerializedName("delivery_company")
        public String deliveryCompany;
        @SerializedName("note")
        public String note;
        @SerializedName("receiver_phone")
        public String receiverPhone;
        @SerializedName("receiver_address")
        public String receiverAddress;
        @SerializedName("orders_id")
        public String ordersId;

    }


}
