/*
 * Use case that asks the service repository for app version information for one kind of device.
 * Before building, one of the two setters must run to pick the version type string that is passed
 * to the repository.
 */
package com.syravel.welifeshop.domain.service.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.service.repository.ServiceRespository;

import rx.Observable;

public class GetAppDownloadInfoLogic extends BaseServiceLogic {
    /**
     * Holds "1" after setParamsByPhone or "3" after setParamsByTabletPc. The last setter called
     * wins, and it stays null if neither is called.
     */
    private String mVerType;

    public GetAppDownloadInfoLogic(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread,
                               ServiceRespository serviceRespository) {
        super(threadExecutor, postExecutionThread, serviceRespository);
    }

    public void setParamsByPhone() {
        mVerType = "1";
    }

    public void setParamsByTabletPc() {
        mVerType = "3";
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The version type is read at build time, not when a setter runs.
        return mServiceRespository.getAppVersion(mVerType);
    }
}
