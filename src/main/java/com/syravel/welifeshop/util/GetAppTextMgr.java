/*
 * Fetches a piece of app text by its type code and hands it to a caller's listener. getAppText
 * stores the listener, takes an AppGetTextLogic from CommonComponent, sets the code as its
 * parameter and executes it with an inner subscriber built on ShowLoadingSubscriber. On success
 * the listener gets the string; on error the exception message is shown as a short toast instead.
 */
package com.syravel.welifeshop.util;

import android.content.Context;

import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.domain.common.logic.AppGetTextLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

/***
 * 使用方法
 * 
 * GetAppTextMgr aa = new GetAppTextMgr(this);
 * aa.getAppText(GetAppTextMgr.DanCheShiYongSuoMing,
 * new GetAppTextMgrListener(){
 *     @Override
 *     public void getText(String text) {
 *     }
 * });
 *
 */
public class GetAppTextMgr {

    /** 单车使用说明 */
    public static final String DanCheShiYongSuoMing = "1";
    /** 结算支付下方文字 */
    public static final String JieSuanZhiFuXiaFanWenZi = "2";
    /** 红包储蓄袋细则 */
    public static final String HongBaoChuXiaoXiZe = "3";
    /** 小钱包文字 */
    public static final String XiaoQianBao = "4";
    /** 以物易物文字 */
    public static final String YIWUYiWu = "5";
    /** 以物易物小钱包 */
    public static final String YIWUYiWuXiaoQianBao = "6";
    /** 以物易物与以物易物小钱包 */
    public static final String YIWUYiWuAndXiaoQianBao =
            YIWUYiWu + YIWUYiWuXiaoQianBao;
    /** 以物易物小钱包以物易物确认收货底部提示文字 */
    public static final String 以物易物小钱包以物易物确认收货底部提示文字 = "7";
    /** 立即购买选择支付方式用到的底部文字 */
    public static final String BuySelectPayModeBottomText = "8";
    /** 以物易物选择商品界面的底部文字 */
    public static final String YIWUYiWuBottomHint = "9";

    /**
     * Overwritten by each getAppText call and read only when a result arrives, so two calls in
     * flight on one instance both deliver to the listener passed last.
     */
    public GetAppTextMgrListener mListener;
    private Context mContext;

    public GetAppTextMgr(Context context) {
        this.mContext = context;
    }

    /**
     * appText should be one of the code constants above; YIWUYiWuAndXiaoQianBao is the
     * concatenation "5" + "6" = "56" and is passed as one string.
     */
    public void getAppText(String appText, GetAppTextMgrListener listener) {
        this.mListener = listener;

        AppGetTextLogic appGetTextLogic = CommonComponent.AppGetTextLogic();

        appGetTextLogic.setParams(appText);

        appGetTextLogic.execute(new AppGetTextResult(
                this.mContext));
    }

    /**
     * 网络执行后,回来的效果
     */
    private class AppGetTextResult extends ShowLoadingSubscriber<String> {

        public AppGetTextResult(Context context) {
            super(context);
        }

        @Override
        public void onNext1(String t) {
            // With a null listener the result is dropped without notice.
            if (mListener != null) {
                mListener.getText(t);
            }
        }

        @Override
        public void onError1(Throwable e) {

            // Errors never reach the listener; the caller gets no callback, only the toast with
            // e.getMessage().
            ErrorHandler
                    .toastShort(mContext, e.getMessage());
        }
    }

    public interface GetAppTextMgrListener {
        void getText(String text);
    }
}
