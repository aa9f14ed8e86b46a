/*
 * Requests product categories with no parameters. Its build makes the same getProductCategoryList
 * call as GetProductCategoryListLogic, so both yield the same repository request.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetProductCategoryLogic extends BaseShopLogic {

    public GetProductCategoryLogic(ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread,
                                    ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Nothing to configure, so it can run right after construction.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getProductCategoryList();
    }
}
