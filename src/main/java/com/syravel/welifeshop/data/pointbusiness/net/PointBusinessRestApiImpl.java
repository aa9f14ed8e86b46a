/*
 * Wraps each points-business server endpoint as an RxJava 1 Observable, covering point transfers,
 * buying points, payment parameters, payments, display flags, debtor and debt information, and
 * debt transfer. Every method builds its form fields into an ApiRequestEntity and runs the request
 * through the shared RestApiManager only when the Observable is subscribed. The ApiResponseEntity
 * then becomes either one value followed by completion, or an error. Methods that expect a body
 * pass a Gson type and the shared JsonSerializer so the manager can parse it, then check the
 * parsed object's class before emitting it. buyPoint emits the order id under the same key,
 * orders_id, that updateBuyPointOrder sends back, which links a purchase to its later update.
 */
package com.syravel.welifeshop.data.pointbusiness.net;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.core.net.ApiExceptionManager;
import com.syravel.welifeshop.data.core.net.ApiRequestEntity;
import com.syravel.welifeshop.data.core.net.ApiResponseEntity;
import com.syravel.welifeshop.data.core.net.RestApiManager;
import com.syravel.welifeshop.data.pointbusiness.entity.DebtorParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.DebtsInfoEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsAllEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentPictureDescEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PointTransferParams;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;

/**
 * 积分接口实现类
 */
public class PointBusinessRestApiImpl implements PointBusinessRestApi {

    /**
     * Performs every network call in this class; each method hands it an endpoint constant from
     * the implemented interface, the form fields and, for typed replies, a Gson type.
     */
    private final RestApiManager    mRestApiManager;
    /**
     * One serializer per instance, shared by every method that parses a reply body into an entity
     * class; it is passed along with the target type so the manager can build that class from the
     * response.
     */
    private final JsonSerializer    mJsonSerializer    = new JsonSerializer();

    /**
     * The manager is stored as given and not checked; a null manager would only fail once a
     * returned Observable is subscribed and its call reaches execute.
     */
    public PointBusinessRestApiImpl(RestApiManager restApiManager) {
        this.mRestApiManager = restApiManager;
    }

    //小掌柜、微店长、精致店长、普通会员互转积分接口
    @Override
    public Observable<Boolean> transfer(final String ts, final String tn, final String tu, final String p, final String sc, final String pickupWay,
                                        final String receiver,final String receiverPhone,final String receiverAddress,
                                        final String buyerNote,final String message) {

        // Nothing is sent when transfer is called; the request runs inside call, on the
        // subscribing thread, every time the Observable is subscribed, so subscribing twice sends
        // the transfer twice.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // The short keys ts, tn, tu, p and sc are sent as the field names; the values go
                // into the request exactly as passed.
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("ts", ts);
                requestEntity.add("tn", tn);
                requestEntity.add("tu", tu);
                requestEntity.add("p", p);
                requestEntity.add("sc", sc);
                // The client marker is a fixed value, not taken from any parameter, so every
                // transfer reports the same client.
                requestEntity.add("cli", "Android");
                requestEntity.add("pickup_way",pickupWay);
                requestEntity.add("receiver",receiver);
                requestEntity.add("receiver_phone",receiverPhone);
                requestEntity.add("receiver_address",receiverAddress);
                requestEntity.add("buyer_note",buyerNote);
                requestEntity.add("message",message);

                // This overload gets only the URL and form fields and no response type, so no body
                // is parsed; isSuccess alone decides the outcome, and the only value ever emitted
                // is true.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlPointTransfer, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    //手机和卡号的互转,积分兑换的页面参数
    @Override
    public Observable<PointTransferParams> getPointTransferParams() {
        // Same deferred pattern as transfer: the request is made on subscription, not when this
        // method returns.
        return Observable.create(new Observable.OnSubscribe<PointTransferParams>() {
            @Override
            public void call(Subscriber<? super PointTransferParams> subscriber) {

                // The anonymous TypeToken subclass keeps the full PointTransferParams type
                // available at runtime for Gson; no request entity is built because this endpoint
                // takes no form fields.
                Type type = new TypeToken<PointTransferParams>() {
                }.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetPointTransferParams, type, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    // The instanceof test guards the cast below: a null or differently typed parse
                    // result becomes the data-type-mismatch error instead of a ClassCastException
                    // or a null emission.
                    if (!(response.getObj() instanceof PointTransferParams)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((PointTransferParams) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    //购买积分
    @Override
    public Observable<String> buyPoint(final String payType, final String score, final String script) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // The parameter named script is sent under the key postscript, and score travels
                // as text, not as a number.
                requestEntity.add("pay_type", payType);
                requestEntity.add("score", score);
                requestEntity.add("postscript", script);

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBuyPoint, requestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    // The emitted value is the orders_id field read from the reply, not a success
                    // flag; updateBuyPointOrder sends an id back under this same key.
                    subscriber.onNext(response.getStringFormResp("orders_id"));
                    subscriber.onCompleted();
                }
            }
        });
    }

    //第三方支付之后更新积分
    @Override
    public Observable<Boolean> updateBuyPointOrder(final String orderId, final String tradeNo) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // orderId goes out under the same orders_id key that buyPoint reads from its
                // reply, and tradeNo is sent as out_trade_no.
                requestEntity.add("orders_id", orderId);
                requestEntity.add("out_trade_no", tradeNo);

                // No body is parsed; a successful response yields true and anything else is passed
                // on as the response's error.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlUpdateBuyPointOrder, requestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    //此用户是否显示倍数2
    @Override
    public Observable<Boolean> isShowTwoMultiple() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // Here the response code, not isSuccess, drives the result. "00" emits true, "01"
                // emits false, and any other code becomes an error. A missing code also becomes an
                // error, because the literal is the receiver of equals, so a null code simply
                // fails both tests.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlIsShowTwoMultiple);

                if ("00".equals(response.getRespCode())) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else if ("01".equals(response.getRespCode())) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(response.getError());
                }
            }
        });
    }

    //此用户是否显示倍数3
    @Override
    public Observable<Boolean> isShowThreeMultiple() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // The same three-way mapping as isShowTwoMultiple, applied to its own endpoint:
                // "00" gives true, "01" gives false, and every other code, null included, gives
                // the response's error.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlIsShowThreeMultiple);

                if ("00".equals(response.getRespCode())) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else if ("01".equals(response.getRespCode())) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(response.getError());
                }
            }
        });
    }

    //微店长、精制店长、掌柜以上获取参数自己和下级的参数(适应于2、3倍)
    @Override
    public Observable<PaymentParamsEntity> getPaymentParams(final String type) {
        return Observable.create(new Observable.OnSubscribe<PaymentParamsEntity>() {
            @Override
            public void call(Subscriber<? super PaymentParamsEntity> subscriber) {

                ApiRequestEntity requestEntity=new ApiRequestEntity();
                // type is sent unchecked as the multiple field; getPaymentParamsbyAll calls the
                // same endpoint with multiple fixed to all and parses the reply into a different
                // class.
                requestEntity.add("multiple",type);

                Type entityType = new TypeToken<PaymentParamsEntity>() {
                }.getType();

                // This overload carries both form fields and a target type, so the manager sends
                // multiple and parses the reply into PaymentParamsEntity in one call.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetPaymentParams,requestEntity, entityType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    // A reply that parsed into anything other than PaymentParamsEntity, or into
                    // nothing, ends in the mismatch error rather than an emission.
                    if (!(response.getObj() instanceof PaymentParamsEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((PaymentParamsEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    //微店长、精制店长、掌柜以上获取参数自己和下级的参数(all时)
    @Override
    public Observable<PaymentParamsAllEntity> getPaymentParamsbyAll() {
        return Observable.create(new Observable.OnSubscribe<PaymentParamsAllEntity>() {
            @Override
            public void call(Subscriber<? super PaymentParamsAllEntity> subscriber) {

                ApiRequestEntity requestEntity=new ApiRequestEntity();
                // The multiple value is fixed to all, which is what separates this call from
                // getPaymentParams on the same endpoint.
                requestEntity.add("multiple","all");

                Type type = new TypeToken<PaymentParamsAllEntity>() {
                }.getType();

                // Same endpoint constant as getPaymentParams; only the multiple value and the
                // target class, PaymentParamsAllEntity, differ.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetPaymentParams,requestEntity, type, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof PaymentParamsAllEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((PaymentParamsAllEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    //积分收付款
    @Override
    public Observable<Boolean> payment(final int score, final String phoneOrNumber, final String password,final String multiple,
                                       final String pickupWay,final String receiver,final String receiverPhone,
                                       final String receiverAddress,final String buyerNote,final String realName,
                                       final String barter_id,final String barter_note){

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // Concatenating with an empty string turns the int score into decimal text, so 150
                // is sent as "150". The other values are added unchanged, so a null argument
                // reaches ApiRequestEntity as null.
                requestEntity.add("s", ""+score);
                requestEntity.add("t", phoneOrNumber);
                requestEntity.add("p", password);
                requestEntity.add("multiple",multiple);
                requestEntity.add("pickup_way",pickupWay);
                requestEntity.add("receiver",receiver);
                requestEntity.add("receiver_phone",receiverPhone);
                requestEntity.add("receiver_address", receiverAddress);
                requestEntity.add("buyer_note", buyerNote);
                requestEntity.add("realName",realName);
                // The two barter fields are the only ones that paymentByVip does not send.
                requestEntity.add("barter_id",barter_id);
                requestEntity.add("barter_note",barter_note);

                // Only isSuccess is checked; a successful payment emits true, and any failure is
                // passed on as the response's error.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlPayment, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    //付款码收款
    @Override
    public Observable<PaymentPictureDescEntity> getPaymentPicture(){
        return Observable.create(new Observable.OnSubscribe<PaymentPictureDescEntity>() {
            @Override
            public void call(Subscriber<? super PaymentPictureDescEntity> subscriber) {

                Type type = new TypeToken<PaymentPictureDescEntity>() {
                }.getType();

                // No form fields are sent; the reply is parsed into PaymentPictureDescEntity and
                // passes the same class check as the other typed calls before it is emitted.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetPaymentPicture, type, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof PaymentPictureDescEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((PaymentPictureDescEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    /**
     * Sends the same fields as payment, with score converted to text the same way, but to the VIP
     * endpoint and without barter_id and barter_note; success emits true and failure emits the
     * response's error.
     */
    @Override
    public Observable<Boolean> paymentByVip(final int score, final String phoneOrNumber, final String password,final String multiple,
                                            final String pickupWay,final String receiver,final String receiverPhone,
                                            final String receiverAddress,final String buyerNote,final String realName){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("s", ""+score);
                requestEntity.add("t", phoneOrNumber);
                requestEntity.add("p", password);
                requestEntity.add("multiple",multiple);
                requestEntity.add("pickup_way",pickupWay);
                requestEntity.add("receiver",receiver);
                requestEntity.add("receiver_phone",receiverPhone);
                requestEntity.add("receiver_address", receiverAddress);
                requestEntity.add("buyer_note", buyerNote);
                requestEntity.add("realName",realName);

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlPaymentVip, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    //付款时是否显示券
    @Override
    public Observable<Boolean> isShowVoucher(){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // No parameters are sent and no body is parsed. A successful response emits true,
                // false is never emitted, and any unsuccessful response arrives only through
                // onError.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlIsShowVoucher);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    //获取债务人参数
    @Override
    public Observable<DebtorParamsEntity> getDebtorParams(){
        return Observable.create(new Observable.OnSubscribe<DebtorParamsEntity>() {
            @Override
            public void call(Subscriber<? super DebtorParamsEntity> subscriber) {

                // The type token lets the manager parse the reply into DebtorParamsEntity; no form
                // fields are sent.
                Type type = new TypeToken<DebtorParamsEntity>() {
                }.getType();

                // The shared serializer is passed so the manager can build the entity; the class
                // check below still runs before anything is emitted.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetDebtorParams, type, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof DebtorParamsEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((DebtorParamsEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    //获取债权
    @Override
    public Observable<DebtsInfoEntity> getDebtsInfo(){
        return Observable.create(new Observable.OnSubscribe<DebtsInfoEntity>() {
            @Override
            public void call(Subscriber<? super DebtsInfoEntity> subscriber) {

                // Same typed pattern as getDebtorParams, here parsing into DebtsInfoEntity.
                Type type = new TypeToken<DebtsInfoEntity>() {
                }.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetDebtsInfo, type, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    // A parse result of the wrong class, or none at all, becomes the mismatch
                    // error, so subscribers only ever receive a real DebtsInfoEntity.
                    if (!(response.getObj() instanceof DebtsInfoEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((DebtsInfoEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    // 债权转让
    @Override
    public Observable<Boolean> tradeDebts(final String toNickname, final String toUserPhone, final String password,final String transfer_debts,
                               final String message){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                ApiRequestEntity requestEntity=new ApiRequestEntity();
                // Unlike the other methods here, each value is concatenated with an empty string,
                // so a null argument is sent as the four-letter text null rather than as null.
                requestEntity.add("toNickname",""+toNickname);
                requestEntity.add("toUserPhone",""+toUserPhone);
                requestEntity.add("password",""+password);
                requestEntity.add("transfer_debts",""+transfer_debts);
                requestEntity.add("message",""+message);

                // Only isSuccess is checked; a completed transfer emits true, and the server's
                // failure reason reaches the subscriber through onError.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlTradeDebts,requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

}
