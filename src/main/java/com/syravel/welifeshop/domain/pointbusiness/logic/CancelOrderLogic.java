/*
 * Cancels one point-business order. setParams stores the order id and buildUseCaseObservable
 * passes it to the repository's cancelOrder, so setParams must run first or null is sent.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class CancelOrderLogic extends BasePointBusinessLogic {

    private String mOrderId;

    public CancelOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String orderId) {
        mOrderId = orderId;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.cancelOrder(mOrderId);
    }
}
