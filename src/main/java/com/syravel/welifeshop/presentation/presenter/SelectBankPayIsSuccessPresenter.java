/*
 * Asks the backend whether a bank payment for an order succeeded, in a normal or a WeiDian
 * variant, and reports success or failure to the view. Both entry points end in
 * selectBankPayIsSuccess, which sets the order ID and executes the logic with a loading
 * subscriber. setView must run before either, since the subscriber needs mContext and mView.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.shop.logic.SelectBankPayIsSuccessLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ISelectBankPayIsSuccessView;

/**
 * 判断网银支付是否成功（包含微店）
 */

public class SelectBankPayIsSuccessPresenter {

    private final SelectBankPayIsSuccessLogic mBankPayIsSuccessLogic;

    private ISelectBankPayIsSuccessView mView;
    private Context mContext;
    private static final String Hint_Pay_Failed = "支付失败";

    public SelectBankPayIsSuccessPresenter(SelectBankPayIsSuccessLogic bankPayIsSuccessLogic) {
        mBankPayIsSuccessLogic = bankPayIsSuccessLogic;
    }

    public void setView(ISelectBankPayIsSuccessView view, Context context) {
        mView = view;
        mContext = context;
    }

    public void selectBankPayIsSuccess(String orderID) {
        mBankPayIsSuccessLogic.setParams(orderID);
        mBankPayIsSuccessLogic.execute(new SelectBankPayIsSuccessListener(mContext));

    }

    public void selectBankPayIsSuccessByWeiDian(String orderID) {
        // setParamsByWeiDian runs before selectBankPayIsSuccess sets the order ID and executes, so
        // its change to the logic is in place when the request runs.
        mBankPayIsSuccessLogic.setParamsByWeiDian();
        selectBankPayIsSuccess(orderID);

    }


    private class SelectBankPayIsSuccessListener extends ShowLoadingSubscriber<Boolean> {

        public SelectBankPayIsSuccessListener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            mView.selectBankPayFailed(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {
            // A false answer goes through the same failure callback as a thrown error, carrying
            // the fixed Hint_Pay_Failed text instead of an exception message.
            if (t) {
                mView.selectBankPaySuccess();
            } else {
                mView.selectBankPayFailed(Hint_Pay_Failed);
            }

        }
    }


}
