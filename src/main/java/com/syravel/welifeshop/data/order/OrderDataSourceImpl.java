/*
 * Order data source that hands each OrderDataSource call straight to OrderRestApi with the same
 * arguments, in the same order. It adds no caching, mapping or error handling, so what each method
 * returns is exactly the Observable the REST layer builds. The only state is the injected API
 * instance, set once in the constructor.
 */
package com.syravel.welifeshop.data.order;

import com.syravel.welifeshop.data.order.entity.PaymentOrderEntity;
import com.syravel.welifeshop.data.order.entity.ProductOrderDetailEntity;
import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;
import com.syravel.welifeshop.data.order.net.OrderRestApi;

import java.util.List;

import rx.Observable;

public class OrderDataSourceImpl implements OrderDataSource {
    /**
     * Final and set only in the constructor; every method below uses it, so a null here fails at
     * the first call.
     */
    private final OrderRestApi mOrderRestApi;

    public OrderDataSourceImpl(OrderRestApi orderRestApi) {
        mOrderRestApi = orderRestApi;
    }

    /**
     * Forwards all eighteen String arguments by position. Both payType and pay_type are passed, in
     * separate slots, so putting arguments in the wrong order still compiles but sends the wrong
     * values.
     */
    @Override
    public Observable<Boolean> submitOrder(String orderAmount, String receiver, String receiverPhone, String receiverAddress, String payType, String action, String password, String goodsId, String goodsQuantity, String cartInfo, String merchantNo, String note, String sourceApp, String reqTime, String signMsg, String goodsTag, String pay_type, String consignee) {
        return mOrderRestApi.submitOrder(orderAmount, receiver, receiverPhone, receiverAddress, payType, action, password, goodsId, goodsQuantity, cartInfo, merchantNo, note, sourceApp, reqTime, signMsg, goodsTag, pay_type, consignee);
    }

    /**
     * page and pagesize are passed through unchecked; any limit on their range is left to the REST
     * layer.
     */
    @Override
    public Observable<List<ProductOrderEntity>> getProductOrderList(String userId, int page, int pagesize) {
        return mOrderRestApi.getProductOrderList(userId, page, pagesize);
    }

    @Override
    public Observable<List<PaymentOrderEntity>> getPaymentOrderList(String userId, int page, int pagesize) {
        return mOrderRestApi.getPaymentOrderList(userId, page, pagesize);
    }

    @Override
    public Observable<ProductOrderDetailEntity> getProductOrderDetail(String userId, String uType, String orderId) {
        return mOrderRestApi.getProductOrderDetail(userId, uType, orderId);
    }

    /**
     * Takes only an order id, unlike getProductOrderDetail, which also needs a user id and type.
     */
    @Override
    public Observable<PaymentOrderEntity> getPaymentOrderDetail(String orderId) {
        return mOrderRestApi.getPaymentOrderDetail(orderId);
    }

    @Override
    public Observable<Boolean> confirmOrder(String orderId) {
        return mOrderRestApi.confirmOrder(orderId);
    }

    /**
     * Returns an Observable of String rather than Boolean, carrying whatever value the REST call
     * emits.
     */
    @Override
    public Observable<String> otherpaySubmitOrder(String orderAmount, String receiver, String receiverPhone, String receiverAddress, String payType, String action, String goodsId, String goodsQuantity, String cartInfo, String no, String note, String tag) {
        return mOrderRestApi.otherpaySubmitOrder(orderAmount, receiver, receiverPhone, receiverAddress, payType, action, goodsId, goodsQuantity, cartInfo, no, note, tag);
    }

    @Override
    public Observable<Boolean> isWeiXinPayOrderSuccess(String orderId) {
        return mOrderRestApi.isWeiXinPayOrderSuccess(orderId);
    }

    @Override
    public Observable<String> getWeiXinPayOrderId(String orderId) {
        return mOrderRestApi.getWeiXinPayOrderId(orderId);
    }

    /**
     * Overload of the one-argument confirmOrder that also passes a waybill id, ahead of the order
     * id.
     */
    @Override
    public Observable<Boolean> confirmOrder(String waybillId, String orderId) {
        return mOrderRestApi.confirmOrder(waybillId, orderId);
    }

    @Override
    public Observable<ProductOrderDetailEntity> getProductOrderDetailByScanCode(String orderId) {
        return mOrderRestApi.getProductOrderDetailByScanCode(orderId);
    }

    @Override
    public Observable<Boolean> delayOrder(String waybillTd, String orderId) {
        return mOrderRestApi.delayOrder(waybillTd, orderId);
    }

    /**
     * Like submitOrder but with sixteen arguments, ending in a single tag with no goodsTag,
     * pay_type or consignee.
     */
    @Override
    public Observable<Boolean> submitBondOrder(String orderAmount, String receiver, String receiverPhone, String receiverAddress, String payType, String action, String password, String goodsId, String goodsQuantity, String cartInfo, String merchantNo, String note, String sourceApp, String reqTime, String signMsg, String tag) {
        return mOrderRestApi.submitBondOrder(orderAmount, receiver, receiverPhone, receiverAddress, payType, action, password, goodsId, goodsQuantity, cartInfo, merchantNo, note, sourceApp, reqTime, signMsg, tag);
    }
}
