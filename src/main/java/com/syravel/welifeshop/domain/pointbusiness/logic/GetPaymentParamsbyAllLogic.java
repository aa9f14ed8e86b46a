/*
 * Takes no input and returns the repository's getPaymentParamsbyAll observable unchanged, unlike
 * GetPaymentParamsLogic, which needs a type code set first.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class GetPaymentParamsbyAllLogic extends BasePointBusinessLogic {

    public GetPaymentParamsbyAllLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getPaymentParamsbyAll();
    }

}
