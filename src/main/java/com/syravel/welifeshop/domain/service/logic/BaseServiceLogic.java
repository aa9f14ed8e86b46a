/*
 * Base for the service use cases in this package. It hands the thread executor and post-execution
 * thread to UseCase and keeps the service repository that each subclass calls when it builds its
 * observable.
 */
package com.syravel.welifeshop.domain.service.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.UseCase;
import com.syravel.welifeshop.domain.service.repository.ServiceRespository;

public class BaseServiceLogic extends UseCase {
    /**
     * Final and protected, so subclasses read it directly but cannot swap it after construction.
     */
    protected final ServiceRespository mServiceRespository;


    public BaseServiceLogic(ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread,
                            ServiceRespository serviceRespository) {
        super(threadExecutor, postExecutionThread);
        mServiceRespository = serviceRespository;
    }
}
