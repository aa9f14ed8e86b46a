/*
 * Logs a user in. setParams encrypts the password, hashes the device code and builds a signature.
 * The build validates the inputs, clears the static API token, sends the login request and stores
 * a returned user in UserSession. A validation failure becomes an error observable. Because the
 * session is written inside map, it changes only when the repository emits a non-null model.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.model.UserModel;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;
import com.syravel.welifeshop.domain.util.Md5Tool;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class UserLoginLogic extends BaseUserLogic {

    private String mUsername;
    private String mPassword;
    private String mType;
    private String mMd5UniqueCode;
    private String mSignmsg;
    private String mErrorMessage;
    private String mNewUniqueCode;

    /**
     * Accepted login types, matched exactly and case-sensitively by List.contains; e.g. "Phone" or
     * a null type fails verification.
     */
    private final List<String> mLoginTypes;

    public UserLoginLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);

        mLoginTypes = Arrays.asList("phone", "username", "usernumber");
    }

    /**
     * The password is encrypted as soon as it arrives, and the device flag is stored as its MD5.
     * The signature is built from type, versionCode and the constant "2". new_unique_code is kept
     * unhashed. Later validation therefore sees the encrypted password, not the raw input.
     */
    public void setParams(String username, String pwd, String type, String onlyPhoneFlag, String versionCode, String new_unique_code) {
        this.mUsername = username;
        this.mPassword = EncryptionModeTool.encryptionPassword(pwd);
        this.mType = type;
        this.mMd5UniqueCode = Md5Tool.md5(onlyPhoneFlag);
        this.mSignmsg = EncryptionModeTool.encryptionLoginParams(type,versionCode, "2");
        this.mNewUniqueCode = new_unique_code;
    }

    @Override
    protected Observable buildUseCaseObservable() {

        if (verifyParams()) {
            // The static token is cleared before the login request is created, so the request does
            // not carry a token from a previous session.
            ApiTokenManagerImpl.sToken = "";
            return mUserDataRepository.userLogin(mUsername, mPassword, mType, mMd5UniqueCode, mSignmsg,mNewUniqueCode).map(new Func1<UserModel, UserModel>() {

                @Override
                public UserModel call(UserModel userModel) {

                    // A null model is passed on without touching the session; a non-null one
                    // replaces the session's user data before subscribers receive it.
                    if (userModel != null) {
                        UserSession.getInstance().setUserData(userModel);
                    }

                    return userModel;
                }
            });
        }

        return Observable.error(new IllegalArgumentException(mErrorMessage));
    }

    /**
     * Checks username, then the stored password, then login type, and stops at the first failure.
     * The password check applies to the value returned by encryptionPassword, not to the text the
     * user typed.
     */
    private boolean verifyParams() {
        if (mUsername == null || mUsername.isEmpty()) {
            mErrorMessage = "用户姓名不能为空";
            return false;
        }

        if (mPassword == null || mPassword.isEmpty()) {
            mErrorMessage = "密码不能为空";
            return false;
        }

        if (!mLoginTypes.contains(mType)) {
            mErrorMessage = "无效的登陆类型";
            return false;
        }

        return true;
    }
}
