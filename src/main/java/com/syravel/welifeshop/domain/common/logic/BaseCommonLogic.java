/*
 * The shared base for the domain use cases: it hands the thread executor and post-execution thread
 * to UseCase and keeps the repository that subclasses call from buildUseCaseObservable.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.UseCase;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

public class BaseCommonLogic extends UseCase {

    /**
     * Final and assigned once in the constructor, so each use case instance talks to a single
     * repository for its whole life.
     */
    protected final CommonDataRepository mCommonDataRepository;

    /**
     * Protected, so only subclasses and classes in this package can create instances.
     */
    protected BaseCommonLogic(ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread,
                              CommonDataRepository commonDataRepository){
        super(threadExecutor,postExecutionThread);
        mCommonDataRepository = commonDataRepository;
    }
}
