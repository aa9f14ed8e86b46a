/*
 * Builds request addresses for the REST API as strings that carry a two-character token flag in
 * front: "01" for calls sent without a token and "02" for calls that need one, followed by the
 * base address and then the path. makeUrl and makeUrlNeedToken pick the base from the shared
 * DevicesType, which initDevicesType sets: phone and tablet use the /api/v2/ base, and terminal
 * uses the terminal v1 base. The public, terminal-only and pay builders ignore DevicesType.
 * getTokenMode and getUrl split a built string back into its flag and its address. Setting the
 * welife.api.base system property moves every base onto one host.
 */
package com.syravel.welifeshop.data.core.net;

import moon.android.util.logging.Logger;

/**
 * 网络请求URL
 */
public class RestApiUrl {

    public static final String Phone = "phone";
    public static final String Terminal = "terminal";
    public static final String TabletPc = "tabletPc";
    /**
     * Shared and mutable, and read on every makeUrl or makeUrlNeedToken call. It starts as Phone,
     * and a null value would throw in the equals checks of those calls.
     */
    public static String DevicesType = Phone;
    private static final String LOG_TAG = "RestApiUrl";
    /**
     * 系统属性: 设置后所有接口(api, pubapi, terminal, pay)都发往这个地址, 如 http://127.0.0.1:8080
     */
    public static final String kApiBaseProperty = "welife.api.base";
    /**
     * token 加入请求url 开头
     */
    public static final String kNoToken = "01";
    public static final String kNeedToken = "02";
    private static final String kApiBaseUrlFormal = "https://app.store-api.example";
    private static final String kApiBaseUrlTest = "http://app.partner-api.example";

    /**
     * Static fields initialise top to bottom. getBaseUrl works here because kApiBaseUrlFormal and
     * kApiBaseProperty are compile-time constants. The property is read once, when the class loads.
     */
    private static final String kApiBaseUrlDefault = getBaseUrl() + "/api/v2/";

    private static final String kApiBaseUrlIosandAndroidPublic = getBaseUrl() + "/pubapi/";

    private static final String BASE_URL_FORMAT_Terminal = "https://app.store-api.example/terminal/";
    private static final String BASE_URL_TEST_Terminal = "http://devtest.staging.example/terminal/";

    private static final String BASE_URL_DEFAULT_Terminal = getBaseUrlByTerminal() + "v1/";


    private static String getBaseUrlByTerminal(){
        return System.getProperty(kApiBaseProperty) == null ? BASE_URL_FORMAT_Terminal : getBaseUrl() + "/terminal/";
    }

    public static void initDevicesType(String type)
    {
        DevicesType = type;
    }


    /**
     * Any DevicesType other than the three constants is logged and gives an empty string with no
     * token flag, so getTokenMode and getUrl then return null for it.
     */
    public static String makeUrl(String uri) {
        Logger.debug(LOG_TAG, "makeUrl DevicesType=%s", DevicesType);
        String endpoint = "";
        if (DevicesType.equals(Phone)) {
            endpoint = makeUrlByPhoneOrTabletPc(uri);
        } else if (DevicesType.equals(Terminal)) {
            endpoint = makeUrlByTerminal(uri);
        } else if (DevicesType.equals(TabletPc)) {
            endpoint = makeUrlByPhoneOrTabletPc(uri);
        } else {
            Logger.info(LOG_TAG, "DevicesType error or urlType error");
        }

        return endpoint;
    }

    /**
     * Uses the same dispatch on DevicesType as makeUrl, but every branch adds the "02" flag.
     */
    public static String makeUrlNeedToken(String uri) {

        Logger.debug(LOG_TAG, "makeUrl DevicesType=%s", DevicesType);
        String endpoint = "";
        if (DevicesType.equals(Phone)) {
            endpoint = makeUrlNeedTokenByPhoneOrTabletPc(uri);
        } else if (DevicesType.equals(Terminal)) {
            endpoint = makeUrlNeedTokenByTerminal(uri);
        } else if (DevicesType.equals(TabletPc)) {
            endpoint = makeUrlNeedTokenByPhoneOrTabletPc(uri);
        } else {
            Logger.info(LOG_TAG, "DevicesType error or urlType error");
        }

        return endpoint;
    }

    /**
     * Always uses the terminal base, whatever DevicesType holds.
     */
    public static String makeUrlToTerminal(String uri) {
        return makeUrlByTerminal(uri);
    }

    public static String makeUrlNeedTokenToTerminal(String uri) {
        return makeUrlNeedTokenByTerminal(uri);
    }



    /**
     * The public base is /pubapi/ on the configured host and does not depend on DevicesType.
     */
    public static String makePublicUrl(String uri) {
        return makeUrlByPublic(uri);
    }

    public static String makePublicUrlNeedToken(String uri) {
        return makeUrlNeedTokenByPublic(uri);
    }

    private static String makeUrlByPhoneOrTabletPc(String uri) {
        return makeUrl(kApiBaseUrlDefault, uri, kNoToken);
    }

    private static String makeUrlNeedTokenByPhoneOrTabletPc(String uri) {
        return makeUrl(kApiBaseUrlDefault, uri, kNeedToken);
    }

    private static String makeUrlByPublic(String uri) {
        return makeUrl(kApiBaseUrlIosandAndroidPublic, uri, kNoToken);
    }

    private static String makeUrlNeedTokenByPublic(String uri) {
        return makeUrl(kApiBaseUrlIosandAndroidPublic, uri, kNeedToken);
    }

    private static String makeUrlByTerminal(String uri) {
        return makeUrl(BASE_URL_DEFAULT_Terminal, uri, kNoToken);
    }

    private static String makeUrlNeedTokenByTerminal(String uri) {
        return makeUrl(BASE_URL_DEFAULT_Terminal, uri, kNeedToken);
    }

    public static String getTokenMode(String restApiUrl) {
        if (restApiUrl != null && restApiUrl.length() > 2) {
            return restApiUrl.substring(0, 2);
        }
        return null;
    }

    public static String getUrl(String restApiUrl) {
        if (restApiUrl != null && restApiUrl.length() > 2) {
            return restApiUrl.substring(2);
        }
        return null;
    }

    /**
     * Puts the flag first, then the base, then the path, with no separator added. The api/v2 base
     * already ends in '/', so a uri with a leading '/' gives a double slash.
     */
    private static String makeUrl(String baseUrl, String url, String needToken) {
        return needToken + baseUrl + url;
    }

    /**
     * A full address the code names itself (the upload urls), moved onto the welife.api.base
     * setting when that is set: "http://host/api/v2/x" becomes base + "/api/v2/x".
     */
    public static String onBase(String url) {
        String base = System.getProperty(kApiBaseProperty);
        return base == null ? url : base + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    private static String getBaseUrl(){
        // Returns kApiBaseUrlFormal when the property is unset. The property is used as it stands,
        // so a trailing '/' in it gives "//api/v2/" in the built addresses.
        return System.getProperty(kApiBaseProperty, kApiBaseUrlFormal);
    }


    private static final String kApiBaseUrlSelectBankPayFormal = "https://app.store-api.example";

    private static final String kApiBaseUrlSelectBankPayTest = "http://apptest.staging.example";

    private static final String kApiBaseUrlSelectKuaiQianPayFormal = "https://app.store-api.example";

    private static final String kApiBaseUrlSelectKuaiQianPayTest = "http://apptest.staging.example";



    public static String makeUrlByBankPaySelectNeedToken(String uri) {
        // Unlike the api and pubapi bases, the pay base is read from the property on every call,
        // so a property set after class load still takes effect here.
        return makeUrl(getSelectBankBaseUrl(), uri, kNeedToken);
    }

    private static String getSelectBankBaseUrl(){
        return System.getProperty(kApiBaseProperty, kApiBaseUrlSelectBankPayFormal);
    }


    public static String makeUrlByKuaiQianPaySelectNeedToken() {
        return makeUrl(getSelectKuaiQianBaseUrl(), "/pay/kuaiqian/app", kNeedToken);
    }

    public static String makeUrlByLingQianKuaiQianPaySelectNeedToken()
    {
        return makeUrl(getSelectKuaiQianBaseUrl(), "/pay/query/app", kNeedToken);
    }

    private static String getSelectKuaiQianBaseUrl(){
        return System.getProperty(kApiBaseProperty, kApiBaseUrlSelectKuaiQianPayFormal);
    }

}
