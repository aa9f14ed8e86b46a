/*
 * Fetches the parameters for a JingQuanDuiHuang exchange; it has no setter, and
 * buildUseCaseObservable only returns the repository's Observable.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 精权兑换参数
 */

public class GetJingQuanDuiHuangParamsLogic extends BaseCommonLogic {

    public GetJingQuanDuiHuangParamsLogic(ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread,
                                          CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Has no input state, so each call makes the same request.
        return mCommonDataRepository.getJingQuanDuiHuangParams();
    }
}
