/*
 * Sends a point transfer to the repository with ten values from setParams and an optional message.
 * setParamsHaveMessage delegates to setParams and then sets the message, so every field is set in
 * one call. There is no validation step: buildUseCaseObservable forwards whatever is stored, nulls
 * included, straight to transfer.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class TransferLogic extends BasePointBusinessLogic {
    private String transferSource;
    private String transferNumber;
    private String tradeUserName;
    private String password;
    /**
     * Held as a string here, unlike the int score in the payment logic classes, and passed on
     * without parsing.
     */
    private String score;
    private String mPickupWay;
    private String mReceiver;
    private String mReceiverPhone;
    private String mReceiverAddress;
    private String mBuyerNote;
    /**
     * Starts empty, so a transfer built after only setParams sends an empty message rather than
     * null; setParams does not reset it, so a message from an earlier setParamsHaveMessage call
     * stays.
     */
    private String mMessage = "";


    public TransferLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String transferSource, String transferNumber, String tradeUserName, String password, String score, String pickupWay, String receiver,
                          String receiverPhone, String receiverAddress, String buyerNote) {
        this.transferSource = transferSource;
        this.transferNumber = transferNumber;
        this.tradeUserName = tradeUserName;
        this.password = password;
        this.score = score;
        mPickupWay = pickupWay;
        mReceiver = receiver;
        mReceiverPhone = receiverPhone;
        mReceiverAddress = receiverAddress;
        mBuyerNote = buyerNote;
    }

    public void setParamsHaveMessage(String transferSource, String transferNumber, String tradeUserName, String password, String score, String pickupWay, String receiver,
                                     String receiverPhone, String receiverAddress, String buyerNote, String message) {
        setParams(transferSource, transferNumber, tradeUserName, password, score, pickupWay, receiver,
                receiverPhone, receiverAddress, buyerNote);
        // Assigned after setParams, which leaves the message alone; passing null here replaces the
        // empty default with null.
        this.mMessage = message;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.transfer(transferSource, transferNumber, tradeUserName, password, score, mPickupWay, mReceiver,
                mReceiverPhone, mReceiverAddress, mBuyerNote, mMessage);
    }
}
