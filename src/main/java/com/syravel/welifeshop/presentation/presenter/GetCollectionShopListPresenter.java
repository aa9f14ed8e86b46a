/*
 * Loads shop collection entries page by page and hands the growing list to a view. setView must
 * run before getCollectionShop, because the subscriber is built from the stored context and
 * reports to the stored view. Each request asks the logic for 8 items, starting at the number of
 * items already held. A reply shorter than 8 ends paging, and later calls then just redeliver the
 * accumulated list. initData resets the list and flag for a fresh load.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.shop.entity.CollectionShopEntity;
import com.syravel.welifeshop.domain.shop.logic.GetCollectionShopLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetCollectionShopListView;

import java.util.ArrayList;
import java.util.List;

public class GetCollectionShopListPresenter {
    private Context mContext;
    private IGetCollectionShopListView mView;
    /**
     * Accumulated results; its size is also the offset of the next request, so it should only grow
     * through onNext1 or be replaced by initData.
     */
    private List<CollectionShopEntity> mCollectionShopItems = new ArrayList<>();
    private int mLimit = 8;
    /**
     * Turns false once a short page arrives; while false, getCollectionShop makes no request.
     */
    private boolean mIsMore = true;
    private final GetCollectionShopLogic mCollectionShopLogic;

    public GetCollectionShopListPresenter(final GetCollectionShopLogic collectionShopLogic) {
        mCollectionShopLogic = collectionShopLogic;
    }

    public void setView(IGetCollectionShopListView view, Context context) {
        mContext = context;
        mView = view;
    }

    public void initData() {
        // The list is replaced rather than cleared, so a list the view received earlier keeps its
        // old entries.
        mCollectionShopItems = new ArrayList<>();
        mIsMore = true;
    }

    public void getCollectionShop() {
        if (!mIsMore) {
            mView.getCollectionShopListSuccess(mCollectionShopItems);
        } else {
            // Offset equals the items already held: after two full pages of 8, the next request
            // starts at 16.
            mCollectionShopLogic.params(
                    mCollectionShopItems.size(),
                    mLimit
            );
            mCollectionShopLogic.execute(new CollectionShopSubscriber(mContext));
        }
    }

    private class CollectionShopSubscriber extends ShowLoadingSubscriber<List<CollectionShopEntity>> {
        public CollectionShopSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.getCollectionShopListFailed(e.getMessage());
        }

        @Override
        public void onNext1(List<CollectionShopEntity> t) {

            // A page of 8 keeps paging on, while a page of 5 stops it. If the last page holds
            // exactly 8, one more request is made, and its shorter reply ends paging.
            if (t.size() < mLimit) mIsMore = false;

            mCollectionShopItems.addAll(t);
            mView.getCollectionShopListSuccess(mCollectionShopItems);
        }
    }
}
