/*
 * Requests the product order params from the repository. It has no parameters of its own, so each
 * build is one getProductOrderParams call.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetProductOrderParamsLogic extends BaseShopLogic {

    public GetProductOrderParamsLogic(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread,
                               ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * No fields to set, so this works straight after construction.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getProductOrderParams();
    }
}
