/*
 * Use case that takes no input and whose observable is exactly what the repository's
 * isShowThreeMultiple call returns, built through the shared point-business base class.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class IsShowThreeMultipleLogic extends BasePointBusinessLogic {

    public IsShowThreeMultipleLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                    PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Nothing is stored on the instance, so each call of this method asks the repository
        // again.
        return mDataRepository.isShowThreeMultiple();
    }
}
