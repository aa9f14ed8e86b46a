/*
 * Fetches one company's products a range at a time. setParams stores the cid, a start and a limit,
 * and buildUseCaseObservable passes them in that order to getProductByCompany.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetProductByCompanyLogic extends BaseShopLogic {

    /**
     * The cid is null and start and limit are 0 until setParams runs.
     */
    private String mCid;
    private int mStart;
    private int mLimit;

    public GetProductByCompanyLogic(ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread,
                                    ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param cid 商家id
     * @param start start位置
     * @param limit limit
     */
    public void setParams(String cid, int start, int limit) {
        this.mCid = cid;
        this.mStart = start;
        this.mLimit = limit;
    }

    /**
     * Reads the fields when called, so setParams must come first.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getProductByCompany(mCid, mStart, mLimit);
    }
}
