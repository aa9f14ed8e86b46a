/*
 * Use case that loads the villages of one town. setParams stores the town id, which execute later
 * passes to the repository.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepository;

import rx.Observable;

public class GetVillageListLogic extends BaseChannelLogic {
    private String mTownId;

    public GetVillageListLogic(ThreadExecutor threadExecutor,
        PostExecutionThread postExecutionThread,
        ChannelDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String townId) {
        this.mTownId = townId;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Without a non-empty id, the repository is skipped and the subscriber's onError receives
        // the invalid-argument message.
        if (mTownId == null || mTownId.isEmpty()) {
            return Observable.error(DomainErrorManager.getIllegalArgumentException(DomainErrorManager.kInvalidAugument));
        } else {
            return mDataRepository.getVillages(mTownId);
        }
    }
}
