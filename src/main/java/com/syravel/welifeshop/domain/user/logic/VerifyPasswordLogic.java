/*
 * Use case that takes no input and returns the repository's verifyPassword observable unchanged.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

/**
 * 验证密码
 */
public class VerifyPasswordLogic extends BaseUserLogic{
    public VerifyPasswordLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Nothing is checked or mapped here; the Boolean and any error come straight from the
        // repository.
        return mUserDataRepository.verifyPassword();
    }
}
