/*
 * Passes each of its nine calls straight to the ServiceDataSource given to the constructor. It
 * returns that source's rx Observable unchanged and adds no caching, threading or mapping, so any
 * request, retry or error behaviour comes from the data source.
 */
package com.syravel.welifeshop.domain.service.repository;

import com.syravel.welifeshop.data.service.ServiceDataSource;
import com.syravel.welifeshop.data.service.entity.AppDownloadEntity;
import com.syravel.welifeshop.data.service.entity.AppEntity;

import rx.Observable;

public class ServiceRespositoryImpl implements ServiceRespository {

    /**
     * Assigned once by the constructor and read by every method. It is not null-checked, so a null
     * source shows up as a NullPointerException on the first call rather than at construction.
     */
    public ServiceDataSource mServiceDataSource;

    public ServiceRespositoryImpl(ServiceDataSource serviceDataSource) {
        mServiceDataSource = serviceDataSource;
    }

    @Override
    public Observable<Boolean> checkSmsStatus() {
        return mServiceDataSource.checkSmsStatus();
    }

    @Override
    public Observable<Boolean> sendSmsCode(String type, String phone, String reqTime, String signMsg, String country_code) {
        return mServiceDataSource.sendSmsCode(type, phone, reqTime, signMsg, country_code);
    }

    @Override
    public Observable<String> getUserRealName(String phoneOrNumber) {
        return mServiceDataSource.getUserRealName(phoneOrNumber);
    }

    @Override
    public Observable<Boolean> needUpdateApp(String versionCode) {
        return mServiceDataSource.needUpdateApp(versionCode);
    }

    @Override
    public Observable<AppEntity> getAppVersion(String verType) {
        return mServiceDataSource.getAppVersion(verType);
    }

    @Override
    public Observable<AppDownloadEntity> getAppDownloadInfo() {
        return mServiceDataSource.getAppDownloadInfo();
    }

    @Override
    public Observable<String> getAppNotification() {
        return mServiceDataSource.getAppNotification();
    }

    @Override
    public Observable<Boolean> needShowAlipay() {
        return mServiceDataSource.needShowAlipay();
    }

    @Override
    public Observable<String> getServiceTelNo() {
        return mServiceDataSource.getServiceTelNo();
    }
}
