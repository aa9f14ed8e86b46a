/*
 * Takes no input and returns the repository's getBaterFee observable as is. Constructing it only
 * hands the collaborators to the base class, so nothing needs setting before building.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class GetBaterFeeLogic extends BasePointBusinessLogic {

    public GetBaterFeeLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getBaterFee();
    }
}
