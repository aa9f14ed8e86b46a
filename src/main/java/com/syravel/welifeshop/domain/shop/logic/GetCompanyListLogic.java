/*
 * Searches the company list by keyword. setParams stores the keyword and buildUseCaseObservable
 * passes it unchanged to getCompanyList on the shared repository.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

/**
 * Use case methods for get shop list
 */
public class GetCompanyListLogic extends BaseShopLogic {

    /**
     * Null until setParams runs. The repository receives exactly this string, with no trimming or
     * empty check here.
     */
    private String mKeyword;

    public GetCompanyListLogic(ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread,
                                          ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param keyword search key word
     */
    public void setParams(String keyword) {
        this.mKeyword = keyword;
    }

    /**
     * Each build reads the current keyword, so a new search only needs another setParams.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getCompanyList(mKeyword);
    }
}
