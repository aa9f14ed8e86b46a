/*
 * Fetches a page of comments for one goods item, filtered by level. params stores the goods id,
 * level, start and limit, and buildUseCaseObservable passes all four in that order to
 * getGoodsComment.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetGoodsCommentLogic extends BaseShopLogic {

    private String mGoodId;
    /**
     * Level travels as a string, for example "1" for the good-review filter per the params doc,
     * while start and limit stay ints.
     */
    private String mLevel;
    private int mStart;
    private int mLimit;


    public GetGoodsCommentLogic(ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread,
                                        ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * @param goods_id 商品id
     * @param level 评论级别(0，全部，1好评，2中评，3，差评)
     * @param start 起始位置(0开始)
     * @param limit 请求个数
     */
    public void params(String goods_id, String level, int start, int limit) {
        mGoodId = goods_id;
        mLevel = level;
        mStart = start;
        mLimit = limit;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getGoodsComment(mGoodId, mLevel, mStart, mLimit);
    }
}
