/*
 * Submits a settlement payment for a merchant in one of four variants, pairing the By2Multiple or
 * By3Multiple setters of PaymentByVipLogic with the FaceToFaceTrade or Express ones. Each public
 * method parses the amount string to an int, loads the matching setter with the buyer fields, then
 * executes the logic with a fresh PaymentByVipSubscriber. setView must be called first, since the
 * subscriber takes mContext and later calls into mView. The subscriber maps a true result to the
 * view's success callback, and maps a false result or an error to its failure callback.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.pointbusiness.logic.PaymentByVipLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IPaymentByVipView;

import moon.android.util.logging.Logger;

public class PaymentByVipPresenter {





    /**
     * Tag for Logger.error, taken from the simple class name so it reads PaymentByVipPresenter.
     */
    private static final String LOG_TAG= PaymentByVipPresenter.class.getSimpleName();


    private final PaymentByVipLogic mPaymentByVipLogic;
    private Context mContext;
    private IPaymentByVipView mView;

    public PaymentByVipPresenter(PaymentByVipLogic paymentByVipLogic){
        mPaymentByVipLogic= paymentByVipLogic;
    }

    public void setView(IPaymentByVipView view,Context context) {
        mContext = context;
        mView = view;
    }

    
    
    /**
     * Uses setParamsBy3MultipleAndFaceToFaceTrade. paymentMoney must be a whole number in int
     * range. "100" becomes 100, while "12.50" or "" makes Integer.valueOf throw; the catch then
     * logs LOG_TAG_ERROR1 and execute is never reached, so the view receives no callback.
     */
    public void settlementPaymentFaceToFaceTrade(String paymentMoney,
                           String merchantId,
                           String password,
                           String buyer_name,
                           String buyer_mobile,
                           String address,
                           String buyer_note,
                           String message) {

        // The try also covers the setter and execute, so any exception they throw is logged with
        // the same parse-failure text.
        try {
            int paymentMoneyInt = Integer.valueOf(paymentMoney);
            mPaymentByVipLogic.setParamsBy3MultipleAndFaceToFaceTrade(paymentMoneyInt,
                    merchantId,
                    password,
                    buyer_name,
                    buyer_mobile,
                    address,
                    buyer_note,
                    message);

            mPaymentByVipLogic.execute(new PaymentByVipSubscriber(mContext));
        }catch(Exception e){
            e.printStackTrace();
            Logger.error(LOG_TAG,LOG_TAG_ERROR1);
        }

    }

    /**
     * Same flow as the face-to-face variant but goes through setParamsBy3MultipleAndExpress; a
     * failed parse again ends after logging, with no view callback.
     */
    public void settlementPaymentExpress(String paymentMoney,
                      String merchantId,
                      String password,
                      String buyer_name,
                      String buyer_mobile,
                      String address,
                      String buyer_note,
                      String message) {
        try {
            int paymentMoneyInt = Integer.valueOf(paymentMoney);
            mPaymentByVipLogic.setParamsBy3MultipleAndExpress(paymentMoneyInt,
                    merchantId,
                    password,
                    buyer_name,
                    buyer_mobile,
                    address,
                    buyer_note,
                    message);

            mPaymentByVipLogic.execute(new PaymentByVipSubscriber(mContext));
        }catch(Exception e){
            e.printStackTrace();
            Logger.error(LOG_TAG,LOG_TAG_ERROR1);
        }
    }


    /**
     * Uses setParamsBy2MultipleAndFaceToFaceTrade and otherwise matches
     * settlementPaymentFaceToFaceTrade, including the return without a callback on a bad amount.
     */
    public void settlement2PaymentFaceToFaceTrade(String paymentMoney,
                                        String merchantId,
                                        String password,
                                        String buyer_name,
                                        String buyer_mobile,
                                        String address,
                                        String buyer_note,
                                        String message) {

        try {
            int paymentMoneyInt = Integer.valueOf(paymentMoney);
            mPaymentByVipLogic.setParamsBy2MultipleAndFaceToFaceTrade(paymentMoneyInt,
                    merchantId,
                    password,
                    buyer_name,
                    buyer_mobile,
                    address,
                    buyer_note,
                    message);

            mPaymentByVipLogic.execute(new PaymentByVipSubscriber(mContext));
        }catch(Exception e){
            e.printStackTrace();
            Logger.error(LOG_TAG,LOG_TAG_ERROR1);
        }

    }

    /**
     * Uses setParamsBy2MultipleAndExpress; the parse, execute and catch steps match the other
     * three methods.
     */
    public void settlement2PaymentExpress(String paymentMoney,
                                String merchantId,
                                String password,
                                String buyer_name,
                                String buyer_mobile,
                                String address,
                                String buyer_note,
                                String message) {
        try {
            int paymentMoneyInt = Integer.valueOf(paymentMoney);
            mPaymentByVipLogic.setParamsBy2MultipleAndExpress(paymentMoneyInt,
                    merchantId,
                    password,
                    buyer_name,
                    buyer_mobile,
                    address,
                    buyer_note,
                    message);

            mPaymentByVipLogic.execute(new PaymentByVipSubscriber(mContext));
        }catch(Exception e){
            e.printStackTrace();
            Logger.error(LOG_TAG,LOG_TAG_ERROR1);
        }
    }





    private static final String LOG_TAG_ERROR1="字符串转整形失败";

    /**
     * Shown when the logic emits false, since that path carries no throwable message.
     */
    private static final String HINT_FAILED= "未知错误：结算支付失败";
    /**
     * A new instance is created for each execute call. A true result calls paymentByVipSuccess,
     * and a false result or an error calls paymentByVipFailed.
     */
    private class PaymentByVipSubscriber extends ShowLoadingSubscriber<Boolean> {

        public PaymentByVipSubscriber(Context context) {
            super(context);
        }


        @Override
        public void onError1(Throwable e) {
            mView.paymentByVipFailed(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {
            if (t) {
                mView.paymentByVipSuccess();
            } else {
                mView.paymentByVipFailed(HINT_FAILED);
            }
        }
    }
}
