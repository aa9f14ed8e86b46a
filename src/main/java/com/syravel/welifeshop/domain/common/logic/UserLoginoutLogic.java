/*
 * Builds the logout request by returning the repository's userLoginout Observable unchanged. It
 * takes no parameters, and the executor and post-execution thread are only handed to the base
 * class constructor.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 退出登陆
 */

public class UserLoginoutLogic extends BaseCommonLogic {

    public UserLoginoutLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mCommonDataRepository.userLoginout();
    }
}
