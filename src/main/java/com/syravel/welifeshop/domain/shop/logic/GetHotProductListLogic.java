/*
 * Fetches hot products a range at a time. setParams stores a start index and a count, and
 * buildUseCaseObservable hands both to getHotProductList.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetHotProductListLogic extends BaseShopLogic {

    /**
     * Both default to 0 until setParams runs. setParams(0, 20) asks for the first twenty products.
     */
    private int mStart;
    private int mLimit;

    public GetHotProductListLogic(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param start start index
     * @param limit limit product count
     */
    public void setParams(int start, int limit) {
        this.mStart = start;
        this.mLimit = limit;
    }

    /**
     * The fields are read at build time, so changing them after a build affects only later builds.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getHotProductList(mStart, mLimit);
    }
}
