/*
 * Updates the user's profile. setParams stores phone, username, password, nickname, email, old
 * password and id number. The build validates three of them and forwards all seven to the
 * repository, or returns an error observable built by DomainErrorManager holding the validation
 * message.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

public class UpdateUserInfoLogic extends BaseUserLogic {

    private String mPhone;
    private String mUsername;
    private String mPassword;
    private String mNickname;
    private String mEmail;
    private String mErrorMessage;

    /**
     * The old password and id number, like the password and email, are forwarded without any
     * check, so null values reach the repository.
     */
    private String mOldPwd;
    private String mIdNo;


    public UpdateUserInfoLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    /**
     * The last argument is named id but is stored as mIdNo; keep the argument order in step with
     * the repository call below.
     */
    public void setParams(String phone, String username, String pwd, String nickname, String email, String oldPwd, String id) {
        this.mPhone = phone;
        this.mUsername = username;
        this.mPassword = pwd;
        this.mNickname = nickname;
        this.mEmail = email;
        this.mOldPwd = oldPwd;
        this.mIdNo = id;
    }

    @Override
    protected Observable buildUseCaseObservable() {

        if (verifyParams()) {
            return mUserDataRepository.updateUserInfo(mPhone, mUsername, mPassword, mNickname, mEmail,mOldPwd,mIdNo);
        }

        return Observable.error(DomainErrorManager.getIllegalArgumentException(mErrorMessage));
    }

    /**
     * Checks stop at the first failure: phone exactly 11 characters, then username non-empty, then
     * nickname non-empty. For example, a 12-character phone is reported even when both names are
     * empty.
     */
    private boolean verifyParams() {

        if (mPhone == null || mPhone.length() != 11) {
            mErrorMessage = "电话号码错误";
            return false;
        }

        if (mUsername == null || mUsername.isEmpty()) {
            mErrorMessage = "用户姓名不能为空";
            return false;
        }

        if (mNickname == null || mNickname.isEmpty()) {
            mErrorMessage = "真实姓名不能为空";
            return false;
        }

        return true;
    }
}
