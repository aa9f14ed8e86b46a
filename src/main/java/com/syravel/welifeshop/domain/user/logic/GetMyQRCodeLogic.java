/*
 * Use case with no input that returns the repository's user QR code observable.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

/**
 * 获取用户二维码
 */
public class GetMyQRCodeLogic extends BaseUserLogic {

    public GetMyQRCodeLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    /**
     * Declared public here, widening the protected method, so callers outside the package can
     * build the observable directly.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return mUserDataRepository.getUserQRCodeInfo();
    }
}
