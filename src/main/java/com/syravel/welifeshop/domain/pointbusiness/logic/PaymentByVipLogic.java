/*
 * Prepares and runs a member payment against the point-business repository. A caller first picks
 * one of four setters, which store the same eight caller values and differ only in the fixed
 * multiple ("3" or "2") and pickup way ("1" or "2") they record. buildUseCaseObservable then
 * checks the stored counterpart and password, and either hands all ten fields to paymentByVip or
 * returns an error observable. State lives in instance fields, so a setter must run before each
 * build, and a later setter call replaces every request field.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

/**
 * 会员支付。支持倍率、当面交易和快递、买家留言、配送信息、真实姓名
 */
public class PaymentByVipLogic extends BasePointBusinessLogic {

    private int mScore;
    private String mPhoneOrNumber;
    private String mPassword;
    private String mMultiple;
    private String mPickupWay;
    private String mReceiver;
    private String mReceiverPhone;
    private String mReceiverAddress;
    private String mBuyerNote;
    private String mRealName;

    /**
     * Written only by verifyParams when a check fails and read in the same build right after it; a
     * stale value from an earlier failure is never used, because a passing check takes the
     * repository branch.
     */
    private String mErrorMessage;

    public PaymentByVipLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                             PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Pins multiple "3" and pickup way "1"; the other three setters repeat this pattern for the
     * remaining combinations, so adding a case means one more setter that writes all ten fields.
     */
    public void setParamsBy3MultipleAndFaceToFaceTrade(int score, String phoneOrNumber, String password,
                                                       String receiver, String receiverPhone, String receiverAddress,
                                                       String buyerNote, String realName) {
        mScore = score;
        mPhoneOrNumber = phoneOrNumber;
        mPassword = password;
        mMultiple = "3";
        mPickupWay = "1";
        mReceiver = receiver;
        mReceiverPhone = receiverPhone;
        mReceiverAddress = receiverAddress;
        mBuyerNote = buyerNote;
        mRealName = realName;
    }

    public void setParamsBy3MultipleAndExpress(int score, String phoneOrNumber, String password,
                                               String receiver, String receiverPhone, String receiverAddress,
                                               String buyerNote, String realName) {
        mScore = score;
        mPhoneOrNumber = phoneOrNumber;
        mPassword = password;
        mMultiple = "3";
        mPickupWay = "2";
        mReceiver = receiver;
        mReceiverPhone = receiverPhone;
        mReceiverAddress = receiverAddress;
        mBuyerNote = buyerNote;
        mRealName = realName;
    }

    public void setParamsBy2MultipleAndFaceToFaceTrade(int score, String phoneOrNumber, String password,
                                                       String receiver, String receiverPhone, String receiverAddress,
                                                       String buyerNote, String realName) {
        mScore = score;
        mPhoneOrNumber = phoneOrNumber;
        mPassword = password;
        mMultiple = "2";
        mPickupWay = "1";
        mReceiver = receiver;
        mReceiverPhone = receiverPhone;
        mReceiverAddress = receiverAddress;
        mBuyerNote = buyerNote;
        mRealName = realName;
    }

    public void setParamsBy2MultipleAndExpress(int score, String phoneOrNumber, String password,
                                               String receiver, String receiverPhone, String receiverAddress,
                                               String buyerNote, String realName) {
        mScore = score;
        mPhoneOrNumber = phoneOrNumber;
        mPassword = password;
        mMultiple = "2";
        mPickupWay = "2";
        mReceiver = receiver;
        mReceiverPhone = receiverPhone;
        mReceiverAddress = receiverAddress;
        mBuyerNote = buyerNote;
        mRealName = realName;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // verifyParams runs before the ternary picks a branch, so mErrorMessage is already set
        // when the error branch builds its exception; invalid input reaches subscribers as onError
        // with an IllegalArgumentException, and the repository is not called.
        return verifyParams() ? mDataRepository.paymentByVip(mScore, mPhoneOrNumber, mPassword, mMultiple,
                mPickupWay, mReceiver, mReceiverPhone, mReceiverAddress, mBuyerNote, mRealName) :
                Observable.error(new IllegalArgumentException(mErrorMessage));
    }

    /**
     * Checks counterpart, then password, and stops at the first blank one: an empty counterpart
     * together with an empty password reports only the counterpart message. Score, receiver
     * fields, note and real name are not checked, so zero or null values pass through.
     */
    private boolean verifyParams() {
        boolean result = false;
        if (mPhoneOrNumber == null || mPhoneOrNumber.isEmpty()) {
            mErrorMessage = "对方手机号或者会员编号不能为空";
        } else if (mPassword == null || mPassword.isEmpty()) {
            mErrorMessage = "支付密码不能为空";
        } else {
            result = true;
        }

        return result;
    }
}
