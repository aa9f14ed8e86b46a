/*
 * Binds a shop order ID to a second order ID through WeiChuangBaoOrderBindingLogic, in one of two
 * parameter modes, each stamped with the current time. On error the same binding is re-run until a
 * shared counter reaches five, after which the saveFailedOrder hook runs and the listener hears
 * bandFailed. A true result reports bandSuccess, while false reports nothing. The listener must be
 * set before excuting, because the callbacks call it without a null check.
 */
package com.syravel.welifeshop.util;

import android.content.Context;

import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.domain.shop.logic.WeiChuangBaoOrderBindingLogic;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

public class WCBOrderBindingTool {

    public interface WeiChuangBaoOrderBindingListener {
        void bandFailed(String orderId, String weiChuangBaoOrderID, String description);
        void bandSuccess(String orderId, String weiChuangBaoOrderID);
    }

    // TODO save order

    protected void saveFailedOrder(String orderId, String weiChuangBaoOrderID) {

    }

    private WeiChuangBaoOrderBindingListener mWeiChuangBaoOrderBindingListener;

    public void setWeiChuangBaoOrderBindingListener(WeiChuangBaoOrderBindingListener listener) {
        mWeiChuangBaoOrderBindingListener = listener;
    }

    public void excuteNorWeiChuangBao(String orderID,String weiChuangBaoOrderID,Context context){
        excute(orderID,weiChuangBaoOrderID,context,true);
    }

    public void excuteWangWuWuLiang(String orderID,String weiChuangBaoOrderID,Context context){
        excute(orderID,weiChuangBaoOrderID,context,false);
    }

    private void excute(final String orderID, final String weiChuangBaoOrderID,
                                         final Context context, final Boolean isNorWeiChuangBao) {

        WeiChuangBaoOrderBindingLogic weiChuangBaoOrderBindingLogic =
                ShopComponent.getWeiChuangBaoOrderBindingLogic();
        // true selects setParamsNor and false selects setParamsWangWuWuLiang; both take the same
        // two IDs and the current time.
        if (isNorWeiChuangBao){
            weiChuangBaoOrderBindingLogic.setParamsNor(orderID, weiChuangBaoOrderID, DateTool.getCurrentTime());
        }else {
            weiChuangBaoOrderBindingLogic.setParamsWangWuWuLiang(orderID, weiChuangBaoOrderID, DateTool.getCurrentTime());
        }

        weiChuangBaoOrderBindingLogic.execute(new ShowLoadingSubscriber<Boolean>(context) {

            @Override
            public void onError1(Throwable e) {
                // Failures seen at counts 0 to 4 each retry and raise the count, so the sixth
                // failure gives up, with "支付失败" followed by the error's message.
                if (mCurrectNetCount >= MaxNetCount) {
                    saveFailedOrder(orderID, weiChuangBaoOrderID);
                    mWeiChuangBaoOrderBindingListener.bandFailed(orderID, weiChuangBaoOrderID,
                            "支付失败" + e.getMessage());
                } else {
                    excute(orderID,weiChuangBaoOrderID,context,isNorWeiChuangBao);
                    mCurrectNetCount++;
                }
            }

            @Override
            public void onNext1(Boolean t) {
                if (t) {
                    mWeiChuangBaoOrderBindingListener.bandSuccess(orderID, weiChuangBaoOrderID);
                }
            }
        });
    }


    /**
     * The counter belongs to the tool instance and is never reset, so retries used by one binding
     * reduce those left for later bindings on the same instance.
     */
    private int mCurrectNetCount = 0;
    private static final int MaxNetCount = 5;
}
