/*
 * Fetches a page of collected products. params stores a zero-based start and a count, and
 * buildUseCaseObservable passes both to getCollectionProduct.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetCollectionProductLogic extends BaseShopLogic {

    /**
     * Both default to 0 until params runs. For example, params(20, 10) asks for ten items starting
     * at position 20.
     */
    private int mStart;
    private int mLimit;

    public GetCollectionProductLogic(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread,
                               ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param start 开始位置从0
     * @param limit 数量
     */
    public void params(int start, int limit) {
        mStart = start;
        mLimit = limit;
    }

    /**
     * The values go to the repository as ints, not strings.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getCollectionProduct(mStart, mLimit);
    }
}
