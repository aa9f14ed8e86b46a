/*
 * Validates, signs and submits a shop order through the order repository. Callers first choose
 * cart or buy-now mode with one of two setters, fill buyer and payment fields with setParamsM and
 * optional fields with setParamsO, then build the observable. buildUseCaseObservable runs
 * checkParams, computes mSignMsg from the current fields and hands them all to submitOrder. All
 * input lives in mutable instance fields, so every setter must run before building, and a value
 * stays until a later call overwrites it.
 */
package com.syravel.welifeshop.domain.order.logic;

import android.text.TextUtils;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.util.ArgumentChecker;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import rx.Observable;

public class SubmitOrderLogic extends BaseOrderLogic {

    /**
     * Values of mAction. checkParams compares mAction against them to decide which goods fields
     * must be present, and the chosen value is sent as the action argument.
     */
    private final String kActionCart = "addCart";
    private final String kActionBuyNow = "buyNow";//立即购买

    /**
     * Stays null until one of the two mode setters runs, which checkParams then reports as an
     * action error.
     */
    private String mAction;//addCart 购物车结算 buyNow 立即购买
    private String mGoodsId;
    /**
     * Sent as text via mGoodsQuantity + "", so an unset quantity goes out as "0". It is only
     * checked for being positive in buy-now mode.
     */
    private int mGoodsQuantity;
    private String mTag;//物品标签
    private String mCartInfo;
    private String mMerchantNo;
    private String mNote;

    private String mSourceApp;//接入渠道
    private String mReqTime;
    private String mSignMsg;
    private String mErrorMessage;
    private String mConsignee;
    //组参数M
    private String mOrderAmount;
    private String mReceiver;
    private String mReceiverPhone;
    private String mReceiverAddress;
    private String mPassword;
    private String mPayType;

    public SubmitOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, OrderDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Switches to cart mode. Goods id, quantity and tag from an earlier setNowBuyParams call are
     * not cleared and are still sent.
     */
    public void setShoppingCartParams(String shoppingCartInfo) {
        mAction = kActionCart;
        mCartInfo = shoppingCartInfo;
    }

    /**
     * Switches to buy-now mode. mCartInfo from an earlier cart call is kept and still feeds
     * mSignMsg and the request.
     */
    public void setNowBuyParams(String goodsId, int number, String activityId) {
        mAction = kActionBuyNow;
        mGoodsId = goodsId;
        mGoodsQuantity = number;
        mTag = activityId;

    }

    /**
     * 赋值【数据合法性的验证】
     *
     * @param consignee 类型是YES的不验证
     */
    public void setConsignee(String consignee) {
        // Exactly "YES" makes checkParams skip every check, while null or any other value leaves
        // validation on. The value is passed unchanged as the last repository argument.
        mConsignee = consignee;
    }

    public void setParamsM(String orderAmount, String receiver, String receiverPhone, String receiverAddress, String password, String payType) {
        mOrderAmount = orderAmount;
        mReceiver = receiver;
        mReceiverPhone = receiverPhone;
        mReceiverAddress = receiverAddress;
        mPassword = password;
        mPayType = payType;
        // A fixed channel value, reset on each call and used in both mSignMsg and the request.
        mSourceApp = "2";
        // The time is taken when setParamsM runs, not when the observable is built.
        mReqTime = DateTool.getCurrentTime();
    }

    /**
     * Optional fields: checkParams never reads them, so null passes straight through to the
     * repository.
     */
    public void setParamsO(String merchantNo, String note) {
        mMerchantNo = merchantNo;
        mNote = note;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // A failed check becomes an error observable instead of a thrown exception. The repository
        // is not called, and subscribers get the stored mErrorMessage through onError.
        if (!checkParams()) {
            return Observable.error(DomainErrorManager.getIllegalArgumentException(mErrorMessage));
        }
        // Computed only after validation passes, from the same field values sent on the next line,
        // and read at build time.
        mSignMsg = EncryptionModeTool.toCreateOrderEncryption(mGoodsId, mCartInfo, mReceiverPhone, mPassword, mOrderAmount, mSourceApp, mReqTime);
        // mPayType fills both the payType and pay_type parameters. The quantity is stringified, so
        // 3 becomes "3".
        return mDataRepository.submitOrder(mOrderAmount, mReceiver, mReceiverPhone, mReceiverAddress, mPayType, mAction, mPassword, mGoodsId, mGoodsQuantity + "", mCartInfo, mMerchantNo, mNote, mSourceApp, mReqTime, mSignMsg, mTag, mPayType, mConsignee);
    }

    /**
     * Checks run in a fixed order and the first failure wins, storing its message. For example, an
     * empty receiver plus an empty password reports only the receiver message. mErrorMessage is
     * written only on failure.
     */
    private boolean checkParams() {
        boolean flag = true;
        // The consignee bypass is tested before anything else, so with "YES" even an unset mAction
        // passes.
        if (!TextUtils.isEmpty(mConsignee)) {//TextUtils.isEmpty()字符串是空的
            if (mConsignee.equals("YES")) {
                return true;
            }
        }
        if (ArgumentChecker.isEmpty(mOrderAmount)) {
            flag = false;
            mErrorMessage = "订单金额不能为空";
        } else if (ArgumentChecker.isEmpty(mReceiver)) {
            flag = false;
            mErrorMessage = "联系人信息不能为空";
        } else if (ArgumentChecker.isEmpty(mReceiverAddress)) {
            flag = false;
            mErrorMessage = "联系人地址不能为空";
        } else if (ArgumentChecker.isEmpty(mPassword)) {
            flag = false;
            mErrorMessage = "密码不能为空";
        } else if (ArgumentChecker.isEmpty(mReceiverPhone)) {
            flag = false;
            mErrorMessage = "电话号码错误";
        } else if (kActionBuyNow.equals(mAction)) {
            if (ArgumentChecker.isEmpty(mGoodsId)) {
                flag = false;
                mErrorMessage = "商品ID不能为空";
            } else if (mGoodsQuantity <= 0) {
                flag = false;
                mErrorMessage = "商品数量无效";
            }
        } else if (kActionCart.equals(mAction)) {
            if (ArgumentChecker.isEmpty(mCartInfo)) {
                flag = false;
                mErrorMessage = "购物车信息不能为空";
            }
        } else {
            // Reached only when mAction was never set, since both mode setters assign one of the
            // two constants.
            flag = false;
            mErrorMessage = "Action异常";
        }
        return flag;
    }
}
