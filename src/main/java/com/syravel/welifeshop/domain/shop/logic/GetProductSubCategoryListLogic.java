/*
 * Lists the sub categories under one category. setParams stores the cid and buildUseCaseObservable
 * passes it to getProductSubCategoryList.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetProductSubCategoryListLogic extends BaseShopLogic {

    /**
     * Null until setParams runs; the repository receives whatever string was last set.
     */
    private String mCid;

    public GetProductSubCategoryListLogic(ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread,
                                          ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param cid category id
     */
    public void setParams(String cid) {
        this.mCid = cid;
    }

    /**
     * Can be rebuilt after a new setParams to load another category's sub list.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getProductSubCategoryList(mCid);
    }
}
