package com.syravel.welifeshop.weixin_pay;

import android.content.Context;

import com.syravel.welifeshop.weixin_pay.simcpux.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat pay for one order (billing: WeChat's unified order is not reached from this build, so no
 * prepay id is ever made and nothing gets paid). prepay fails unless the WeChat app is there; pay
 * hands the order to it.
 */
public class WeiXinPay {
    private final IWXAPI mApi;
    private final String mOrderId;

    public WeiXinPay(Context context, String orderId, String productDesc, String notifyUrl, String totalFee) {
        mApi = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
        mOrderId = orderId;
    }

    public boolean prepay() {
        return mApi.isWXAppInstalled() && mApi.registerApp(Constants.APP_ID);
    }

    public boolean pay() {
        PayReq request = new PayReq();
        request.appId = Constants.APP_ID;
        request.partnerId = Constants.MCH_ID;
        request.prepayId = mOrderId;
        return mApi.sendReq(request);
    }
}
