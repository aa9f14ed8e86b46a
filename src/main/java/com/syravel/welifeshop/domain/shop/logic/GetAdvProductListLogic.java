/*
 * Fetches a page of adv products. setParams stores a start position and a count, and
 * buildUseCaseObservable forwards both as ints to getAdvProductList.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetAdvProductListLogic extends BaseShopLogic {

    /**
     * Both int fields default to 0, so building before setParams asks for start 0 with a limit of
     * 0.
     */
    private int mStart;
    private int mLimit;

    public GetAdvProductListLogic(ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread,
                         ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param start 起始位置
     * @param limit 取数量
     */
    public void setParams(int start, int limit) {
        this.mStart = start;
        this.mLimit = limit;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getAdvProductList(mStart, mLimit);
    }
}
