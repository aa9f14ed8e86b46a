/*
 * Requests the comment count for one goods item. setParams stores the goods id and
 * buildUseCaseObservable passes it to getGoodsCommentCount.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetGoodsCommentCountLogic extends BaseShopLogic {

    /**
     * Null until setParams runs; the id is passed on as a string without any check.
     */
    private String mID;

    public GetGoodsCommentCountLogic(ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread,
                                          ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param id 商品id
     */
    public void setParams(String id) {
        this.mID = id;
    }

    /**
     * Each build uses the id that is current at that moment.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getGoodsCommentCount(mID);
    }
}
