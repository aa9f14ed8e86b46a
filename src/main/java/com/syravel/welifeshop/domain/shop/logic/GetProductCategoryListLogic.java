/*
 * Requests the product category list with no parameters, so every build makes the same
 * getProductCategoryList call on the shared repository.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetProductCategoryListLogic extends BaseShopLogic {

    public GetProductCategoryListLogic(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * No setup is needed, so this can be built straight after construction.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getProductCategoryList();
    }
}
