/*
 * Submits an order through the repository's otherpaySubmitOrder in one of two modes.
 * setShoppingCartParams or setNowBuyParams picks the mode by setting the action, and whichever
 * runs last wins. setParamsM supplies the amount, receiver details and pay type, and setParamsO
 * supplies the merchant number and note. Building the observable validates in a fixed order and
 * returns the first failing message as an error; otherwise every field is forwarded.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.util.ArgumentChecker;

import rx.Observable;

public class OtherpaySubmitOrderLogic extends BaseOrderLogic
{
    /**
     * These action strings are shared by the mode setters, the mode check in checkParams and the
     * repository call.
     */
    private final String kActionCart = "addCart";

    private final String kActionBuyNow = "buyNow";

    private String mOrderAmount;

    private String mReceiver;

    private String mReceiverPhone;

    private String mReceiverAddress;

    private String mPayType;

    private String mAction;

    private String mGoodsId;

    private int mGoodsQuantity;

    private String mCartInfo;

    private String mMerchantNo;

    private String mNote;

    private String mTag;

    private String mErrorMessage;

    public OtherpaySubmitOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, OrderDataRepository dataRepository)
    {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Any goods id, quantity and tag left from an earlier setNowBuyParams call stay in place and
     * are still sent with the request.
     */
    public void setShoppingCartParams(String cartInfo)
    {
        mAction = kActionCart;
        mCartInfo = cartInfo;
    }

    public void setNowBuyParams(String goodsId, int goodsQuantity, String tag)
    {
        mAction = kActionBuyNow;
        mGoodsId = goodsId;
        mGoodsQuantity = goodsQuantity;

        mTag = tag;
    }

    public void setParamsM(String orderAmount, String receiver, String receiverPhone, String receiverAddress, String payType)
    {
        mOrderAmount = orderAmount;
        mReceiver = receiver;
        mReceiverPhone = receiverPhone;
        mReceiverAddress = receiverAddress;
        mPayType = payType;
    }

    public void setParamsO(String merchantNo, String note)
    {
        mMerchantNo = merchantNo;
        mNote = note;
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        if (!checkParams())
        {
            return Observable.error(DomainErrorManager.getIllegalArgumentException(mErrorMessage));
        }

        // Quantity is sent as text, so 3 becomes "3". In cart mode without an earlier buy-now call
        // it stays 0 and is sent as "0".
        return mDataRepository.otherpaySubmitOrder(mOrderAmount, mReceiver, mReceiverPhone, mReceiverAddress, mPayType, mAction, mGoodsId, mGoodsQuantity+"", mCartInfo, mMerchantNo, mNote, mTag);
    }

    /**
     * Checks run amount, receiver, address, phone, then mode, so when both receiver and phone are
     * empty the receiver message wins. Merchant number, note, tag and pay type are not checked.
     */
    private boolean checkParams()
    {
        if (ArgumentChecker.isEmpty(mOrderAmount))
        {
            mErrorMessage = "订单金额不能为空";
            return false;
        }
        if (ArgumentChecker.isEmpty(mReceiver))
        {
            mErrorMessage = "联系人信息不能为空";
            return false;
        }
        if (ArgumentChecker.isEmpty(mReceiverAddress))
        {
            mErrorMessage = "联系人地址不能为空";
            return false;
        }
        if (ArgumentChecker.isEmpty(mReceiverPhone))
        {
            mErrorMessage = "电话号码错误";
            return false;
        }

        if (kActionBuyNow.equals(mAction))
        {
            if (ArgumentChecker.isEmpty(mGoodsId))
            {
                mErrorMessage = "商品ID不能为空";
                return false;
            }
            if (mGoodsQuantity <= 0)
            {
                mErrorMessage = "商品数量无效";
                return false;
            }
        }
        else if (kActionCart.equals(mAction))
        {
            if (ArgumentChecker.isEmpty(mCartInfo))
            {
                mErrorMessage = "购物车信息不能为空";
                return false;
            }
        }
        else
        {
            // Reached when neither mode setter was called, since the action then stays null.
            mErrorMessage = "Action异常";
            return false;
        }

        return true;
    }
}
