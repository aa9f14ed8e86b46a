/*
 * Runs a two-step check on the logged-in user and reports each step through a listener. Step one
 * reads the phone number from UserSession and calls PhoneIsMustSetListener with false when the
 * number passes verify, otherwise with true. Only a passing phone leads to step two. Step two
 * executes NeedSetPasswordLogic and forwards its Boolean to SetPayPasswordListener, treating any
 * error as false. Both listeners must be set before execute() is called, since they are called
 * without a null check.
 */
package com.syravel.welifeshop.util;

import android.text.TextUtils;

import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.NeedSetPasswordLogic;
import com.syravel.welifeshop.presentation.DefaultSubscriber;

public class IsShowSetPasswordMgr {

    /**
     * 手机是否必须绑定
     */
    public interface PhoneIsMustSetListener {
        void phoneIsMustSet(boolean isMustSet);
    }

    /**
     * 是否第一次设置支付密码
     */
    public interface SetPayPasswordListener {
        void isFirstSetPayPassword(boolean isFirst);
    }

    /**
     * Injected through the constructor; executed at most once per execute() call, and only when
     * the phone check passes.
     */
    private NeedSetPasswordLogic mNeedSetPasswordLogic;

    public void setPhoneIsMustSetListener(
            PhoneIsMustSetListener phoneIsMustSetListener) {
        mPhoneIsMustSetListener = phoneIsMustSetListener;
    }

    public void setPayPasswordListener(
            SetPayPasswordListener setPayPasswordListener) {
        mSetPayPasswordListener = setPayPasswordListener;
    }

    private PhoneIsMustSetListener mPhoneIsMustSetListener;
    private SetPayPasswordListener mSetPayPasswordListener;

    public IsShowSetPasswordMgr(NeedSetPasswordLogic needSetPassword) {
        this.mNeedSetPasswordLogic = needSetPassword;
    }

    /**
     * The phone listener is called on every run; the password listener is called later and
     * asynchronously, and only if this first step returned true.
     */
    public void execute() {
        boolean isExecuteSetPhone = isExecuteSetPhone();

        if (isExecuteSetPhone) {

            executewSetPassword();
        }
    }

    /***
     * 1.
     * 验证设置手机,验证通过的话
     *
     * 进行步骤2的验证
     *
     */
    private boolean isExecuteSetPhone() {

        // Reads the stored user model at call time, so the result reflects whoever is logged in
        // when execute() runs.
        String phone = UserSession.getInstance().getUserModel()
                .getTelphone();

        // true tells the listener no phone needs to be set (false) and lets step two run; false
        // reports true and stops here.
        boolean isTrue = verify(phone);

        if (isTrue) {

            mPhoneIsMustSetListener.phoneIsMustSet(false);

            return true;
        } else {

            mPhoneIsMustSetListener.phoneIsMustSet(true);

            return false;
        }
    }

    /**
     * An empty or null phone fails at once. Otherwise the phone passes only when
     * StringTool.getCharNumber returns at least 1 for '*', so a value without any '*' fails and
     * the user is asked to set a phone.
     */
    private boolean verify(String phone) {

        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        if (StringTool.getCharNumber(phone,
                '*') >= 1) {
            return true;
        }

        return false;
    }

    /***
     * 2.
     * 当前登录用户第一次是否设置支付密码
     */
    private void executewSetPassword() {

        // The result arrives through the subscriber rather than as a return value; onNext forwards
        // the Boolean unchanged and onCompleted does nothing.
        mNeedSetPasswordLogic
                .execute(new DefaultSubscriber<Boolean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable arg0) {
                        // 错误的话，认为不需要设置密码
                        mSetPayPasswordListener.isFirstSetPayPassword(false);
                    }

                    @Override
                    public void onNext(Boolean t) {

                        if (t) {
                            // 设置支付密码
                            mSetPayPasswordListener
                                    .isFirstSetPayPassword(true);
                        } else {

                            // 第一次设置密码为否的话，就不需要设置密码了
                            mSetPayPasswordListener
                                    .isFirstSetPayPassword(false);
                        }
                    }
                });
    }
}
