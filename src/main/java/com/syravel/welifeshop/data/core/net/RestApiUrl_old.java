/*
 * Builds request addresses with the same two-character token flag, "01" for no token and "02" for
 * needing one, but against one fixed base, with no device type and no system-property override.
 * makeUrl and makeUrlNeedToken use /api/v2/ on that base, the public pair use /pubapi/, and the
 * pay builders use the bare base. getTokenMode and getUrl split a built string back into its flag
 * and its address.
 */
package com.syravel.welifeshop.data.core.net;

/**
 * 网络请求URL
 */
public class RestApiUrl_old {

    /**
     * token 加入请求url 开头
     */
    public static final String kNoToken = "01";
    public static final String kNeedToken = "02";
    private static final String kApiBaseUrlFormal = "https://app.store-api.example";

    private static final String kApiBaseUrlTest = "http://apptest.staging.example";

    private static final String kApiBaseUrlDefault = getBaseUrl() + "/api/v2/";

    private static final String kApiBaseUrlIosandAndroidPublic = getBaseUrl() + "/pubapi/";

    public static String makeUrl(String uri) {
        return makeUrl(kApiBaseUrlDefault, uri, kNoToken);
    }

    public static String makeUrlNeedToken(String uri) {
        return makeUrl(kApiBaseUrlDefault, uri, kNeedToken);
    }

    public static String makePublicUrl(String uri) {
        return makeUrl(kApiBaseUrlIosandAndroidPublic, uri, kNoToken);
    }

    public static String makePublicUrlNeedToken(String uri) {
        return makeUrl(kApiBaseUrlIosandAndroidPublic, uri, kNeedToken);
    }

    /**
     * Null, or a string of two characters or fewer, gives null from both getTokenMode and getUrl.
     */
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

    private static String makeUrl(String baseUrl, String url, String needToken) {
        // Adds no separator. The api/v2 and pubapi bases end in '/', while the pay paths start
        // with '/' and go onto the bare base.
        return needToken + baseUrl + url;
    }

    private static String getBaseUrl(){
        return kApiBaseUrlFormal;
    }


    private static final String kApiBaseUrlSelectBankPayFormal = "https://app.store-api.example";

    private static final String kApiBaseUrlSelectBankPayTest = "http://apptest.staging.example";

    private static final String kApiBaseUrlSelectKuaiQianPayFormal = "https://app.store-api.example";

    private static final String kApiBaseUrlSelectKuaiQianPayTest = "http://apptest.staging.example";



    public static String makeUrlByBankPaySelectNeedToken(String uri) {
        return makeUrl(getSelectBankBaseUrl(), uri, kNeedToken);
    }

    private static String getSelectBankBaseUrl(){
        return kApiBaseUrlSelectBankPayFormal;
    }


    public static String makeUrlByKuaiQianPaySelectNeedToken() {
        return makeUrl(getSelectKuaiQianBaseUrl(), "/pay/kuaiqian/app", kNeedToken);
    }

    private static String getSelectKuaiQianBaseUrl(){
        return kApiBaseUrlSelectKuaiQianPayFormal;
    }

}
