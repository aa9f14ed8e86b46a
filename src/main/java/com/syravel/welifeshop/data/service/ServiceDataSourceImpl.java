/*
 * Exposes the service calls for SMS, real-name lookup, app version and update checks, download
 * info, notification, the Alipay flag and the service phone number as RxJava Observables. It does
 * this by forwarding each call unchanged to the ServiceRestApi passed in at construction. No
 * method adds caching, mapping or error handling, so results, errors and the moment a request is
 * sent all come from the ServiceRestApi implementation. With ServiceRestApiImpl, nothing is sent
 * until the returned Observable is subscribed.
 */
package com.syravel.welifeshop.data.service;

import com.syravel.welifeshop.data.service.entity.AppDownloadEntity;
import com.syravel.welifeshop.data.service.entity.AppEntity;
import com.syravel.welifeshop.data.service.net.ServiceRestApi;

import rx.Observable;

public class ServiceDataSourceImpl implements ServiceDataSource {
    /**
     * Sole collaborator, set once in the constructor and never null-checked, so a null argument
     * only fails when a method is first called.
     */
    private final ServiceRestApi mServiceRestApi;

    //region 构造函数
    public ServiceDataSourceImpl(ServiceRestApi serviceRestApi) {
        mServiceRestApi = serviceRestApi;
    }
    //endregion

    @Override
    public Observable<Boolean> checkSmsStatus() {
        return mServiceRestApi.checkSmsStatus();
    }

    @Override
    public Observable<Boolean> sendSmsCode(String type, String phone, String reqTime, String signMsg, String country_code) {
        return mServiceRestApi.sendSmsCode(type, phone, reqTime, signMsg, country_code);
    }

    @Override
    public Observable<String> getUserRealName(String phoneOrNumber) {
        return mServiceRestApi.getUserRealName(phoneOrNumber);
    }

    @Override
    public Observable<Boolean> needUpdateApp(String versionCode) {
        return mServiceRestApi.needUpdateApp(versionCode);
    }

    @Override
    public Observable<AppEntity> getAppVersion(String verType) {
        return mServiceRestApi.getAppVersion(verType);
    }

    @Override
    public Observable<AppDownloadEntity> getAppDownloadInfo() {
        return mServiceRestApi.getAppDownloadInfo();
    }

    @Override
    public Observable<String> getAppNotification() {
        return mServiceRestApi.getAppNotification();
    }

    @Override
    public Observable<Boolean> needShowAlipay() {
        return mServiceRestApi.needShowAlipay();
    }

    @Override
    public Observable<String> getServiceTelNo() {
        return mServiceRestApi.getServiceTelNo();
    }
}
