/*
 * Requests best news products from the repository in pages of fixed size. Only the start can be
 * set, and the limit stays at ten.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetBestNewsProductsLogic extends BaseShopLogic {

    private String mStart;
    /**
     * No setter writes this, so every request uses "10". Both values reach the repository as
     * strings.
     */
    private String mLimit = "10";

    public GetBestNewsProductsLogic(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread,
                                 ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param start 起始位置
     */
    public void setParams(String start){
        // Stored as given; a null start is passed on unchanged.
        this.mStart = start;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getBestNewsProducts(mStart, mLimit);
    }
}
