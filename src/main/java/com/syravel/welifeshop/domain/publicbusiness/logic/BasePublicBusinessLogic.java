/*
 * Base class for the public-business use cases. It passes the thread executor and post-execution
 * thread up to UseCase and keeps the repository that each subclass's buildUseCaseObservable reads.
 */
package com.syravel.welifeshop.domain.publicbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.UseCase;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepository;

/**
 * 公共业务用例基类，持有公共业务仓库
 */
public class BasePublicBusinessLogic extends UseCase {
    /**
     * Public and non-final, so it can be reassigned after construction. The subclasses shown call
     * it without a null check.
     */
    public PublicBusinessRepository mPublicBusinessRepository;

    public BasePublicBusinessLogic(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   PublicBusinessRepository publicBusinessRepository) {
        super(threadExecutor, postExecutionThread);
        mPublicBusinessRepository = publicBusinessRepository;
    }
}
