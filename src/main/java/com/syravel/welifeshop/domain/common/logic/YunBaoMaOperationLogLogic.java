/*
 * Forwards the page, limit and type strings stored by setParams to the repository's
 * getYunBaoMaOperationLog query when the Observable is built, with no checks of its own.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 获取云宝码记录
 */

public class YunBaoMaOperationLogLogic extends BaseCommonLogic {
    private String page;
    private String limit;
    private String type;

    /**
     * Must run before the Observable is built, since buildUseCaseObservable reads these fields
     * directly.
     */
    public void setParams(String page, String limit, String type) {
        this.page = page;
        this.limit = limit;
        this.type = type;
    }

    public YunBaoMaOperationLogLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    /**
     * Each build reads the current fields, so one instance can fetch further pages after setParams
     * is called again.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mCommonDataRepository.getYunBaoMaOperationLog(page, limit, type);
    }
}
