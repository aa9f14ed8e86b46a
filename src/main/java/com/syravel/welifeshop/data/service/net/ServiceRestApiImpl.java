/*
 * Implements each ServiceRestApi call by wrapping one synchronous RestApiManager.execute request
 * in Observable.create, so a request is sent on every subscription, on the subscribing thread, and
 * never before. Request fields go into an ApiRequestEntity, and each Observable built here turns
 * the ApiResponseEntity into one onNext plus onCompleted, or a single onError. Several calls treat
 * a failed response whose respCode is "00" as a valid answer (false, true or an empty string)
 * rather than an error. The typed calls pass a Gson TypeToken and the shared JsonSerializer so the
 * parsed object can be checked with instanceof before it is emitted.
 */
package com.syravel.welifeshop.data.service.net;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.core.net.ApiExceptionManager;
import com.syravel.welifeshop.data.core.net.ApiRequestEntity;
import com.syravel.welifeshop.data.core.net.ApiResponseEntity;
import com.syravel.welifeshop.data.core.net.RestApiManager;
import com.syravel.welifeshop.data.service.entity.AppDownloadEntity;
import com.syravel.welifeshop.data.service.entity.AppEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;

public class ServiceRestApiImpl implements ServiceRestApi {
    private final RestApiManager mRestApiManager;
    /**
     * Created once per instance and reused by the typed calls getAppVersion and
     * getAppDownloadInfo.
     */
    private final JsonSerializer mJsonSerializer;

    //region 构造方法
    public ServiceRestApiImpl(RestApiManager restApiManager) {
        mRestApiManager = restApiManager;
        mJsonSerializer = new JsonSerializer();
    }
    //endregion

    @Override
    public Observable<Boolean> checkSmsStatus() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // A failed response with respCode "00" is treated as a valid answer and emits
                // false; any other failure becomes onError, and success emits true.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlCheckSmsStatus);
                if (!response.isSuccess()) {
                    if ("00".equals(response.getRespCode())) {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(response.getError());
                    }
                    return;
                }

                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> sendSmsCode(final String type, final String phone, final String reqTime, final String signMsg, final String country_code) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The server keys differ from the parameter names: type is sent as t and phone as
                // p.
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("t", type);
                requestEntity.add("p", phone);
                requestEntity.add("reqTime", reqTime);
                requestEntity.add("signMsg", signMsg);
                requestEntity.add("country_code", country_code);

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlSendSmsCode, requestEntity);
                if (!response.isSuccess()) {
                    // The response body is never read, so the only value this Observable can emit
                    // is true.
                    subscriber.onError(response.getError());
                    return;
                }

                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<String> getUserRealName(final String phoneOrNumber) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // Concatenating with an empty string turns a null argument into the text "null"
                // instead of passing null into the request.
                requestEntity.add("t", "" + phoneOrNumber);

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetUserRealName, requestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                    return;
                }

                // The name is read from the realName field of the response, and its presence is
                // not checked here.
                subscriber.onNext(response.getStringFormResp("realName"));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> needUpdateApp(final String versionCode) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("version_code ", versionCode);

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlNeedUpdateApp, requestEntity);
                // Success emits false and a failed response with respCode "00" emits true; for
                // example, a server answering with respCode "00" makes the Observable emit true,
                // while any other failure goes to onError.
                if (response.isSuccess()) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                } else if ("00".equals(response.getRespCode())) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(response.getError());
                }
            }

        });
    }

    @Override
    public Observable<AppEntity> getAppVersion(final String verType) {
        return Observable.create(new Observable.OnSubscribe<AppEntity>() {
            @Override
            public void call(Subscriber<? super AppEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // The version type is sent under the key dev_type.
                requestEntity.add("dev_type", verType);

                // The anonymous TypeToken subclass keeps AppEntity as a runtime Type so the
                // serializer knows what class to build from the JSON.
                Type type = new TypeToken<AppEntity>() {
                }.getType();
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetAppVersion, requestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                    return;
                }
                // instanceof is false for null as well as for any other class, so a success with
                // no parsed object also ends in the data-type mismatch error instead of emitting
                // null.
                if (!(response.getObj() instanceof AppEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    return;
                }

                subscriber.onNext((AppEntity) response.getObj());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<AppDownloadEntity> getAppDownloadInfo() {
        return Observable.create(new Observable.OnSubscribe<AppDownloadEntity>() {
            @Override
            public void call(Subscriber<? super AppDownloadEntity> subscriber) {
                Type type = new TypeToken<AppDownloadEntity>() {
                }.getType();
                // Same pattern as getAppVersion, but with no request fields, so it uses the
                // execute overload without an ApiRequestEntity.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetUserDownloadInfo, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                    return;
                }
                if (!(response.getObj() instanceof AppDownloadEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    return;
                }
                subscriber.onNext((AppDownloadEntity) response.getObj());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<String> getAppNotification() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetAppNotification);
                // On success the whole response is emitted as a string; a "00" failure emits an
                // empty string, so subscribers get an empty value instead of an error.
                if (response.isSuccess()) {
                    subscriber.onNext(response.getRespAsString());
                    subscriber.onCompleted();
                } else if ("00".equals(response.getRespCode())) {
                    // 没有通知信息
                    subscriber.onNext("");
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(response.getError());
                }
            }
        });
    }

    @Override
    public Observable<Boolean> needShowAlipay() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlNeedShowAlipay);
                // Same mapping as checkSmsStatus: success gives true, a "00" failure gives false,
                // and anything else is an error.
                if (response.isSuccess()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else if ("00".equals(response.getRespCode())) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(response.getError());
                }
            }
        });
    }

    @Override
    public Observable<String> getServiceTelNo() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetServiceTelNo);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                    return;
                }

                // The number is taken from the tel field of the response.
                subscriber.onNext(response.getStringFormResp("tel"));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> uploadFile(String filename) {
        // Throws at call time, before any Observable exists, so callers get the exception directly
        // and not through onError.
        throw new UnsupportedOperationException("Operation not available!");
    }
}
