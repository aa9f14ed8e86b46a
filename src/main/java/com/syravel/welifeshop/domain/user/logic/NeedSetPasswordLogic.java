/*
 * Use case with no inputs that asks the user repository whether a password still needs to be set.
 * BaseUserLogic supplies the repository.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

public class NeedSetPasswordLogic extends BaseUserLogic {

    public NeedSetPasswordLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    /**
     * Nothing is stored, so each build delegates to the repository again and returns its
     * observable unchanged.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mUserDataRepository.needSetPassword();
    }
}
