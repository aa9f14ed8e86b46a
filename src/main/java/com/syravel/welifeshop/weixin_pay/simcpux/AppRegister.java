/*
 * A broadcast receiver that ignores the intent's contents: on every broadcast it creates a WeChat
 * API handle and registers Constants.APP_ID with it.
 */
package com.syravel.welifeshop.weixin_pay.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

   @Override
       public void onReceive(Context context, Intent intent) {

         final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

         // 将该app注册到微信
         api.registerApp(Constants.APP_ID);
     }
}
