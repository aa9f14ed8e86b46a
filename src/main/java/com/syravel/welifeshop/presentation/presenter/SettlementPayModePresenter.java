/*
 * Fetches two payment description pictures and presents them in a dialog built from the view's
 * dialog layout. showDecDialog executes the picture logic with a loading subscriber. On success
 * the subscriber hands both picture values to the view, wraps the view's dialog layout in a dialog
 * from DialogTool and sizes it against the Activity. Errors produce no view callback.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.syravel.welifeshop.data.pointbusiness.entity.PaymentPictureDescEntity;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPaymentPictureLogic;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ISettlementPayModeView;

/**
 * 结算支付方式
 */

public class SettlementPayModePresenter {
    private final GetPaymentPictureLogic mGetPaymentPictureLogic;

    public ISettlementPayModeView mView;
    private Context mContext;

    public SettlementPayModePresenter(GetPaymentPictureLogic logic) {
        mGetPaymentPictureLogic = logic;
    }

    public void setView(ISettlementPayModeView view, Context context) {
        mView = view;
        mContext = context;
    }

    public void showDecDialog() {
        mGetPaymentPictureLogic.execute(new GetPaymentPictureSubscriber(mContext));
    }

    private class GetPaymentPictureSubscriber extends ShowLoadingSubscriber<PaymentPictureDescEntity> {

        public GetPaymentPictureSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
        }

        @Override
        public void onNext1(PaymentPictureDescEntity t) {
            // Both pictures are set on the view before getDialogView is wrapped, so the layout
            // already holds them when the dialog is built.
            mView.setDecImage1(t.getAccountFirstPicture());
            mView.setDecImage2(t.getAccountSecondPicture());
            Dialog dialog = DialogTool.getViewDialog(mContext, mView.getDialogView());
            // mContext is cast to Activity here, so setView must receive an Activity or this line
            // throws ClassCastException.
            DialogTool.DialogSize((Activity) mContext, dialog, 1.0, 0.8);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
    }
}
