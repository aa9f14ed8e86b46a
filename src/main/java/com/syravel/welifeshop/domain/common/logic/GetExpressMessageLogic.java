/*
 * Queries logistics information for an order. The only setter, setParamsByURLMode, fixes the
 * request type to "url" and records the order id and order number, and buildUseCaseObservable
 * passes all three to the repository.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 物流信息
 */

public class GetExpressMessageLogic extends BaseCommonLogic {
    private String mRtype;
    private String mOrdersId;
    private String mOrderNo;

    public GetExpressMessageLogic(ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread,
                                  CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    public void setParamsByURLMode(String pOrdersId, String pOrderNo) {
        // The mode is set together with the ids, so a build without this call passes a null type
        // as well as null ids.
        mRtype = "url";
        mOrdersId = pOrdersId;
        mOrderNo = pOrderNo;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mCommonDataRepository.getExpressMessage(mRtype, mOrdersId, mOrderNo);
    }
}
