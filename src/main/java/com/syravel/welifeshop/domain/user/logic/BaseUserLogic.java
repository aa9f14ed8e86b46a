/*
 * Shared parent for the user use cases. It passes the two threading objects to UseCase and keeps
 * the repository that each subclass's buildUseCaseObservable calls.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.UseCase;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

/**
 * 基础类
 */
public class BaseUserLogic extends UseCase{

    /**
     * Final, so it is set once per instance by this constructor.
     */
    protected final UserDataRepository mUserDataRepository;


    protected BaseUserLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread);
        this.mUserDataRepository = userDataRepository;
    }
}
