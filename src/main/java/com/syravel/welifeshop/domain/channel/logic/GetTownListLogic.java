/*
 * Use case that loads the towns of one district. Store the district id with setParams before
 * execute; it is kept and reused on later runs.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepository;

import rx.Observable;

public class GetTownListLogic extends BaseChannelLogic {
    private String mDistrictId;

    public GetTownListLogic(ThreadExecutor threadExecutor,
        PostExecutionThread postExecutionThread,
        ChannelDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String districtId) {
        this.mDistrictId = districtId;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A null or empty id becomes an error Observable carrying the invalid-argument message,
        // delivered through onError rather than thrown.
        if (mDistrictId == null || mDistrictId.isEmpty()) {
            return Observable.error(DomainErrorManager.getIllegalArgumentException(DomainErrorManager.kInvalidAugument));
        } else {
            return mDataRepository.getTowns(mDistrictId);
        }
    }
}
