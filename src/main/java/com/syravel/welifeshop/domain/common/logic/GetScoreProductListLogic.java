/*
 * Requests one page of points-exchange products: setParams keeps page and limit as strings, and
 * buildUseCaseObservable passes them unchanged to getScoreProductList.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 积分兑换商品列表
 */

public class GetScoreProductListLogic extends BaseCommonLogic {
    private String mPage;
    private String mLimit;

    public GetScoreProductListLogic(ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread,
                                    CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    public void setParams(String pPage, String pLimit) {
        mPage = pPage;
        mLimit = pLimit;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Reads the last page and limit set; if setParams was never called, both are null.
        return mCommonDataRepository.getScoreProductList(mPage, mLimit);
    }
}
