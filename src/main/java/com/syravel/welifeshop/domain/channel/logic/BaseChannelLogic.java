/*
 * Base for the channel use cases. On top of UseCase's threading, it adds the ChannelDataRepository
 * that subclasses query inside buildUseCaseObservable.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.UseCase;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepository;

public abstract class BaseChannelLogic extends UseCase {
    protected final ChannelDataRepository mDataRepository;

    public BaseChannelLogic(ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread,
                            ChannelDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread);
        this.mDataRepository = dataRepository;
    }
}
