/*
 * Fetches recommended products a page at a time. setParams stores a start and a count as ints, and
 * buildUseCaseObservable turns them into strings for getProductRecommend.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetProductRecommendLogic extends BaseShopLogic {

    private int mStart;
    private int mLimit;

    public GetProductRecommendLogic(ThreadExecutor threadExecutor,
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
        this.mStart = start;
        this.mLimit = limit;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The repository takes strings here, so String.valueOf converts them. For example, start
        // 20 and limit 10 become "20" and "10", and unset fields become "0".
        return mDataRepository.getProductRecommend(String.valueOf(mStart), String.valueOf(mLimit));
    }
}
