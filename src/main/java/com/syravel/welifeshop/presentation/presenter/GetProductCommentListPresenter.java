/*
 * Pages through the comments for a product at a given level, 20 at a time, accumulating them into
 * one list that is shown by the view. Each request's offset is the number of comments already
 * held, and a page shorter than 20 marks the end. After that, getData only redelivers the list.
 * The list and flag are never reset here, so asking for a new product or level on the same
 * instance keeps the old offset and stop state.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.shop.entity.GoodsCommentEntity;
import com.syravel.welifeshop.domain.shop.logic.GetGoodsCommentLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetProductCommentListView;

import java.util.ArrayList;
import java.util.List;

public class GetProductCommentListPresenter {
    private int mLimit = 20;
    /**
     * Turns false once a short page arrives; while false, getData sends no request.
     */
    private boolean isMore = true;
    private List<GoodsCommentEntity> mGoodsCommentEntities = new ArrayList<>();
    private IGetProductCommentListView mView;
    private final GetGoodsCommentLogic mGoodsCommentLogic;
    private Context mContext;

    public GetProductCommentListPresenter(final GetGoodsCommentLogic goodsCommentLogic) {
        mGoodsCommentLogic = goodsCommentLogic;
    }

    public void setView(IGetProductCommentListView view, Context context) {
        mView = view;
        mContext = context;
    }

    public void getData(String product_id, final String level) {
        if (!isMore){
            mView.getProductCommentSuccess(mGoodsCommentEntities);
        }else {
            // The offset is the count already held: with 40 comments loaded, the next request
            // starts at 40.
            mGoodsCommentLogic.params(
                    product_id,
                    level,
                    mGoodsCommentEntities.size(),
                    mLimit
            );
            mGoodsCommentLogic.execute(new GoodsCommentSubscriber(mContext));
        }

    }

    private class GoodsCommentSubscriber extends ShowLoadingSubscriber<List<GoodsCommentEntity>> {

        public GoodsCommentSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.getProductCommentFailed(e.getMessage());
        }

        @Override
        public void onNext1(List<GoodsCommentEntity> t) {
            // A full page of 20 continues paging, while a page of 13 stops it.
            if (t.size() < mLimit){
                isMore = false;
            }

            mGoodsCommentEntities.addAll(t);
            mView.getProductCommentSuccess(mGoodsCommentEntities);
        }
    }
}
