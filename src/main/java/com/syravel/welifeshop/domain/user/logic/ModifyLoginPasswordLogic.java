/*
 * Passes the telephone, new password, confirmation and old password from setParams straight to the
 * repository's modifyLoginPassword. No checks happen here, so empty or mismatched values reach the
 * repository unchanged, as do nulls when setParams was skipped.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

/**
 * 修改登录密码
 */
public class ModifyLoginPasswordLogic extends BaseUserLogic{

    // 电话号码
    private String mTelphone;
    // 新密码
    private String mPassword;
    // 确认新密码
    private String mRepassword;
    // 旧密码
    private String mOldpassword;

    public ModifyLoginPasswordLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    public void setParams(String telphone, String password, String repassword, String oldpassword) {
        this.mTelphone = telphone;
        this.mPassword = password;
        this.mRepassword = repassword;
        this.mOldpassword = oldpassword;
    }

    @Override
    protected Observable buildUseCaseObservable() {

        // The argument order matches setParams: telephone, new, confirm, old.
        return mUserDataRepository.modifyLoginPassword(mTelphone, mPassword, mRepassword, mOldpassword);

    }
}
