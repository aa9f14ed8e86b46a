/*
 * Shared base for the point-business use cases. It passes the executor and post-execution thread
 * up to UseCase and keeps the PointBusinessDataRepository that subclasses read in
 * buildUseCaseObservable.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.UseCase;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

public abstract class BasePointBusinessLogic extends UseCase {

    protected final PointBusinessDataRepository mDataRepository;

    public BasePointBusinessLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread);
        mDataRepository = dataRepository;
    }
}
