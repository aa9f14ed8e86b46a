/*
 * Declares the order network operations, each returning an RxJava Observable, and holds the
 * endpoint URLs they use as constants. Each constant is built once, when the interface is
 * initialised, through one of three RestApiUrl helpers. Callers get results only by subscribing to
 * the returned Observable.
 */
package com.syravel.welifeshop.data.order.net;

import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.order.entity.PaymentOrderEntity;
import com.syravel.welifeshop.data.order.entity.ProductOrderDetailEntity;
import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;

import java.util.List;

import rx.Observable;

public interface OrderRestApi {
    /**
     * Interface fields are implicitly public static final, so each URL is computed once and shared
     * by every implementation. The helper used (makeUrl, makeUrlNeedToken or
     * makePublicUrlNeedToken) differs per endpoint, and switching it changes how the URL is built.
     */
    String kApiUrlSubmitOrder = RestApiUrl.makePublicUrlNeedToken("orders.create");
    String kApiUrlGetOrderList = RestApiUrl.makeUrlNeedToken("orders.list");
    String kApiUrlGetOrderDetail = RestApiUrl.makePublicUrlNeedToken("orders/detailV2App");
    String kApiUrlGetOrderDetailByScanCode = RestApiUrl.makeUrlNeedToken("orders.detail");
    String kApiUrlConfirmOrder = RestApiUrl.makeUrlNeedToken("orders.confirm");
    String kApiUrlConfirmOrderNew = RestApiUrl.makeUrlNeedToken("orders.confirmV2");
    String kApiUrlOtherPaySubmitOrder = RestApiUrl.makeUrlNeedToken("payOrders.create");
    String kApiUrlQueryWeiXinOrderStatus = RestApiUrl.makeUrl("payOrders.wxStatus");
    String kApiUrlGetWeiXinOrderId = RestApiUrl.makeUrlNeedToken("payOrders.no");
    String kApiUrlDelayConfirmOrder = RestApiUrl.makeUrlNeedToken("orders.delay");
    String kApiUrlSubmitBondOrder = RestApiUrl.makePublicUrlNeedToken("orders.createDebtorOrder");


    /**
     * Emits true once the server accepts the order; any rejection arrives as onError rather than
     * as false. All values travel as strings, so callers must format amounts and quantities
     * themselves.
     */
    Observable<Boolean> submitOrder(String orderAmount, String receiver, String receiverPhone,
                                    String receiverAddress, String payType,
                                    String action, String password,
                                    String goodsId, String goodsQuantity, String cartInfo, String merchantNo,
                                    String note, String sourceApp, String reqTime, String signMsg,
                                    String tag, String pay_type, String consignee);

    /**
     * start and limit page through the list; the implementation sends both as decimal strings.
     */
    Observable<List<ProductOrderEntity>> getProductOrderList(String status, int start, int limit);

    Observable<List<PaymentOrderEntity>> getPaymentOrderList(String status, int start, int limit);

    /**
     * Shares its endpoint with getPaymentOrderDetail; the implementation tells the two apart by a
     * type field.
     */
    Observable<ProductOrderDetailEntity> getProductOrderDetail(String orderId, String storeId, String status);

    Observable<ProductOrderDetailEntity> getProductOrderDetailByScanCode(String orderId);

    Observable<PaymentOrderEntity> getPaymentOrderDetail(String id);

    /**
     * This single-argument overload and confirmOrder(orderId, goodsID) target different endpoint
     * constants, so choosing an overload also chooses the server route.
     */
    Observable<Boolean> confirmOrder(String orderId);

    Observable<String> otherpaySubmitOrder(String orderAmount, String receiver, String receiverPhone,
                                           String receiverAddress, String payType,
                                           String action,
                                           String goodsId, String goodsQuantity, String cartInfo, String merchantNo,
                                           String note, String tag);

    /**
     * Can emit false without an error, which separates a payment still in progress from a failed
     * query.
     */
    Observable<Boolean> isWeiXinPayOrderSuccess(String orderId);

    Observable<String> getWeiXinPayOrderId(String orderId);

    Observable<Boolean> confirmOrder(String orderId, String goodsID);

    Observable<Boolean> delayOrder(String orderId, String goodsID);

    /**
     * Same argument list as submitOrder minus the trailing pay_type and consignee; the
     * implementation sends its own pay_type value.
     */
    Observable<Boolean> submitBondOrder(String orderAmount, String receiver, String receiverPhone,
                                        String receiverAddress, String payType,
                                        String action, String password,
                                        String goodsId, String goodsQuantity, String cartInfo, String merchantNo,
                                        String note, String sourceApp, String reqTime, String signMsg,
                                        String tag);

}
