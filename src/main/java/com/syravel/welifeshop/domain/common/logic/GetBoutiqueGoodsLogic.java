/*
 * Loads a page of boutique recommended goods: page and limit are stored by setParams and passed in
 * that order to the repository's getBoutiqueGoods when the Observable is built.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 精品推荐商品列表
 */

public class GetBoutiqueGoodsLogic extends BaseCommonLogic {
    private String page;
    private String limit;

    public GetBoutiqueGoodsLogic(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread,
                           CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    public void setParams(String page, String limit) {
        this.page = page;
        this.limit = limit;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Uses the page and limit from the most recent setParams call, since each call overwrites
        // both fields.
        return mCommonDataRepository.getBoutiqueGoods(page, limit);
    }
}
