/*
 * Wires a send-code button for transfers. On each click it asks the SMS presenter to send a code
 * to the phone number of the user in the current session, then reports the outcome as a long
 * toast. Nothing is sent until bandSendSmsListener attaches the click listener.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness.common;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.syravel.welifeshop.component.ServiceComponent;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.presenter.SendSmsCodePresenter;
import com.syravel.welifeshop.presentation.view.ISendSmsCodeView;
import com.syravel.welifeshop.util.ErrorHandler;

/**
 * 转账大于1w,发送验证码
 */

public class TradsferOverTenThousand {

    private EditText mInputSms;
    private Context  mContext;
    private View     mSendSms;
    /**
     * Format string whose %s receives the failure message handed back by the presenter.
     */
    private static final String ERROR = "发送短信失败：%s";
    private static final String OK    = "发送短信成功";

    public TradsferOverTenThousand(Context context, EditText inputSms, View sendsms) {
        this.mContext = context;
        this.mInputSms = inputSms;
        this.mSendSms = sendsms;
    }

    /**
     * Each click on the send view sends a code to the logged-in user's phone through a new
     * presenter; the code is then typed into the given EditText.
     */
    public void bandSendSmsListener() {
        setListenre();
    }

    private void setListenre() {
        // A fresh presenter and result view are built on each click. The phone number is read from
        // the session at click time, not when this helper is constructed.
        mSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendSmsCodePresenter smsCodePresenter = new SendSmsCodePresenter(
                        ServiceComponent.sendSmsCodeLogic());
                smsCodePresenter.setView(new SendSmsCodeResult());
                smsCodePresenter.sendSmsByForTransferScore(UserSession.getInstance().getUserModel().getPhone());
            }
        });
    }

    /**
     * Turns presenter callbacks into toasts against the context given at construction.
     */
    private class SendSmsCodeResult implements ISendSmsCodeView {

        @Override
        public void sendSmsCodeSuccess() {
            ErrorHandler.toastLong(mContext, OK);
        }

        @Override
        public void failed(String errorMessage) {
            ErrorHandler.toastLong(mContext, String.format(ERROR, errorMessage));
        }
    }
}
