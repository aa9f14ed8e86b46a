/*
 * Fetches bond products by page. setParams stores a page and a limit as strings, and
 * buildUseCaseObservable forwards them unchanged to getBondProductList.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetBondProductListLogic extends BaseShopLogic {

    /**
     * Page number and count, both strings and null until setParams runs.
     */
    private String mPage;
    private String mLimit;

    public GetBondProductListLogic(ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread,
                                       ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param page 页数
     * @param limit 取数量
     */
    public void setParams(String page, String limit) {
        this.mPage = page;
        this.mLimit = limit;
    }

    /**
     * Reads the fields at call time, so a later setParams changes the next request.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getBondProductList(mPage, mLimit);
    }
}
