/*
 * Checks a telephone number and a new password and, if both pass, asks the repository to reset the
 * password with an SMS code and a country code. setParamsByFindPassword must come first. A failed
 * check becomes an Observable error carrying the message verifyParams set.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

/**
 * 查找密码
 */
public class FindPasswordLogic extends BaseUserLogic{

    private String mTelephone;
    private String mSmsCode;
    private String mNewPassord;
    private String mCountryCode;

    private String mErrorMessage;

    public FindPasswordLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    public void setParamsByFindPassword(String tel, String smsCode, String newPassword, String country_code) {
        this.mTelephone = tel;
        this.mSmsCode = smsCode;
        this.mNewPassord = newPassword;
        this.mCountryCode = country_code;
    }
    @Override
    protected Observable buildUseCaseObservable() {
        return !verifyParams() ?
                Observable.error(new IllegalArgumentException(mErrorMessage)) :
                mUserDataRepository.findPassword(mTelephone, mSmsCode, mNewPassord, mCountryCode);
    }

    /**
     * Only two checks run, telephone first: the telephone must be exactly 11 characters and the
     * new password non-empty. The SMS code and country code pass through unchecked, even when
     * null.
     */
    private boolean verifyParams() {
        boolean result = false;

        if(null == mTelephone || mTelephone.length() != 11) {
            mErrorMessage = "电话号码错误";
        } else {
            if(null == mNewPassord || mNewPassord.isEmpty()){
                mErrorMessage = "密码不能为空";
            } else {
                result = true;
            }
        }

        return result;

    }
}
