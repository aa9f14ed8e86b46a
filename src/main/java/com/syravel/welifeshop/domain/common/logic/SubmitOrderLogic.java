/*
 * Checks the order-settlement input stored by setParams and, if it passes, returns the
 * repository's submitOrder Observable. If a check fails, it returns an Observable that fails with
 * IllegalArgumentException, carrying the message of the first failed check. setParams must run
 * before buildUseCaseObservable, because only the stored fields are read.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 提交订单结算流程
 */

public class SubmitOrderLogic extends BaseCommonLogic {

    /**
     * Must be positive; zero or a negative value fails validation.
     */
    private int mScore;//扣除的积分
    private String mPhoneOrNumber;//手机号或者会员编号
    private String mPhone;
    private String mPassword;//支付密码
    private String mTradeUserName;//买方姓名
    private String mMessage;//买方留言
    private String mAccountName;//收款开户名
    private String mAccountBank;//收款银行
    private String mAccountCardNum;//银行账户
    /**
     * Set by verifyParams to the message of the first failed check and used as the exception
     * message. It keeps its last value even after a later check passes.
     */
    private String mErrorMessage;

    public SubmitOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    public void setParams(int score, String phoneOrNumber,
                          String phone, String password, String tradeUserName, String message, String accountName, String accountBank, String accountCardNum) {
        this.mScore = score;
        this.mPhoneOrNumber = phoneOrNumber;
        this.mPhone = phone;
        this.mPassword = password;
        this.mTradeUserName = tradeUserName;
        this.mMessage = message;
        this.mAccountName = accountName;
        this.mAccountBank = accountBank;
        this.mAccountCardNum = accountCardNum;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Validation runs every time the Observable is built, so values set by a later setParams
        // call are checked again. A failure is delivered as an Observable error rather than
        // thrown.
        if (!verifyParams()) {
            return Observable.error(new IllegalArgumentException(mErrorMessage));
        }
        return mCommonDataRepository.submitOrder(mScore, mPhoneOrNumber, mPhone, mPassword, mTradeUserName, mMessage, mAccountName, mAccountBank, mAccountCardNum);
    }

    /**
     * Checks run in a fixed order and stop at the first failure; for example, a score of 0 with a
     * null password reports only the score message. Phone and password must be non-null and
     * non-empty, while phoneOrNumber need only be non-null, so an empty string passes.
     */
    private boolean verifyParams() {
        boolean flag = false;

        if (mScore <= 0) {
            mErrorMessage = "积分不符";
        } else if (mPhoneOrNumber == null) {
            mErrorMessage = "对方手机号或者会员编号不能为空";
        } else if (mPhone == null || mPhone.isEmpty()) {
            mErrorMessage = "手机号不能为空";
        } else if (mPassword == null || mPassword.isEmpty()) {
            mErrorMessage = "支付密码不能为空";
        } else {
            flag = true;
        }

        return flag;
    }
}
