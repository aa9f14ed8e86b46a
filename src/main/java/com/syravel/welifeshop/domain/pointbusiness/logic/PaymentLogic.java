/*
 * Runs a general payment where the caller supplies the multiple and pickup way as strings.
 * setParams stores ten request values, and setParamsByBarter stores the same plus a barter id and
 * note. buildUseCaseObservable validates counterpart and password, then passes all twelve fields
 * to the repository's payment call, or returns an error observable naming the first failed check.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

/**
 * 支付。支持倍率、取货方式、买家留言、配送信息、真实姓名、换购信息
 */
public class PaymentLogic extends BasePointBusinessLogic {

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
     * Null until setParamsByBarter runs; setParams does not touch these two, so on a reused
     * instance they keep whatever the last barter call stored and are sent with the next payment.
     */
    private String mBarterId;
    private String mBarterNote;

    private String mErrorMessage;

    public PaymentLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                        PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(int score, String phoneOrNumber, String password, String multiple, String pickupWay,
                          String receiver, String receiverPhone, String receiverAddress, String buyerNote,
                          String realName) {
        mScore = score;
        mPhoneOrNumber = phoneOrNumber;
        mPassword = password;
        mMultiple = multiple;
        mPickupWay = pickupWay;
        mReceiver = receiver;
        mReceiverPhone = receiverPhone;
        mReceiverAddress = receiverAddress;
        mBuyerNote = buyerNote;
        mRealName = realName;
    }

    public void setParamsByBarter(int score, String phoneOrNumber, String password, String multiple, String
            pickupWay,
                                  String receiver, String receiverPhone, String receiverAddress, String buyerNote,
                                  String realName, String barter_id, String barter_note) {
        mScore = score;
        mPhoneOrNumber = phoneOrNumber;
        mPassword = password;
        mMultiple = multiple;
        mPickupWay = pickupWay;
        mReceiver = receiver;
        mReceiverPhone = receiverPhone;
        mReceiverAddress = receiverAddress;
        mBuyerNote = buyerNote;
        mRealName = realName;
        mBarterId = barter_id;
        mBarterNote = barter_note;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The barter fields are always passed, as null when no barter setter has run; validation
        // happens first, and a failure surfaces as onError instead of a repository call.
        return verifyParams() ? mDataRepository.payment(mScore, mPhoneOrNumber, mPassword, mMultiple,
                mPickupWay, mReceiver, mReceiverPhone, mReceiverAddress, mBuyerNote, mRealName, mBarterId,
                mBarterNote) : Observable.error(new IllegalArgumentException(mErrorMessage));
    }

    /**
     * Same two ordered checks as the member payment: a null or empty counterpart is reported ahead
     * of a missing password. Multiple, pickup way and score are not validated here, so any string
     * or number is forwarded.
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
