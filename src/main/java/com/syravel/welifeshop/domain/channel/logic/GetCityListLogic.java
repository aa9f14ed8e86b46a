/*
 * Use case that loads the cities of one province. Call setParams with the province id before
 * execute. The id stays stored, so later runs reuse it until it is replaced.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepository;

import rx.Observable;

public class GetCityListLogic extends BaseChannelLogic {

    private String mProvinceId;

    public GetCityListLogic(ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread,
                            ChannelDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String provinceId) {
        this.mProvinceId = provinceId;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A null or empty id yields an Observable that fails with the invalid-argument message
        // instead of throwing. The subscriber's onError receives it on the delivery thread.
        if (mProvinceId == null || mProvinceId.isEmpty()) {
            return Observable.error(DomainErrorManager.getIllegalArgumentException(DomainErrorManager.kInvalidAugument));
        } else {
            return mDataRepository.getCities(mProvinceId);
        }
    }
}
