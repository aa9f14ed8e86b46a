/*
 * Requests one page of the bank service product list: setParams stores page and limit as strings,
 * and buildUseCaseObservable passes them unchanged to the common repository and returns its
 * Observable.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 银行服务列表
 */

public class GetBankProductListLogic extends BaseCommonLogic {
    private String mPage;
    private String mLimit;

    public GetBankProductListLogic(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    public void setParams(String pPage, String pLimit) {
        mPage = pPage;
        mLimit = pLimit;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Both values are read at call time, so without an earlier setParams call both reach the
        // repository as null.
        return mCommonDataRepository.getBankProductList(mPage, mLimit);
    }
}
