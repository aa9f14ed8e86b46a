/*
 * Implements OrderDataRepository by forwarding each call, arguments in the same order, to the
 * OrderDataSource given at construction and returning that source's observable unchanged. No
 * method here transforms, caches or validates anything, so emitted values and errors all come from
 * the data source. SubmitOrderLogic, for one, validates its fields before calling submitOrder.
 */
package com.syravel.welifeshop.domain.order.repository;

import com.syravel.welifeshop.data.order.OrderDataSource;
import com.syravel.welifeshop.data.order.entity.PaymentOrderEntity;
import com.syravel.welifeshop.data.order.entity.ProductOrderDetailEntity;
import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;

import java.util.List;

import rx.Observable;

public class OrderDataRepositoryImpl implements OrderDataRepository {

    /**
     * Set once in the constructor and read by every method. A null source fails with
     * NullPointerException only when a method is first called.
     */
    private final OrderDataSource mOrderDataSource;

    public OrderDataRepositoryImpl( OrderDataSource orderDataSource){
        mOrderDataSource=orderDataSource;
    }

    /**
     * Takes payType and pay_type as separate parameters and passes both through. SubmitOrderLogic
     * fills them with the same value, and isConsignee carries the flag that can bypass its
     * validation.
     */
    @Override
    public Observable<Boolean> submitOrder(String orderAmount, String receiver, String receiverPhone, String receiverAddress, String payType, String action, String password, String goodsId, String goodsQuantity, String cartInfo, String merchantNo, String note, String sourceApp, String reqTime, String signMsg, String tag, String pay_type, String isConsignee) {
        return mOrderDataSource.submitOrder( orderAmount,  receiver,  receiverPhone,  receiverAddress,  payType,  action,  password,  goodsId,  goodsQuantity,  cartInfo,  merchantNo,  note,  sourceApp,  reqTime,  signMsg,  tag, pay_type,  isConsignee);
    }

    /**
     * pageNo and pageSize reach the source untouched, so any range rules belong to the data
     * source.
     */
    @Override
    public Observable<List<ProductOrderEntity>> getProductOrderList(String type, int pageNo, int pageSize) {
        return mOrderDataSource.getProductOrderList( type,  pageNo,  pageSize);
    }

    @Override
    public Observable<List<PaymentOrderEntity>> getPaymentOrderList(String orderType, int pageNo, int pageSize) {
        return mOrderDataSource.getPaymentOrderList( orderType,  pageNo,  pageSize);
    }

    @Override
    public Observable<ProductOrderDetailEntity> getProductOrderDetail(String type, String orderId, String state) {
        return mOrderDataSource.getProductOrderDetail( type,  orderId,  state);
    }

    @Override
    public Observable<PaymentOrderEntity> getPaymentOrderDetail(String orderId) {
        return mOrderDataSource.getPaymentOrderDetail( orderId);
    }

    /**
     * Single-argument overload. The two-argument confirmOrder further down also forwards a type.
     */
    @Override
    public Observable<Boolean> confirmOrder(String OrderId) {
        return mOrderDataSource.confirmOrder( OrderId);

    }

    /**
     * Unlike submitOrder, this variant takes no password, channel, request time or signature, and
     * its observable emits a String rather than a Boolean.
     */
    @Override
    public Observable<String> otherpaySubmitOrder(String orderAmount, String receiver, String receiverPhone, String receiverAddress, String payType, String action, String goodsId, String goodsQuantity, String cartInfo, String no,String note,String pay_type) {
        return mOrderDataSource.otherpaySubmitOrder(orderAmount, receiver, receiverPhone, receiverAddress, payType, action, goodsId, goodsQuantity, cartInfo, no,note,pay_type);

    }

    @Override
    public Observable<Boolean> isWeiXinPayOrderSuccess(String orderId) {
        return mOrderDataSource.isWeiXinPayOrderSuccess(orderId);
    }

    @Override
    public Observable<String> getWeiXinPayOrderId(String orderNo) {
        return mOrderDataSource.getWeiXinPayOrderId(orderNo);
    }

    @Override
    public Observable<Boolean> confirmOrder(String OrderId, String type) {
        return mOrderDataSource.confirmOrder( OrderId,  type);
    }

    @Override
    public Observable<ProductOrderDetailEntity> getProductOrderDetailByScanCode(String orderId) {
        return mOrderDataSource.getProductOrderDetailByScanCode( orderId);
    }

    @Override
    public Observable<Boolean> delayOrder(String OrderId, String piskname) {
        return mOrderDataSource.delayOrder( OrderId,  piskname);
    }

    /**
     * Same leading parameters as submitOrder but without pay_type and isConsignee.
     */
    @Override
    public Observable<Boolean> submitBondOrder(String orderAmount, String receiver, String receiverPhone, String receiverAddress, String payType, String action, String password, String goodsId, String goodsQuantity, String cartInfo, String merchantNo, String note, String sourceApp, String reqTime, String signMsg, String tag) {
        return mOrderDataSource.submitBondOrder(orderAmount, receiver, receiverPhone, receiverAddress, payType, action, password, goodsId, goodsQuantity, cartInfo, merchantNo, note, sourceApp, reqTime, signMsg, tag);
    }
}
