/*
 * Loads a user's collected products in pages of eight through the injected logic.
 * getCollectionProduct sends the number of items held as the offset. When a page comes back, the
 * presenter records whether more pages exist, appends it and hands the full list to the view. Once
 * no more remain, calls return the held list without a request. initData starts a fresh list.
 * setView must run before loading.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.shop.entity.CollectionProductEntity;
import com.syravel.welifeshop.domain.shop.logic.GetCollectionProductLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetCollectionProductListView;

import java.util.ArrayList;
import java.util.List;

public class GetCollectionProductListPresenter {
	private final GetCollectionProductLogic mCollectionProductLogic;
	private IGetCollectionProductListView mView;
	private Context mContext;
	/**
	 * Page size sent with each request, and also the threshold that decides whether more pages
	 * exist.
	 */
	private int mLimit = 8;
	/**
	 * Set to false by the first page shorter than mLimit; only initData sets it back to true.
	 */
	private boolean isMore = true;
	private List<CollectionProductEntity> mCollectionProductItems = new ArrayList<CollectionProductEntity>();

	public GetCollectionProductListPresenter(
			GetCollectionProductLogic collectionProductLogic) {
		mCollectionProductLogic = collectionProductLogic;
	}

	public List<CollectionProductEntity> getCollectionProductItem() {
		return mCollectionProductItems;
	}

	public void setView(IGetCollectionProductListView view, Context context) {
		mView = view;
		mContext = context;
	}

	public void initData() {
		// A new list is created instead of clearing the old one, so a reference taken earlier from
		// getCollectionProductItem keeps the old items.
		mCollectionProductItems = new ArrayList<CollectionProductEntity>();
		isMore = true;

	}

	public void getCollectionProduct() {
		// With nothing more to load, the view gets the current list again and no request is made.
		if (!isMore) {
			mView.GetCollectionProductListSuccess(mCollectionProductItems);
		} else {
			// Offset is the number already held, for example 8 after the first full page, with
			// limit 8.
			mCollectionProductLogic.params(mCollectionProductItems.size(),
					mLimit);
			mCollectionProductLogic.execute(new CollectionProductSubscriber(
					mContext));
		}
	}

	private class CollectionProductSubscriber extends
			ShowLoadingSubscriber<List<CollectionProductEntity>> {

		public CollectionProductSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
		}

		@Override
		public void onError1(Throwable e) {
			mView.GetCollectionProductListFailed(e.getMessage());

		}

		@Override
		public void onNext1(List<CollectionProductEntity> items) {
			// A page shorter than the limit means there is nothing more to load
			if (mLimit > items.size()) {
				isMore = false;
			}
			// Example: pages of 8 then 3 leave 11 items and isMore false; a page of exactly 8
			// keeps isMore true, so one more request is made.
			mCollectionProductItems.addAll(items);
			mView.GetCollectionProductListSuccess(mCollectionProductItems);
		}

	}

}
