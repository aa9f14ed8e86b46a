/*
 * Use case that fetches the top-level province list. Having no parameters, it can be executed
 * right after construction, and it forwards the repository Observable unchanged.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepository;

import rx.Observable;

public class GetProvinceListLogic extends BaseChannelLogic {

    public GetProvinceListLogic(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                ChannelDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getProvinces();
    }
}
