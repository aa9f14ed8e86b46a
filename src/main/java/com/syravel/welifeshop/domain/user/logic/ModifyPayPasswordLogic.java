/*
 * Validates a new pay password, a telephone and the old pay password, and only then calls the
 * repository's modifyPayPassword. A failure is returned as an Observable error holding the message
 * verifyParams stored. setParams must run before the build.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

/**
 * 修改支付密码
 */
public class ModifyPayPasswordLogic extends BaseUserLogic {

    // 新密码
    private String mNewPassword;
    // 电话号码
    private String mTelephone;
    // 旧密码
    private String mOldPassword;

    private String mErrorMessage;

    public ModifyPayPasswordLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    /**
     * Parameter order is new password, telephone, old password, the same order in which
     * buildUseCaseObservable passes them on.
     */
    public void setParams(String newPassword, String phone, String oldPassword) {
        this.mNewPassword = newPassword;
        this.mTelephone = phone;
        this.mOldPassword = oldPassword;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return !verifyParams() ?
                Observable.error(new IllegalArgumentException(mErrorMessage)) :
                mUserDataRepository.modifyPayPassword(mNewPassword, mTelephone, mOldPassword);
    }

    /**
     * Checks run in order, new password, then a telephone of exactly 11 characters, then old
     * password, and stop at the first failure. Example: with a valid new password and telephone
     * "123", the message is "电话号码错误" and the old password is never examined.
     */
    private boolean verifyParams() {
        boolean result = false;

        if(null == mNewPassword || mNewPassword.isEmpty()) {
            mErrorMessage = "密码不能为空";
        } else {
            if(null == mTelephone || mTelephone.length() != 11) {
                mErrorMessage = "电话号码错误";
            } else {
                if(null == mOldPassword || mOldPassword.isEmpty()) {
                    mErrorMessage = "旧支付密码不能为空";
                } else {
                    result = true;
                }
            }
        }

        return result;

    }
}
