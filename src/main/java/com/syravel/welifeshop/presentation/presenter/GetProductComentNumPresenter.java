/*
 * Requests the comment count for one product and forwards either the CommentCountEntity or the
 * error message to the view. It keeps no state beyond the view, the context and the logic. setView
 * must come first, because the subscriber is built from the stored context and reports to the
 * stored view.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.shop.entity.CommentCountEntity;
import com.syravel.welifeshop.domain.shop.logic.GetGoodsCommentCountLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetProductCommentNumView;

public class GetProductComentNumPresenter {
    private IGetProductCommentNumView mView;
    private Context mContext;
    private final GetGoodsCommentCountLogic mCommentCountLogic;

    public GetProductComentNumPresenter(final GetGoodsCommentCountLogic commentCountLogic) {
        mCommentCountLogic = commentCountLogic;
    }

    public void setView(IGetProductCommentNumView view, Context context) {
        mContext = context;
        mView = view;
    }

    public void getCommentCount(String product_id) {
        // The logic instance is shared, so each call replaces the product id before starting a new
        // request.
        mCommentCountLogic.setParams(
                product_id
        );
        mCommentCountLogic.execute(new CommentCountLogicSubscriber(mContext));
    }

    private class CommentCountLogicSubscriber extends ShowLoadingSubscriber<CommentCountEntity> {

        public CommentCountLogicSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Only the exception's message reaches the view, and Throwable.getMessage may return
            // null.
            mView.getComentCountFailed(e.getMessage());
        }

        @Override
        public void onNext1(CommentCountEntity t) {
            mView.getCommentCountSuccess(t);
        }
    }
}
