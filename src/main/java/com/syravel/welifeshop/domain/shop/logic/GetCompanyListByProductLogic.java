/*
 * Looks up the companies for a set of products. setParams keeps the caller's list of product ids,
 * and buildUseCaseObservable passes that same list to getCompanyListByProduct.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import java.util.List;

import rx.Observable;

public class GetCompanyListByProductLogic extends BaseShopLogic {

    /**
     * The list reference is stored, not copied, so changes the caller makes before the build reach
     * the request.
     */
    private List<String> mPids;

    public GetCompanyListByProductLogic(ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread,
                                      ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param pids 商品id
     */
    public void setParams(List<String> pids) {
        this.mPids = pids;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getCompanyListByProduct(mPids);
    }
}
