/*
 * Contract for app-wide services as RxJava Observables: SMS sending and status, real-name lookup,
 * app version and download info, notices, the Alipay switch and the service phone number.
 */
package com.syravel.welifeshop.domain.service.repository;

import com.syravel.welifeshop.data.service.entity.AppDownloadEntity;
import com.syravel.welifeshop.data.service.entity.AppEntity;

import rx.Observable;

/**
 * 服务仓库
 */
public interface ServiceRespository {
    Observable<Boolean> checkSmsStatus();

    /**
     * Takes a request time and a signature as text, beside the phone and country code.
     */
    Observable<Boolean> sendSmsCode(String type, String phone, String reqTime, String signMsg, String country_code);

    Observable<String> getUserRealName(String phoneOrNumber);

    Observable<Boolean> needUpdateApp(String versionCode);

    Observable<AppEntity> getAppVersion(String verType);

    Observable<AppDownloadEntity> getAppDownloadInfo();

    Observable<String> getAppNotification();

    Observable<Boolean> needShowAlipay();

    Observable<String> getServiceTelNo();
}
