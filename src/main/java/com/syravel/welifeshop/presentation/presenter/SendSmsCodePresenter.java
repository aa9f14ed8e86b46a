/*
 * Requests an SMS verification code for one of several flows, each identified by a fixed scene
 * string, and reports the result to the view. Each public sendSmsBy method writes the scene
 * string, the phone and a country code into the shared logic, passing an empty code for flows that
 * take none. It then executes the logic with a new subscriber. setView must be called before any
 * send, and destroy unsubscribes the logic when the screen is torn down.
 */
package com.syravel.welifeshop.presentation.presenter;

import com.syravel.welifeshop.domain.service.logic.SendSmsCodeLogic;
import com.syravel.welifeshop.presentation.DefaultSubscriber;
import com.syravel.welifeshop.presentation.view.ISendSmsCodeView;

/**
 * 发送短信验证码
 */

public class SendSmsCodePresenter {
    private final SendSmsCodeLogic mSendSmsCodeLogic;
    private ISendSmsCodeView mSendSmsCodeView;

    public SendSmsCodePresenter(SendSmsCodeLogic logic) {
        this.mSendSmsCodeLogic = logic;
    }

    public void sendSmsBySetPhone(String phone) {
        mSendSmsCodeLogic.setParams("editPhone", phone, "");
        sendSmsCode();
    }

    public void sendSmsByForGetPassword(String phone, String countryCode) {
        mSendSmsCodeLogic.setParams("findPassword", phone, countryCode);
        sendSmsCode();
    }

    public void sendSmsByForRegister(String phone, String countryCode) {
        mSendSmsCodeLogic.setParams("androidRegister", phone, countryCode);
        sendSmsCode();
    }

    public void sendSmsByForTransferScore(String phone) {
        mSendSmsCodeLogic.setParams("transferScore", phone, "");
        sendSmsCode();
    }

    public void sendSmsByForScoreTrade(String phone) {
        mSendSmsCodeLogic.setParams("scoreTrade", phone, "");
        sendSmsCode();
    }

    public void sendSmsByResetPayPassword(String phone) {
        mSendSmsCodeLogic.setParams("resetPayPassword", phone, "");
        sendSmsCode();
    }

    public void sendSmsByFillBarterShopInfo(String phone) {
        mSendSmsCodeLogic.setParams("commitStoreInfo", phone, "");
        sendSmsCode();
    }

    public void setView(ISendSmsCodeView view) {
        mSendSmsCodeView = view;
    }

    public void destroy() {
        // The final field is assigned once in the constructor, so this check only matters if a
        // null logic was passed in.
        if (mSendSmsCodeLogic != null) {
            mSendSmsCodeLogic.unsubscribe();
        }
    }

    private void sendSmsCode() {
        mSendSmsCodeLogic.execute(new SendSmsCodeSubscriber());
    }

    private class SendSmsCodeSubscriber extends DefaultSubscriber<Boolean> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // An error whose message is exactly "未知错误:205" is reported as a successful send rather
            // than a failure; every other error message goes to failed.
            if (("未知错误:205".equals(e.getMessage()))) {
                mSendSmsCodeView.sendSmsCodeSuccess();
            } else {
                mSendSmsCodeView.failed(e.getMessage());
            }

        }

        @Override
        public void onNext(Boolean ret) {
            // Any emitted value, true or false, counts as success; ret itself is not inspected.
            mSendSmsCodeView.sendSmsCodeSuccess();
        }
    }

}
