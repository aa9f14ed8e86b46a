/*
 * Use case that fetches the channel product list from the repository. It takes no parameters, so
 * execute() can be called right after construction; the repository Observable then runs on the
 * worker scheduler.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepository;

import rx.Observable;

public class GetChannelProductListLogic extends BaseChannelLogic {

    public GetChannelProductListLogic(ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread,
                                      ChannelDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getProducts();
    }
}
