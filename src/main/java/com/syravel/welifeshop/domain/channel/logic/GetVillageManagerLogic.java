/*
 * Use case that looks up the manager of one village. setParams stores the village id, and execute
 * builds the repository Observable from it; the id persists across runs.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepository;

import rx.Observable;

public class GetVillageManagerLogic extends BaseChannelLogic {
    private String mVillageId;

    public GetVillageManagerLogic(ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread,
                                  ChannelDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String villageId) {
        this.mVillageId = villageId;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A null or empty id produces an error Observable with the invalid-argument message, so
        // the failure arrives in onError instead of being thrown from execute.
        if (mVillageId == null || mVillageId.isEmpty()) {
            return Observable.error(DomainErrorManager.getIllegalArgumentException(DomainErrorManager.kInvalidAugument));
        } else {
            return mDataRepository.getVillageManager(mVillageId);
        }
    }
}
