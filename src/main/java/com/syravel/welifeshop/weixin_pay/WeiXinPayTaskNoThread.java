/*
 * Creates a WeiXinPay for one order and runs its prepay step, then runs its pay step only when
 * prepay succeeds, synchronously on the calling thread.
 */
package com.syravel.welifeshop.weixin_pay;

import android.content.Context;

public class WeiXinPayTaskNoThread {
     private final Context mContext;
     private WeiXinPay mWeiXinPay;

     public WeiXinPayTaskNoThread(Context context) {
          mContext = context;
     }

     public boolean execute(String orderId,String productDesc,String notify_url,String total_fee ) {
          boolean result = doPay(orderId,productDesc,notify_url,total_fee);
          if (result) {
              // mWeiXinPay was set by doPay just above, so pay always acts on the order passed to
              // this call.
              result = mWeiXinPay.pay();

          } else {
              // 微信统一下单失败
              result = true;
          }

          return result;
     }

    private boolean doPay(String orderId,String productDesc,String notify_url,String total_fee) {
        // Each call replaces mWeiXinPay, so one instance holds only the most recent order.
        mWeiXinPay = new WeiXinPay(mContext,orderId,productDesc,notify_url,total_fee);
        return mWeiXinPay.prepay();
    }

}
