/*
 * Fetches payment parameters for a type code chosen before building by calling one of three
 * setters.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class GetPaymentParamsLogic extends BasePointBusinessLogic {

    public GetPaymentParamsLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Null until a setter runs, in which case null is passed to getPaymentParams. The last setter
     * called wins: set2Params then set5Params sends "5".
     */
    private String mType;

    public void set2Params() {
        this.mType = "2";
    }

    public void set3Params() {
        this.mType = "3";
    }

    public void set5Params() {
        this.mType = "5";
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getPaymentParams(mType);
    }


}
