/*
 * Use case that asks the service repository to send an SMS code for one purpose. setParams stores
 * the purpose type, phone number and country code. It also stamps the current time and makes a
 * signature from the type, phone and that time. The observable built afterward sends all five
 * values. setParams must come first, or every value passed is null.
 */
package com.syravel.welifeshop.domain.service.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.service.repository.ServiceRespository;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import rx.Observable;

public class SendSmsCodeLogic extends BaseServiceLogic {

    private String mType; //类型 androidRegister
    private String mPhone;
    private String mSignMsg;
    private String mReqTime;
    private String mCountryCode;

    /**
     * These constants are the accepted values for the type argument of setParams. Each string is
     * sent as given.
     */
    public static final String androidRegister = "androidRegister"; // 安卓端手机注册
    public static final String webRegister = "webRegister"; // web端注册
    public static final String findPassword = "findPassword"; // 找回密码
    public static final String editPhone = "editPhone"; // 修改手机号
    public static final String resetPayPassword = "resetPayPassword"; // 重置支付密码
    public static final String transferScore = "transferScore"; // 转让积分
    public static final String scoreTrade = "scoreTrade"; // 在该商城消费或用积分兑换商品
    /**
     * The constant's name differs from its value: the string sent for this purpose is
     * "commitStoreInfo".
     */
    public static final String fillBarterShopInfo = "commitStoreInfo"; // 商户填写福利商城信息

    public SendSmsCodeLogic(ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread,
                            ServiceRespository serviceRespository) {
        super(threadExecutor, postExecutionThread, serviceRespository);
    }

    /**
     * The request time and signature are fixed when this runs, not when the use case executes. A
     * delayed execution therefore still sends the earlier time. To refresh both, call setParams
     * again.
     */
    public void setParams(String type, String phone, String country_code) {
        mCountryCode = country_code;
        mType = type;
        mPhone = phone;
        mReqTime = DateTool.getCurrentTime();
        // 用类型、手机号和请求时间生成签名
        mSignMsg = EncryptionModeTool.barterMgrFillShopInfoEncryption(type, phone, mReqTime);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The repository receives the values in this order: type, phone, request time, signature,
        // country code.
        return mServiceRespository.sendSmsCode(mType, mPhone, mReqTime, mSignMsg, mCountryCode);
    }
}
