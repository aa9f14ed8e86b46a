/*
 * Use case with no input that returns the observable from the repository's
 * getBehalfRegisterParams. It has no setter, so it can be built without any setup call.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

/**
 * 获取代注册相关接口参数
 */
public class GetBehalfRegisterParamsLogic extends BaseUserLogic{


    public GetBehalfRegisterParamsLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mUserDataRepository.getBehalfRegisterParams();
    }
}
