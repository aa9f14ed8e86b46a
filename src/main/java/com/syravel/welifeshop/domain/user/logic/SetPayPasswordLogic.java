/*
 * Sets a new pay password, using the phone number and the login password as confirmation.
 * setParams stores the three values, and buildUseCaseObservable validates them before calling the
 * repository. A validation failure comes back as an error observable carrying the message from
 * verifyParams.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

public class SetPayPasswordLogic extends BaseUserLogic {

    /**
     * Written by verifyParams on the first failing check, and read only when verification returns
     * false, so it always holds the message for the current failure.
     */
    private String mErrorMessage;

    private String mNewPassword;
    private String mTelephone;
    private String mOldPassword;

    public SetPayPasswordLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    public void setParams(String mNewPassword, String my_mobile, String mOldPassword) {
        this.mNewPassword = mNewPassword;
        this.mTelephone = my_mobile;
        this.mOldPassword = mOldPassword;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (verifyParams()) {
            return mUserDataRepository.setPayPassword(mNewPassword, mTelephone, mOldPassword);
        }

        return Observable.error(new IllegalArgumentException(mErrorMessage));
    }

    /**
     * Checks run in a fixed order and stop at the first failure: new password non-empty, then
     * phone exactly 11 characters, then old password non-empty. For example, a 10-character phone
     * fails with the phone message even when the old password is also empty.
     */
    private boolean verifyParams() {

        if (mNewPassword == null || mNewPassword.isEmpty()) {
            mErrorMessage = "密码不能为空";
            return false;
        }

        // Length is the only phone rule and the characters are not inspected, so any 11-character
        // string passes.
        if (mTelephone == null || mTelephone.length() != 11) {
            mErrorMessage = "电话号码错误";
            return false;
        }

        if (mOldPassword == null || mOldPassword.isEmpty()) {
            mErrorMessage = "登陆密码不能为空";
            return false;
        }

        return true;
    }

}
