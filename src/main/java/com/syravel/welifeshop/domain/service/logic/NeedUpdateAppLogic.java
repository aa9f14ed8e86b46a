/*
 * Use case that asks the service repository whether the app needs an update, given a version code.
 * setParams must be called with that code before the observable is built.
 */
package com.syravel.welifeshop.domain.service.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.service.repository.ServiceRespository;

import rx.Observable;

public class NeedUpdateAppLogic extends BaseServiceLogic {
    /**
     * Public, so it can also be set directly instead of through setParams. It is null until one of
     * these happens.
     */
    public String mVersionCode;

    public NeedUpdateAppLogic(ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread,
                              ServiceRespository serviceRespository) {
        super(threadExecutor, postExecutionThread, serviceRespository);
    }

    public void setParams(String versionCode) {
        mVersionCode = versionCode;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The version code is read here at build time, so the value last assigned before building
        // is the one sent.
        return mServiceRespository.needUpdateApp(mVersionCode);
    }
}
