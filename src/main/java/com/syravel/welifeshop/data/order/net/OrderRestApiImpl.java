/*
 * Implements the order endpoints by wrapping each blocking request in an RxJava 1 Observable made
 * with Observable.create. As a result nothing is sent until a subscriber attaches, the request
 * runs on whatever thread subscribes, and each new subscription sends it again. Each method packs
 * its arguments into an ApiRequestEntity under fixed wire keys and passes it, with one of the
 * interface's URL constants, to the shared RestApiManager. It then turns the ApiResponseEntity
 * into either onError or onNext followed by onCompleted. Typed reads pass a Gson TypeToken and the
 * shared JsonSerializer so the manager can build the object itself.
 */
package com.syravel.welifeshop.data.order.net;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.core.net.ApiExceptionManager;
import com.syravel.welifeshop.data.core.net.ApiRequestEntity;
import com.syravel.welifeshop.data.core.net.ApiResponseEntity;
import com.syravel.welifeshop.data.core.net.RestApiManager;
import com.syravel.welifeshop.data.order.entity.PaymentOrderEntity;
import com.syravel.welifeshop.data.order.entity.ProductOrderDetailEntity;
import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no per-request state apart from the two fields, so one instance can serve many
 * subscriptions.
 */
public class OrderRestApiImpl implements OrderRestApi {
    /**
     * Injected and never replaced; every request in this class goes through this manager.
     */
    private final RestApiManager mRestApiManager;
    /**
     * Created once per instance and reused by every typed request and by the manual parse in
     * getPaymentOrderList.
     */
    private final JsonSerializer mJsonSerializer = new JsonSerializer();

    public OrderRestApiImpl(final RestApiManager restApiManager) {
        mRestApiManager = restApiManager;
    }

    /**
     * Sends the full checkout payload to kApiUrlSubmitOrder and reduces success to true. The
     * payType parameter is not placed in the request: the pay_type field comes from the pay_type
     * argument.
     */
    @Override
    public Observable<Boolean> submitOrder(final String orderAmount,
                                           final String receiver, final String receiverPhone,
                                           final String receiverAddress, final String payType,
                                           final String action, final String password,
                                           final String goodsId, final String goodsQuantity, final String cartInfo, final String merchantNo,
                                           final String note, final String sourceApp, final String reqTime,
                                           final String signMsg, final String tag, final String pay_type, final String consignee) {
        // The request body runs inside call(), so it runs again for each subscriber; callers that
        // subscribe twice submit twice.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();

                // The wire keys below are what the server reads, so renaming a Java parameter is
                // harmless but changing a key string changes the request.
                requestEntity.add("goods_id", goodsId);
                requestEntity.add("goods_list_qty", goodsQuantity);
                requestEntity.add("cart_info", cartInfo);
                requestEntity.add("action", action);
                requestEntity.add("password", password);
                requestEntity.add("good_list_pay", orderAmount);

                requestEntity.add("receiver", receiver);
                requestEntity.add("receiver_phone", receiverPhone);
                requestEntity.add("receiver_address", receiverAddress);
                // Filled from the pay_type argument, the seventeenth parameter, not from payType.
                requestEntity.add("pay_type", pay_type);
                requestEntity.add("num", merchantNo);
                requestEntity.add("note", note);
                requestEntity.add("tag", tag);

                requestEntity.add("sourceApp", sourceApp);
                requestEntity.add("reqTime", reqTime);
                requestEntity.add("signMsg", signMsg);

                requestEntity.add("consignee", consignee);

                // This overload takes only the URL and the request, so no typed object is built;
                // only the success flag matters here.
                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlSubmitOrder, requestEntity);
                // A failed response ends the stream with its own error, so subscribers never
                // receive false from this method.
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Reads product orders from the list endpoint shared with getPaymentOrderList.
     */
    @Override
    public Observable<List<ProductOrderEntity>> getProductOrderList(final String status, final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<ProductOrderEntity>>() {
            @Override
            public void call(Subscriber<? super List<ProductOrderEntity>> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // The value "1" selects product orders on the shared list endpoint, while
                // getPaymentOrderList sends "2" to the same URL.
                requestEntity.add("type", "1");
                requestEntity.add("status", status);
                // Concatenating with the empty string turns the int into its decimal text, for
                // example start 20 and limit 10 are sent as "20" and "10".
                requestEntity.add("start", start + "");
                requestEntity.add("limit", limit + "");
                // The anonymous TypeToken subclass keeps the generic List<ProductOrderEntity> type
                // at runtime, which a plain class literal would lose to erasure.
                Type targetType = new TypeToken<List<ProductOrderEntity>>() {
                }.getType();


                // The manager deserialises the body into targetType with mJsonSerializer and
                // exposes the result through getObj.
                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlGetOrderList, requestEntity, targetType, mJsonSerializer);
                // Besides the error case, the next branch rejects a missing or non-list object
                // with dataTypeNotMatchException. The instanceof check can only see the outer
                // List, so element types rest on the deserialiser.
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else if (!(responseEntity.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    // The cast is unchecked; it is reached only after the List check above has
                    // passed.
                    subscriber.onNext((List<ProductOrderEntity>) responseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Reads payment orders from the same list endpoint, but parses the body itself instead of
     * letting the manager deserialise it.
     */
    @Override
    public Observable<List<PaymentOrderEntity>> getPaymentOrderList(final String status, final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<PaymentOrderEntity>>() {
            @Override
            public void call(Subscriber<? super List<PaymentOrderEntity>> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("type", "2");
                requestEntity.add("status", status);
                requestEntity.add("start", start + "");
                requestEntity.add("limit", limit + "");

                // No target type is passed here, so the raw response is kept and converted below
                // through getRespAsString.
                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlGetOrderList, requestEntity);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    Type targetType = new TypeToken<List<PaymentOrderEntity>>() {
                    }.getType();
                    // The result is cast straight to the list type; a parse that yields null is
                    // treated as an invalid response, not as an empty list.
                    List<PaymentOrderEntity> paymentOrderEntities = (List<PaymentOrderEntity>) mJsonSerializer.deserialize(responseEntity.getRespAsString(), targetType);
                    // An empty JSON array would deserialise to an empty list and still succeed;
                    // only null takes the invalidResponseException path.
                    if (paymentOrderEntities == null) {
                        subscriber.onError(ApiExceptionManager.invalidResponseException());
                    } else {
                        subscriber.onNext(paymentOrderEntities);
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    /**
     * Fetches one product order's detail from the detail endpoint that getPaymentOrderDetail also
     * uses.
     */
    @Override
    public Observable<ProductOrderDetailEntity> getProductOrderDetail(final String orderId, final String storeId, final String status) {
        return Observable.create(new Observable.OnSubscribe<ProductOrderDetailEntity>() {
            @Override
            public void call(Subscriber<? super ProductOrderDetailEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // As in the list calls, "1" selects the product flavour of the shared detail
                // endpoint, and storeId and status are sent only in this flavour.
                requestEntity.add("type", "1");
                requestEntity.add("orders_id", orderId);
                requestEntity.add("store_id", storeId);
                requestEntity.add("status", status);
                Type targetType = new TypeToken<ProductOrderDetailEntity>() {
                }.getType();

                // Any object that is not a ProductOrderDetailEntity, including null, leads to
                // dataTypeNotMatchException below.
                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlGetOrderDetail, requestEntity, targetType, mJsonSerializer);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else if (!(responseEntity.getObj() instanceof ProductOrderDetailEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ProductOrderDetailEntity) responseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Fetches one payment order's detail, sending "2" and the id as orders_id to the shared detail
     * endpoint.
     */
    @Override
    public Observable<PaymentOrderEntity> getPaymentOrderDetail(final String id) {
        return Observable.create(new Observable.OnSubscribe<PaymentOrderEntity>() {
            @Override
            public void call(Subscriber<? super PaymentOrderEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("type", "2");
                requestEntity.add("orders_id", id);
                Type targetType = new TypeToken<PaymentOrderEntity>() {
                }.getType();

                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlGetOrderDetail, requestEntity, targetType, mJsonSerializer);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else if (!(responseEntity.getObj() instanceof PaymentOrderEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    PaymentOrderEntity paymentOrder = (PaymentOrderEntity) responseEntity.getObj();
                    // Stamps the requested id onto the parsed entity, so subscribers see the id
                    // they asked for whatever the body held.
                    paymentOrder.setOrderId(id);
                    subscriber.onNext(paymentOrder);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Confirms an order by id alone on kApiUrlConfirmOrder; the two-argument overload below uses
     * kApiUrlConfirmOrderNew and also sends goods_id.
     */
    @Override
    public Observable<Boolean> confirmOrder(final String orderId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orderId);

                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlConfirmOrder, requestEntity);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Submits an order through kApiUrlOtherPaySubmitOrder without the password and signing fields
     * used by submitOrder, and emits the order id the server returns.
     */
    @Override
    public Observable<String> otherpaySubmitOrder(final String orderAmount,
                                                  final String receiver, final String receiverPhone,
                                                  final String receiverAddress, final String payType,
                                                  final String action,
                                                  final String goodsId, final String goodsQuantity, final String cartInfo, final String merchantNo,
                                                  final String note, final String tag) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("goods_id", goodsId);
                requestEntity.add("goods_list_qty", goodsQuantity);
                requestEntity.add("cart_info", cartInfo);
                requestEntity.add("action", action);
                requestEntity.add("good_list_pay", orderAmount);

                requestEntity.add("receiver", receiver);
                requestEntity.add("receiver_phone", receiverPhone);
                requestEntity.add("receiver_address", receiverAddress);
                // Unlike submitOrder, this method fills pay_type from payType.
                requestEntity.add("pay_type", payType);
                requestEntity.add("num", merchantNo);
                requestEntity.add("tag", tag);
                requestEntity.add("note", note);

                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlOtherPaySubmitOrder, requestEntity);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    // Reads orders_id from the response; the value is emitted as given by
                    // getStringFormResp, even if that is null.
                    subscriber.onNext(responseEntity.getStringFormResp("orders_id"));
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Polls payment status for an order number sent under the key no. It emits true when paid,
     * false when the response code is "00", and an error for any other failure.
     */
    @Override
    public Observable<Boolean> isWeiXinPayOrderSuccess(final String orderId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("no", orderId);

                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlQueryWeiXinOrderStatus, requestEntity);
                // Success short-circuits to true without reading the response code.
                if (responseEntity.isSuccess()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else {
                    // "00" means the payment is still pending, not an error
                    if ("00".equals(responseEntity.getRespCode())) {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    } else {
                        // Every unsuccessful code other than "00" ends the stream with the
                        // response's error.
                        subscriber.onError(responseEntity.getError());
                    }
                }
            }
        });
    }

    /**
     * Asks the server for a payment order number for the given id, sent under the key id.
     */
    @Override
    public Observable<String> getWeiXinPayOrderId(final String orderId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("id", orderId);

                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlGetWeiXinOrderId, requestEntity);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    // Emits the out_trade_no field of the response as returned.
                    subscriber.onNext(responseEntity.getStringFormResp("out_trade_no"));
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Confirms a single item of an order; the request carries both orders_id and goods_id.
     */
    @Override
    public Observable<Boolean> confirmOrder(final String orderId, final String goodsID) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orderId);
                requestEntity.add("goods_id", goodsID);

                // Uses the separate kApiUrlConfirmOrderNew endpoint, unlike the one-argument
                // overload.
                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlConfirmOrderNew, requestEntity);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Looks up a product order detail by orders_id alone with type "1", on its own endpoint
     * instead of the shared detail URL.
     */
    @Override
    public Observable<ProductOrderDetailEntity> getProductOrderDetailByScanCode(final String orderId) {
        return Observable.create(new Observable.OnSubscribe<ProductOrderDetailEntity>() {
            @Override
            public void call(Subscriber<? super ProductOrderDetailEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("type", "1");
                requestEntity.add("orders_id", orderId);

                Type targetType = new TypeToken<ProductOrderDetailEntity>() {
                }.getType();

                // Deserialised like getProductOrderDetail, so a non-matching or null object again
                // leads to dataTypeNotMatchException.
                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlGetOrderDetailByScanCode, requestEntity, targetType, mJsonSerializer);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else if (!(responseEntity.getObj() instanceof ProductOrderDetailEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ProductOrderDetailEntity) responseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Sends orders_id and goods_id to kApiUrlDelayConfirmOrder and reduces success to true.
     */
    @Override
    public Observable<Boolean> delayOrder(final String orderId, final String goodsID) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orderId);
                requestEntity.add("goods_id", goodsID);

                // Any failure is passed on as onError; a successful call carries no data beyond
                // true.
                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlDelayConfirmOrder, requestEntity);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Builds the same checkout payload as submitOrder without consignee and posts it to
     * kApiUrlSubmitBondOrder.
     */
    @Override
    public Observable<Boolean> submitBondOrder(final String orderAmount,
                                               final String receiver, final String receiverPhone,
                                               final String receiverAddress, final String payType,
                                               final String action, final String password,
                                               final String goodsId, final String goodsQuantity, final String cartInfo, final String merchantNo,
                                               final String note, final String sourceApp, final String reqTime,
                                               final String signMsg, final String tag) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("goods_id", goodsId);
                requestEntity.add("goods_list_qty", goodsQuantity);
                requestEntity.add("cart_info", cartInfo);
                requestEntity.add("action", action);
                requestEntity.add("password", password);
                requestEntity.add("good_list_pay", orderAmount);

                requestEntity.add("receiver", receiver);
                requestEntity.add("receiver_phone", receiverPhone);
                requestEntity.add("receiver_address", receiverAddress);
                // pay_type is always the fixed string "6" here; neither payType nor any other
                // argument changes it.
                requestEntity.add("pay_type", "6");
                requestEntity.add("num", merchantNo);
                requestEntity.add("note", note);

                requestEntity.add("sourceApp", sourceApp);
                requestEntity.add("reqTime", reqTime);
                requestEntity.add("signMsg", signMsg);
                requestEntity.add("tag", tag);

                // Only the success flag is used; a rejected order reaches the subscriber as
                // onError, never as false.
                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlSubmitBondOrder, requestEntity);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }
}
