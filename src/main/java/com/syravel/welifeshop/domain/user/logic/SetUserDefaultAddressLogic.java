/*
 * Marks one saved address as the default. The stored id must be non-null and non-empty, or the
 * observable fails with an illegal-argument error from DomainErrorManager instead of calling the
 * repository.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

public class SetUserDefaultAddressLogic extends BaseUserLogic {

    private String mAddressId;

    public SetUserDefaultAddressLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    /**
     * Named set rather than setParams. If it is not called before building, the id stays null and
     * the build returns the error observable.
     */
    public void set(String id) {
        this.mAddressId = id;
    }

    @Override
    protected Observable buildUseCaseObservable() {

        if (mAddressId != null && !mAddressId.isEmpty()) {
            return mUserDataRepository.setUserDefaultAddress(mAddressId);
        }

        return Observable.error(DomainErrorManager.getIllegalArgumentException("输入参数无效"));
    }

}
