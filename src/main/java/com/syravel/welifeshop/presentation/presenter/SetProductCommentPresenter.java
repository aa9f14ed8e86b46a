/*
 * Submits a product comment built from a goods ID, an order ID, four rating fields, a tag string
 * and a picture string, and tells the view whether it was accepted. setProductComment passes all
 * eight values to the comment logic and executes it with a loading subscriber. setView must run
 * first so that the context and view exist.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.shop.logic.GoodsCommentLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ISetProductCommentView;

/**
 * 商品评论Presenter
 */

public class SetProductCommentPresenter {

    private GoodsCommentLogic mCommentLogic;
    private ISetProductCommentView mView;
    private Context mContext;

    public SetProductCommentPresenter(GoodsCommentLogic commentLogic){
        mCommentLogic=commentLogic;
    }
    public void setView(ISetProductCommentView view, Context context){
        mContext=context;
        mView=view;
    }
    public void setProductComment(String goods_id,String order_id,String baby_and_description_match,String seller_shipping_speed,
                                  String logistics_company_service,String logistics_person_service,String content_tag,String pic){
        // All eight strings are forwarded unchanged in the same order, so callers must match the
        // positions setParams expects.
        mCommentLogic.setParams(goods_id,order_id,baby_and_description_match,seller_shipping_speed
        ,logistics_company_service,logistics_person_service,content_tag,pic);
        mCommentLogic.execute(new ProductCommentSubscriber(mContext));

    }

    private class ProductCommentSubscriber extends ShowLoadingSubscriber<Boolean>{

        public ProductCommentSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.commentFailed(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {
            // A false result is reported through commentFailed with a fixed text, the same
            // callback a thrown error uses, so the view can tell them apart only by message.
            if(t){
                mView.commentSuccess();
            }else{
                mView.commentFailed("评论失败");
            }
        }
    }
}
