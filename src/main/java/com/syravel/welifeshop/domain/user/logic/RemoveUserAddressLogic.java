/*
 * Deletes a saved address by id. setParams stores the id, and the build returns either the
 * repository's removal observable or an observable that fails with an illegal-argument error from
 * DomainErrorManager.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

public class RemoveUserAddressLogic extends BaseUserLogic {

    private String mAddressId;

    public RemoveUserAddressLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    public void setParams(String id) {
        this.mAddressId = id;
    }

    @Override
    protected Observable buildUseCaseObservable() {

        // The repository is called only with a non-null, non-empty id. Otherwise the error goes to
        // the subscriber instead of being thrown; e.g. after setParams(""), subscribing gives an
        // onError.
        if (mAddressId != null && !mAddressId.isEmpty()) {
            return mUserDataRepository.removeUserAddress(mAddressId);
        }

        return Observable.error(DomainErrorManager.getIllegalArgumentException("输入参数无效"));
    }

}
