/*
 * Confirms a point-business order with an SMS code. setParams stores both values, and
 * buildUseCaseObservable forwards them to the repository's confirmOrder in that order, sending
 * null for any value never set.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class ConfirmOrderLogic extends BasePointBusinessLogic {
    private String mOrderId;
    private String mSmsCode;

    public ConfirmOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * The parameters shadow the fields, hence the this. prefix. Without it, the assignments would
     * write to the parameters and the fields would stay null.
     */
    public void setParams(String mOrderId, String mSmsCode) {
        this.mOrderId = mOrderId;
        this.mSmsCode = mSmsCode;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.confirmOrder(mOrderId, mSmsCode);
    }
}
