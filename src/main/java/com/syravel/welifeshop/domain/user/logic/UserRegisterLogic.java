/*
 * Checks the registration input and, if every check passes, asks the user repository to register.
 * If a check fails, it returns an error observable whose message names the first failed check.
 * Callers set the shared fields through setCommonParams and may pick a register type through one
 * of the three type setters before the observable is built. The validation methods pass their
 * result back through the mErrorMessage field, which buildUseCaseObservable reads when a check
 * fails.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

public class UserRegisterLogic extends BaseUserLogic {
    private final String kTypeNormal = "1";
    private final String kTypeBehalf = "2";
    private final String kTypeShare = "3";

    private String mPhone;
    private String mSmsCode;
    private String mPassword;
    private String mRepeatPassword;
    private String mUsername;
    /**
     * The type defaults to normal ("1"), so if no type setter is called, only the common checks
     * apply.
     */
    private String mRegisterType = kTypeNormal;
    private String mRecommendUserId;
    private String mScore;
    private String mRecommendPhone;
    private String areaPhoneCode;

    private String mErrorMessage;

    public UserRegisterLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    /**
     * Switches to type "2". verifyBehalfRegisterParams will then require a non-empty recommend
     * user id and score and a non-null recommend phone.
     */
    public void setBehalfRegisterParams(String recommendUserId, String score, String phone) {
        mRecommendUserId = recommendUserId;
        mScore = score;
        mRecommendPhone = phone;
        mRegisterType = kTypeBehalf;
    }

    public void setShareRegisterParams(String phone) {
        mRecommendPhone = phone;
        mRegisterType = kTypeShare;
    }

    /**
     * Normal type never checks mRecommendPhone, but the value is still sent to the repository.
     * mRecommendUserId and mScore from an earlier setBehalfRegisterParams call are not cleared
     * here, so they are still passed on.
     */
    public void setNorRegisterParams(String phone){
        mRecommendPhone = phone;
        mRegisterType = kTypeNormal;
    }

    public void setCommonParams(String phone, String smsCode, String password, String repeatPassword, String username, String areaPhoneCode) {
        mPhone = phone;
        mSmsCode = smsCode;
        mPassword = password;
        mRepeatPassword = repeatPassword;
        mUsername = username;
        this.areaPhoneCode =areaPhoneCode;
    }
    @Override
    protected Observable buildUseCaseObservable() {
        // Validation runs each time the observable is built, so it sees the latest setter values.
        // A failure is not thrown; it is delivered to the subscriber's onError as an
        // IllegalArgumentException.
        return verifyParams()
                ? mUserDataRepository.userRegister(mPhone, mUsername, mPassword, mRegisterType, mSmsCode,
                mRecommendPhone, mScore, mRecommendUserId,this.areaPhoneCode)
                : Observable.error(new IllegalArgumentException(mErrorMessage));
    }

    /**
     * The checks run in a fixed order and the first failure decides the message. For example, a
     * null phone and an empty password together report only the phone error. The phone is only
     * null-checked, so "" passes. A null repeat password with a non-empty password fails the
     * equals check.
     */
    private boolean verifyParams() {
        boolean verify = false;

        if (mPhone == null) {
            mErrorMessage = "电话号码错误";
        } else if (mPassword == null || mPassword.length() == 0) {
            mErrorMessage = "密码不能为空";
        } else if (!mPassword.equals(mRepeatPassword)) {
            mErrorMessage = "2次输入密码不一致";
        } else if (kTypeNormal.equals(mRegisterType)) {
            verify = true;
        } else if (kTypeBehalf.equals(mRegisterType)) {
            verify = verifyBehalfRegisterParams();
        } else if (kTypeShare.equals(mRegisterType)) {
            verify = verifyShareRegisterParams();
        } else {
            mErrorMessage = "无效的注册类型";
        }

        return verify;
    }

    /**
     * The recommend user id and the score must be non-null and non-empty. The recommend phone only
     * has to be non-null.
     */
    private boolean verifyBehalfRegisterParams() {
        boolean verify = false;

        if (mRecommendUserId == null || mRecommendUserId.length() == 0) {
            mErrorMessage = "推荐用户ID不能为空";
        } else if (mScore == null || mScore.length() == 0) {
            mErrorMessage = "赠送积分不能为空";
        } else {
            if (mRecommendPhone == null) {
                mErrorMessage = "推荐用户电话号码不合法";
            } else {
                verify = true;
            }
        }

        return verify;
    }

    /**
     * For share registration the only extra rule is a non-null recommend phone.
     */
    private boolean verifyShareRegisterParams() {
        boolean verify = false;

        if (mRecommendPhone == null) {
            mErrorMessage = "推荐用户电话号码不合法";
        } else {
            verify = true;
        }

        return verify;
    }
}
