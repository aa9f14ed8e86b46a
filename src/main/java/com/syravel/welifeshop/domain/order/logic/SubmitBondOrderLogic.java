/*
 * Submits a bond order in buy-now mode. setParams stores the caller's values, fixes pay type,
 * action, source app and an empty cart info, and computes the signature immediately through
 * EncryptionModeTool. Building the observable then sends all fields and that signature to
 * submitBondOrder.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import rx.Observable;

public class SubmitBondOrderLogic extends BaseOrderLogic
{
    private String mOrderAmount, mReceiver, mReceiverPhone, mReceiverAddress, mPayType, mAction, mPassword, mGoodsId,
            mCartInfo, mMerchantNo, mNote, mSignMsg, mSourceApp, mReqTime, mTag;

    private int mGoodsQuantity;

    public SubmitBondOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                OrderDataRepository dataRepository)
    {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String orderAmount, String receiver, String receiverPhone, String receiverAddress,
                          String password, String goodsId, String goodsQuantity, String merchantNo, String note,String reqTime,String tag)
    {
        mOrderAmount = orderAmount;
        mReceiver = receiver;
        mReceiverPhone = receiverPhone;
        mReceiverAddress = receiverAddress;
        // Pay type, action, cart info and source app are fixed here, not supplied by the caller,
        // and are sent unchanged with every request.
        mPayType = "6";
        mAction = "buyNow";
        mPassword = password;
        mGoodsId = goodsId;
        // Integer.valueOf throws NumberFormatException for null or non-numeric text such as "2x".
        // The fields after this line, including the signature, are then left unset.
        mGoodsQuantity = Integer.valueOf(goodsQuantity);
        mCartInfo = "";
        mMerchantNo = merchantNo;
        mNote = note;
        mSourceApp = "2";
        mReqTime = reqTime;
        mTag = tag;

        // The signature covers goods id, cart info, receiver phone, password, order amount (passed
        // as good_list_pay), source app and request time, so it must be computed after those
        // fields are assigned. Because setParams is the only setter, each new call recomputes it.
        mSignMsg = createSignMsg(mGoodsId, mCartInfo, mReceiverPhone, mPassword, mOrderAmount, mSourceApp,mReqTime);
    }

    /**
     * 订单加密串生成
     */
    public String createSignMsg(String goods_id, String cart_info, String receiver_phone, String password, String good_list_pay,
                                String sourceApp, String reqTime)
    {
        return EncryptionModeTool.toCreateOrderEncryption(goods_id,  cart_info,receiver_phone,password,
                good_list_pay,sourceApp,reqTime);
    }

    //提交订单
    @Override
    protected Observable buildUseCaseObservable()
    {
        // Fields are forwarded exactly as setParams left them, with quantity turned back into
        // text, so 2 becomes "2".
        return mDataRepository.submitBondOrder(mOrderAmount, mReceiver, mReceiverPhone, mReceiverAddress, mPayType,
                mAction, mPassword, mGoodsId, mGoodsQuantity + "", mCartInfo, mMerchantNo, mNote, mSourceApp,
                mReqTime, mSignMsg,mTag);
    }
}
