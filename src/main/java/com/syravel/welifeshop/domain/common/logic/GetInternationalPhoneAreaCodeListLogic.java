/*
 * Requests the list of international phone area codes; it has no parameters, so once it is
 * constructed, buildUseCaseObservable simply returns the repository's Observable.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 国际电话区号列表
 */

public class GetInternationalPhoneAreaCodeListLogic extends BaseCommonLogic {

    public GetInternationalPhoneAreaCodeListLogic(ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread,
                                                  CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // No fields are read here, so every build makes the same repository call.
        return mCommonDataRepository.getInternationalPhoneAreaCodeList();
    }
}
