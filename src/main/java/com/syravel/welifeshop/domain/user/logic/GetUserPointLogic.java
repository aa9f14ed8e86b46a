/*
 * Use case with no input that returns the repository's user points observable. It has no setter,
 * so no setup call is needed, and each build calls getUserPoints again.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

/**
 * 获取用户积分
 */
public class GetUserPointLogic extends BaseUserLogic{

    public GetUserPointLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mUserDataRepository.getUserPoints();
    }
}
