/*
 * Updates a point-purchase order by passing the stored order id and trade number to the
 * repository's updateBuyPointOrder call. setParams must run first, and nothing is checked, so null
 * or empty values go straight through.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class UpdateBuyPointOrderLogic extends BasePointBusinessLogic {

    private String mOrderId;
    private String mTradeNo;

    public UpdateBuyPointOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                    PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String orderId, String tradeNo) {
        mOrderId = orderId;
        mTradeNo = tradeNo;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Both values are read at build time, so calling setParams again before building changes
        // what is sent.
        return mDataRepository.updateBuyPointOrder(mOrderId, mTradeNo);
    }
}
