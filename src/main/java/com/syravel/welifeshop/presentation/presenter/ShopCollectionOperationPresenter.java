/*
 * Sends one of three shop collection requests, typed 1, 2 and 3 by shopCollection,
 * shopCollectioncanle and shopIsCollection, through one shared CollectionOperationLogic. Each
 * method sets mType, passes the shop ID and the type as strings via params, then executes a fresh
 * subscriber. setView must be called before any request, so the subscriber has a context and a
 * view.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.shop.logic.CollectionOperationLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IShopCollectionOperationView;
import com.syravel.welifeshop.util.NeedRefData;

public class ShopCollectionOperationPresenter {

    private final CollectionOperationLogic mCollectionOperationLogic;
    private IShopCollectionOperationView mView;
    private Context mContext;
    /**
     * Each subscriber copies mType when it is created, so every reply is reported with the type
     * of its own request.
     */
    private int mType;

    public ShopCollectionOperationPresenter(CollectionOperationLogic collectionOperationLogic) {
        mCollectionOperationLogic = collectionOperationLogic;
    }

    public void setView(IShopCollectionOperationView view, Context context) {
        mContext = context;
        mView = view;
    }

    public void shopCollection(String shopID) {
        mType = 1;
        // params is set just before execute on the shared logic, so this request carries this
        // call's shop ID and type.
        mCollectionOperationLogic.params(shopID, mType + "");
        mCollectionOperationLogic.execute(new CollectionOperation(mContext));
    }

    public void shopCollectioncanle(String shopID) {
        mType = 2;
        mCollectionOperationLogic.params(shopID, mType + "");
        mCollectionOperationLogic.execute(new CollectionOperation(mContext));
    }

    public void shopIsCollection(String shopID) {
        mType = 3;
        mCollectionOperationLogic.params(shopID, mType + "");
        mCollectionOperationLogic.execute(new CollectionOperation(mContext));
    }


    private class CollectionOperation extends ShowLoadingSubscriber<Boolean> {

        private final int mRequestType = mType;

        public CollectionOperation(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Errors pass on the exception message but no request type.
            mView.collectionOperationFailed(e.getMessage());
        }

        @Override
        public void onNext1(Boolean Result) {
            // A true result for any of the three types, the type-3 request included, marks the
            // collected-shop list for refresh before the view is told. A false result is reported
            // as a failure with a fixed message and no type.
            if (Result) {
                NeedRefData.setCollectionShopFragmentIsRefData(true);
                mView.collectionOperationSuccess(Result, mRequestType);
            } else {
                mView.collectionOperationFailed("收藏失败");
            }
        }
    }
}
