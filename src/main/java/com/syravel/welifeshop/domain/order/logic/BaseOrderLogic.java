/*
 * Shared parent for the order use cases below. It holds the order repository that each subclass
 * calls after validating its own parameters.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.UseCase;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;

public abstract class BaseOrderLogic extends UseCase
{
    /**
     * Set once in the constructor; subclasses read it but cannot reassign it.
     */
    protected final OrderDataRepository mDataRepository;

    public BaseOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            OrderDataRepository dataRepository)
    {
        super(threadExecutor, postExecutionThread);
        mDataRepository = dataRepository;
    }
}
