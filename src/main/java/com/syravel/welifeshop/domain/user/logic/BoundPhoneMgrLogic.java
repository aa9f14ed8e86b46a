/*
 * Groups three use cases for binding, unbinding and querying a device unique code, plus a static
 * check shared by the first two. The bind and unbind classes differ only in the repository method
 * they call. In both, setLoginLogParams encrypts the two passwords, fixes the app type and
 * computes a signature. buildUseCaseObservable then runs checkParams on those stored values and
 * either calls the repository or returns an Observable error. The status query takes no input.
 */
package com.syravel.welifeshop.domain.user.logic;

import android.text.TextUtils;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import rx.Observable;

/**
 *  绑定手机设备相关
 */
public class BoundPhoneMgrLogic {

    /**
     * Static, so one message slot is shared by every instance of both nested classes;
     * buildUseCaseObservable reads it straight after checkParams returns false.
     */
    private static String mHint_Error;

    /**
     * Returns true only when all three values are non-empty, checked in the order pay password,
     * login password, unique code. TextUtils.isEmpty treats null as empty, so building before
     * setLoginLogParams yields "请填写支付密码".
     */
    private static boolean checkParams(String payPassword, String loginPassword, String uniqueCode) {

        boolean checkResult = false;
        if (TextUtils.isEmpty(payPassword)) {
            mHint_Error = "请填写支付密码";
        } else if (TextUtils.isEmpty(loginPassword)) {
            mHint_Error = "请填写登录密码";
        } else if (TextUtils.isEmpty(uniqueCode)) {
            mHint_Error = "获取手机唯一码失败";
        } else {
            checkResult = true;
        }
        return checkResult;
    }

    /**
     * 绑定手机
     */
    public static class BandOnlyPhoneIDLogic extends BaseUserLogic {


        private String mPaypassWord;
        private String mLoginPassword;
        private String mUniqueCode;
        private String mAppType;
        private String mSignMsg;

        public BandOnlyPhoneIDLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        /**
         * Order matters here: the signature is computed from the already-encrypted passwords, the
         * raw unique code and the app type "2", so those fields must be assigned first.
         */
        public void setLoginLogParams(String paypassWord, String loginPassword, String uniqueCode) {
            this.mPaypassWord = EncryptionModeTool.encryptionPayPassword(paypassWord);
            this.mLoginPassword = EncryptionModeTool.encryptionPassword(loginPassword);
            this.mUniqueCode = uniqueCode;
            this.mAppType = "2";
            this.mSignMsg = EncryptionModeTool.toSignMsg(mPaypassWord, mLoginPassword, mUniqueCode, mAppType);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // The check sees the stored, encrypted passwords, not the raw input.
            return checkParams(mPaypassWord, mLoginPassword, mUniqueCode) ? mUserDataRepository.bandOnlyPhoneID(mPaypassWord, mLoginPassword, mUniqueCode,
                    mAppType, mSignMsg) : Observable.error(new IllegalArgumentException(mHint_Error));
        }
    }

    /**
     * 解绑手机
     */
    public static class RemoveOnlyPhoneIDLogic extends BaseUserLogic {

        private String mPaypassWord;
        private String mLoginPassword;
        private String mUniqueCode;
        private String mAppType;
        private String mSignMsg;

        public RemoveOnlyPhoneIDLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        /**
         * Same steps as the bind variant; the signature is again built from the encrypted values.
         */
        public void setLoginLogParams(String paypassWord, String loginPassword, String uniqueCode) {
            this.mPaypassWord = EncryptionModeTool.encryptionPayPassword(paypassWord);
            this.mLoginPassword = EncryptionModeTool.encryptionPassword(loginPassword);
            this.mUniqueCode = uniqueCode;
            this.mAppType = "2";
            this.mSignMsg = EncryptionModeTool.toSignMsg(mPaypassWord, mLoginPassword, mUniqueCode, mAppType);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return checkParams(mPaypassWord, mLoginPassword, mUniqueCode) ? mUserDataRepository.removeOnlyPhoneID(mPaypassWord, mLoginPassword, mUniqueCode, mAppType, mSignMsg)
                    : Observable.error(new IllegalArgumentException(mHint_Error));
        }
    }

    /**
     * 获取绑定状态
     */
    public static class IsBounudOnlyIDLogic extends BaseUserLogic {
        public IsBounudOnlyIDLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);

        }

        @Override
        protected Observable buildUseCaseObservable() {
            // Takes no parameters and does no checking.
            return mUserDataRepository.isBounudOnlyID();
        }
    }

}
