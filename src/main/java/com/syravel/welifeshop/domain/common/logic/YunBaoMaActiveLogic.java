/*
 * Stores a pay password through setParams and, when the Observable is built, passes it without
 * checks to the repository's yunBaoMaActive call.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 激活云宝玛
 */

public class YunBaoMaActiveLogic extends BaseCommonLogic {
    private String mPayPassword;

    public YunBaoMaActiveLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    /**
     * Call this before the Observable is built; otherwise the password field is still null when it
     * is forwarded.
     */
    public void setParams(String payPassword) {
        this.mPayPassword = payPassword;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mCommonDataRepository.yunBaoMaActive(mPayPassword);
    }
}
