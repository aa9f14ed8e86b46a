/*
 * Shared parent for the shop use cases. It passes both thread objects up to UseCase and keeps the
 * ShopDataRepository that each subclass queries in buildUseCaseObservable.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.UseCase;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

/**
 * Base use case for shop requests, holding the shop data repository.
 */
public class BaseShopLogic extends UseCase {

    /**
     * Set once in the constructor and never reassigned.
     */
    protected final ShopDataRepository mDataRepository;

    public BaseShopLogic(ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread,
                                  ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread);
        mDataRepository = dataRepository;
    }
}
