/*
 * Fetches the app menu for one type: setParams stores the type, and the overridden
 * buildUseCaseObservable passes it to the common repository and returns that Observable.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 应用菜单
 */

public class GetAppMenuLogic extends BaseCommonLogic {
    private String type;

    public void setParams(String type) {
        this.type = type;
    }

    public GetAppMenuLogic(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread,
                           CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The type is read when this method runs, so it is null unless setParams was called
        // before.
        return mCommonDataRepository.getAppMenu(type);
    }
}
