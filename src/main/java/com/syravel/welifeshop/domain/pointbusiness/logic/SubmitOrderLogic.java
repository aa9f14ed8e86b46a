/*
 * Submits an order through the repository's submitOrder call using nine values stored by
 * setParams. buildUseCaseObservable validates score, counterpart and password first, and on
 * failure returns an error observable carrying the message of the first failed check instead of
 * calling the repository. setParams must run before each build, since the fields otherwise start
 * as zero or null and the score check would fail.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class SubmitOrderLogic extends BasePointBusinessLogic {

    private int mScore;
    private String mPhoneOrNumber;
    /**
     * Separate from mPhoneOrNumber and not validated; it is forwarded exactly as given, null
     * included.
     */
    private String mPhone;
    private String mPassword;
    private String mTradeUserName;
    private String mMessage;
    private String mAccountName;
    private String mAccountBank;
    private String mAccountCardNum;

    private String mErrorMessage;

    public SubmitOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                            PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(int score, String phoneOrNumber, String phone, String password,
                          String tradeUserName, String message, String accountName, String accountBank,
                          String accountCardNum) {
        mScore = score;
        mPhoneOrNumber = phoneOrNumber;
        mPhone = phone;
        mPassword = password;
        mTradeUserName = tradeUserName;
        mMessage = message;
        mAccountName = accountName;
        mAccountBank = accountBank;
        mAccountCardNum = accountCardNum;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The ternary calls verifyParams before reading mErrorMessage, so the exception text
        // matches the check that just failed.
        return verifyParams() ? mDataRepository.submitOrder(mScore, mPhoneOrNumber, mPhone, mPassword,
                mTradeUserName, mMessage, mAccountName, mAccountBank, mAccountCardNum) :
                Observable.error(new IllegalArgumentException(mErrorMessage));
    }

    /**
     * A zero or negative score is rejected first. The counterpart check rejects null and the
     * empty string. The password must be non-empty.
     */
    private boolean verifyParams() {
        boolean result = false;
        // Example: a score of 0 with an empty counterpart reports only the score message, since
        // the chain stops at the first failure.
        if (mScore <= 0) {
            mErrorMessage = "积分不符";
        } else if (mPhoneOrNumber == null || mPhoneOrNumber.isEmpty()) {
            mErrorMessage = "对方手机号或者会员编号不能为空";
        } else if (mPassword == null || mPassword.isEmpty()) {
            mErrorMessage = "支付密码不能为空";
        } else {
            result = true;
        }

        return result;
    }
}
