/*
 * Implements BaterRestApi on top of RestApiManager by wrapping each synchronous execute call in
 * Observable.create. The request therefore runs only when, and each time, a subscriber subscribes,
 * on whatever thread subscribes. Every method follows the same path: build an ApiRequestEntity of
 * form fields, execute it against one of the interface's URL constants, and pass a failed
 * response's getError to onError. The four Boolean methods never emit false: success emits true
 * and then completes, and every other outcome is an error. getOrderStatus and getBaterFee also
 * validate and deserialize the payload, sharing the one JsonSerializer held by the instance.
 */
package com.syravel.welifeshop.data.pointbusiness.net;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.core.net.ApiExceptionManager;
import com.syravel.welifeshop.data.core.net.ApiRequestEntity;
import com.syravel.welifeshop.data.core.net.ApiResponseEntity;
import com.syravel.welifeshop.data.core.net.RestApiManager;
import com.syravel.welifeshop.data.pointbusiness.entity.BaterFeeParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.BaterOrderEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;

public class BaterRestApiImpl implements BaterRestApi {

    private final RestApiManager mRestApiManager;
    /**
     * One serializer per instance; getOrderStatus uses it directly and getBaterFee hands it to
     * RestApiManager.
     */
    private final JsonSerializer mJsonSerializer = new JsonSerializer();

    public BaterRestApiImpl(RestApiManager restApiManager) {
        this.mRestApiManager = restApiManager;
    }

    /**
     * The request is built and executed inside call, so subscribing twice sends the trade twice;
     * one submission needs exactly one subscription.
     */
    @Override
    public Observable<Boolean> submitOrder(final int score, final String phoneOrNumber, final String phone,
                                           final String password, final String to_trade_userName, final String message, final String account_name,
                                           final String account_bank, final String account_card_num) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // The int score becomes a decimal string by concatenation, so 150 is sent as
                // "150".
                requestEntity.add("commission_score", score + "");
                // Form keys differ from parameter names: phoneOrNumber is sent as toUserPhone,
                // phone as buy_trade_phone, and to_trade_userName as toUserName.
                requestEntity.add("toUserPhone", phoneOrNumber);
                requestEntity.add("buy_trade_phone", phone);
                requestEntity.add("password", password);
                requestEntity.add("toUserName", to_trade_userName);
                requestEntity.add("account_name", account_name);
                requestEntity.add("account_bank", account_bank);
                requestEntity.add("account_card_num", account_card_num);
                requestEntity.add("message", message);

                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlOrderSubmit, requestEntity);
                // Only isSuccess is checked; any payload in a successful response is ignored and
                // the caller just receives true.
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
     * cancelOrder and delayOrder send the same single orders_id field and differ only in the URL
     * constant.
     */
    @Override
    public Observable<Boolean> cancelOrder(final String orderId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orderId);

                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlOrderCancel, requestEntity);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<Boolean> delayOrder(final String orderId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orderId);

                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlOrderDelay, requestEntity);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<Boolean> confirmOrder(final String orderId, final String smsCode) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orderId);
                // The SMS code is sent as phone_sms_code, next to the same orders_id key that
                // cancel and delay use.
                requestEntity.add("phone_sms_code", smsCode);

                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlOrderConfirm, requestEntity);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<BaterOrderEntity> getOrderStatus() {
        return Observable.create(new Observable.OnSubscribe<BaterOrderEntity>() {
            @Override
            public void call(final Subscriber<? super BaterOrderEntity> subscriber) {
                // Uses the execute overload that takes no request entity, so no form fields such
                // as orders_id are sent.
                ApiResponseEntity responseEntity = mRestApiManager.execute(kApiUrlOrderStatus);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else {
                    // Three checks run in order, and a failure in any of them is reported as the
                    // same invalidResponseException. The orders JSON must be non-empty, the
                    // isAlert field must be non-empty, and deserialization must return an object.
                    String orderEntityJsonStr = responseEntity.getStringFormResp("orders");
                    if (TextUtils.isEmpty(orderEntityJsonStr)) {
                        subscriber.onError(ApiExceptionManager.invalidResponseException());
                    } else {
                        String isAlert = responseEntity.getStringFormResp("isAlert");
                        if (TextUtils.isEmpty(isAlert)) {
                            subscriber.onError(ApiExceptionManager.invalidResponseException());
                        } else {
                            Type orderEntityType = new TypeToken<BaterOrderEntity>() {
                            }.getType();
                            BaterOrderEntity orderEntity = (BaterOrderEntity) mJsonSerializer
                                    .deserialize(orderEntityJsonStr, orderEntityType);
                            if (orderEntity == null) {
                                subscriber.onError(ApiExceptionManager.invalidResponseException());
                            } else {
                                // Only the exact string "true" sets the flag. Values such as
                                // "false", "TRUE" or "1" pass the earlier check but leave setAlert
                                // uncalled.
                                if ("true".equals(isAlert)) {
                                    orderEntity.setAlert(true);
                                }
                                subscriber.onNext(orderEntity);
                                subscriber.onCompleted();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public Observable<BaterFeeParamsEntity> getBaterFee() {
        return Observable.create(new Observable.OnSubscribe<BaterFeeParamsEntity>() {
            @Override
            public void call(final Subscriber<? super BaterFeeParamsEntity> subscriber) {

                // The target type is built before execute and passed along with the serializer,
                // and the parsed result is then read back through getObj.
                Type baterFeeParamsType = new TypeToken<BaterFeeParamsEntity>() {
                }.getType();

                ApiResponseEntity responseEntity = mRestApiManager.
                        execute(kApiUrlGetBaterFee, baterFeeParamsType, mJsonSerializer);
                if (!responseEntity.isSuccess()) {
                    subscriber.onError(responseEntity.getError());
                } else if (!(responseEntity.getObj() instanceof BaterFeeParamsEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((BaterFeeParamsEntity) responseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }
}
