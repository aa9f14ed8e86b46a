/*
 * Requests a pay password reset for a phone number verified by an SMS code, passing both values
 * straight to the repository without validation.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

public class ResetPayPasswordLogic extends BaseUserLogic {

    /**
     * The fields are public, so callers can assign them directly instead of calling setParams;
     * either way the build forwards whatever they hold.
     */
    public String mTelphone;
    public String mSms_code;

    public ResetPayPasswordLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    public void setParams(String telphone, String sms_code) {
        this.mTelphone = telphone;
        this.mSms_code = sms_code;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mUserDataRepository.resetPayPassword(mTelphone, mSms_code);
    }

}
