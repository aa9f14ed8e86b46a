/*
 * Fetches recommended products by range. setParams stores a start and a count, and
 * buildUseCaseObservable passes them as ints to getRecommendProduct.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetRecommendProductLogic extends BaseShopLogic {

    /**
     * Unlike GetProductRecommendLogic, these stay ints all the way to the repository. Both default
     * to 0 until setParams runs, and setParams(0, 10) asks for ten from the first.
     */
    private int mStart;
    private int mLimit;

    public GetRecommendProductLogic(ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread,
                             ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param start 起始位置，不能小于0
     * @param limit 每页显示个数
     */
    public void setParams(int start, int limit) {
        mStart = start;
        mLimit = limit;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getRecommendProduct(mStart, mLimit);
    }
}
