/*
 * Static string settings for the WeChat payment setup; APP_ID is the value AppRegister and
 * WXPayEntryActivity pass to the SDK.
 */
package com.syravel.welifeshop.weixin_pay.simcpux;

public class Constants {

    //商户号
    public static final String MCH_ID = "YOUR_MCH_ID";

    //appId
    public static final String APP_ID = "YOUR_APP_ID";

    public static final String API_KEY = "YOUR_API_KEY";

    public static final String MCH_KEY = "YOUR_MCH_KEY";
}
