/*
 * Use case that loads the districts of one city. setParams must supply the city id before execute,
 * and the stored id is reused on every later run.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepository;

import rx.Observable;

public class GetDistrictListLogic extends BaseChannelLogic {

    private String mCityId;

    public GetDistrictListLogic(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                ChannelDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String cityId) {
        this.mCityId = cityId;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // For a missing or "" id, no repository call is made; the subscriber gets onError with the
        // invalid-argument message.
        if (mCityId == null || mCityId.isEmpty()) {
            return Observable.error(DomainErrorManager.getIllegalArgumentException(DomainErrorManager.kInvalidAugument));
        } else {
            return mDataRepository.getDistricts(mCityId);
        }
    }
}
