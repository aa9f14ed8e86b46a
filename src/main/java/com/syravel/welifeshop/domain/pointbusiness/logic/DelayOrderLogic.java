/*
 * Delays one point-business order. The id set through setParams is passed to the repository's
 * delayOrder when the observable is built, and null is sent if setParams was never called.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class DelayOrderLogic extends BasePointBusinessLogic {

    private String mOrderId;

    public DelayOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String orderId) {
        mOrderId = orderId;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.delayOrder(mOrderId);
    }
}
