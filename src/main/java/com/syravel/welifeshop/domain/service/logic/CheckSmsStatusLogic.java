/*
 * Use case with no parameters whose observable comes from the service repository's SMS status
 * check. It can be built without any setup call. The executor and post-execution thread go
 * straight to the base class.
 */
package com.syravel.welifeshop.domain.service.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.service.repository.ServiceRespository;

import rx.Observable;

public class CheckSmsStatusLogic extends BaseServiceLogic {

    public CheckSmsStatusLogic(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread,
                               ServiceRespository serviceRespository) {
        super(threadExecutor, postExecutionThread, serviceRespository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A new repository observable is requested each time the use case builds one.
        return mServiceRespository.checkSmsStatus();
    }
}
