/*
 * Requests category recommendations. It takes no parameters, so each build is the same
 * getCategoryRecommend call on the shared repository.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetCategoryRecommendLogic extends BaseShopLogic {

    public GetCategoryRecommendLogic(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread,
                       ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * No fields to set, so this can be built right after construction.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getCategoryRecommend();
    }
}
