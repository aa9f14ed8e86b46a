/*
 * Fetches the comment tags for one product: setParams stores the product id, and
 * buildUseCaseObservable passes it to the repository's getGoodsCommentContentTag and returns that
 * Observable.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 商品评论标签
 */

public class GetGoodsCommentContentTagLogic extends BaseCommonLogic {
    private String productID;

    public void setParams(String productID) {
        this.productID = productID;
    }

    public GetGoodsCommentContentTagLogic(ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread,
                                          CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The id is passed as given with no check, so a null or empty value reaches the repository
        // unchanged.
        return mCommonDataRepository.getGoodsCommentContentTag(productID);
    }
}
