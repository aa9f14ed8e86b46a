/*
 * Sends a collect, uncollect or is-collected request for one product and reports the outcome to
 * the attached view. Each public method writes the product ID and an operation code of "1", "2" or
 * "3" into the shared collection logic. It records the same code in mOperationType and then
 * executes the logic with a loading subscriber. setView must run first, because the subscriber is
 * built from mContext and calls mView.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.shop.logic.GoodsCollectionlogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IProductCollectionOperationView;
import com.syravel.welifeshop.util.NeedRefData;

/**
 * 商品收藏相关Presenter
 */

public class ProductCollectionOperationPresenter {

    private final GoodsCollectionlogic mGoodsCollectionlogic;
    private IProductCollectionOperationView mView;
    private Context mContext;
    /**
     * Code of the most recent request, read when a result arrives; a second request issued before
     * the first answers overwrites it, so a result is reported with the later code.
     */
    private int mOperationType;

    public ProductCollectionOperationPresenter(GoodsCollectionlogic goodsCollectionlogic) {
        mGoodsCollectionlogic = goodsCollectionlogic;
    }

    public void setView(IProductCollectionOperationView view, Context context) {
        mContext = context;
        mView = view;
    }

    public void goodsCollection(String productID) {
        mGoodsCollectionlogic.params(productID, "1");
        mOperationType = 1;
        mGoodsCollectionlogic.execute(new GoodsCollectionSubscriber(mContext));
    }

    public void goodsCollectioncanle(String productID) {
        mGoodsCollectionlogic.params(productID, "2");
        mOperationType = 2;
        mGoodsCollectionlogic.execute(new GoodsCollectionSubscriber(mContext));
    }

    public void goodsIsCollection(String productID) {
        mGoodsCollectionlogic.params(productID, "3");
        mOperationType = 3;
        mGoodsCollectionlogic.execute(new GoodsCollectionSubscriber(mContext));
    }

    private class GoodsCollectionSubscriber extends ShowLoadingSubscriber<Boolean> {

        public GoodsCollectionSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.collectionFailed(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {
            // A true result marks the collected-products list for refresh and passes the code to
            // one shared success callback for all three operations; false goes to the failure
            // callback with a fixed text.
            if (t) {
                NeedRefData.setCollectionProductFragmentIsRefData(true);
                mView.collectionSuccess(t, mOperationType);
            } else {
                mView.collectionFailed("收藏失败");
            }
        }
    }


}
