/*
 * Declares the service endpoints together with their URLs, each URL built once as an interface
 * constant by one of the RestApiUrl factory methods when the interface is initialized. The factory
 * used differs from endpoint to endpoint. Implementations pass these constants to the request
 * layer, and every operation hands its parsed result back as an Observable.
 */
package com.syravel.welifeshop.data.service.net;

import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.service.entity.AppDownloadEntity;
import com.syravel.welifeshop.data.service.entity.AppEntity;

import rx.Observable;

public interface ServiceRestApi {
    String kApiUrlCheckSmsStatus = RestApiUrl.makePublicUrl("sms.status");

    String kApiUrlSendSmsCode = RestApiUrl.makePublicUrlNeedToken("sms.get");

    String kApiUrlGetUserRealName = RestApiUrl.makeUrlNeedToken("account.user");

    String kApiUrlNeedUpdateApp = RestApiUrl.makeUrl("app.force");

    String kApiUrlGetAppVersion = RestApiUrl.makeUrl("app.version");

    String kApiUrlGetUserDownloadInfo = RestApiUrl.makeUrl("my.download");

    String kApiUrlGetAppNotification = RestApiUrl.makeUrl("app.notify");

    String kApiUrlNeedShowAlipay = RestApiUrl.makeUrl("app.alipay");

    String kApiUrlGetServiceTelNo = RestApiUrl.makeUrl("menu.call");

    String kApiUrlFileUpload = RestApiUrl.makeUrlNeedToken("utils.upload");

    Observable<Boolean> checkSmsStatus();

    /**
     * ServiceRestApiImpl sends these five values under the request keys t, p, reqTime, signMsg and
     * country_code, in that parameter order.
     */
    Observable<Boolean> sendSmsCode(String type, String phone, String reqTime, String signMsg, String country_code);

    Observable<String> getUserRealName(String phoneOrNumber);

    Observable<Boolean> needUpdateApp(String versionCode);

    Observable<AppEntity> getAppVersion(String verType);

    Observable<AppDownloadEntity> getAppDownloadInfo();

    Observable<String> getAppNotification();

    Observable<Boolean> needShowAlipay();

    Observable<String> getServiceTelNo();

    /**
     * Paired with kApiUrlFileUpload; ServiceRestApiImpl throws UnsupportedOperationException here
     * instead of returning an Observable.
     */
    Observable<Boolean> uploadFile(String filename);
}
