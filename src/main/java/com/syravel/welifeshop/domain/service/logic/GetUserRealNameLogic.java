/*
 * Use case that looks up a user's real name through the service repository. setParams must be
 * called first with a phone number or user number. That value is stored and read only when the
 * observable is built.
 */
package com.syravel.welifeshop.domain.service.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.service.repository.ServiceRespository;

import rx.Observable;

public class GetUserRealNameLogic extends BaseServiceLogic {
    /**
     * Null until setParams runs; a later setParams call replaces it.
     */
    private String mPhoneOrNumber;

    public GetUserRealNameLogic(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                ServiceRespository serviceRespository) {
        super(threadExecutor, postExecutionThread, serviceRespository);
    }

    public void setParams(String phoneOrNumber) {
        mPhoneOrNumber = phoneOrNumber;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Passes the value as stored, with no check for null or empty input.
        return mServiceRespository.getUserRealName(mPhoneOrNumber);
    }
}
