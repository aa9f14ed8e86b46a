/*
 * Removes a collected item by id through the injected logic and reports the outcome to the view.
 * setView must run before collectionRemove, since the subscriber is built from the stored Context
 * and its callbacks use the stored view.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.shop.logic.CollectionRemoveLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ICollectionRemoveView;

public class CollectionRemovePresenter {
	private final CollectionRemoveLogic mCollectionRemoveLogic;
	private ICollectionRemoveView mView;
	private Context mContext;
	
	public CollectionRemovePresenter(CollectionRemoveLogic collectionRemoveLogic) {
		mCollectionRemoveLogic = collectionRemoveLogic;
	}

	public void setView(ICollectionRemoveView view, Context context) {
		mContext = context;
		mView = view;
	}

	public void collectionRemove(String id) {
		// The id is given to the logic before execute so the removal request carries it.
		mCollectionRemoveLogic.params(id);
		mCollectionRemoveLogic.execute(new CollectionRemoveSubscriber(mContext));
	}

	private class CollectionRemoveSubscriber extends ShowLoadingSubscriber<Boolean> {

		public CollectionRemoveSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
		}

		@Override
		public void onError1(Throwable e) {
			mView.collectionRemoveFailed(e.getMessage());
		}

		@Override
		public void onNext1(Boolean isSuccess) {
			// A false result goes through the same failure callback as an error, with a fixed
			// message, so the view handles both alike.
			if (isSuccess) {
				mView.collectionRemoveSuccess();
			} else {
				mView.collectionRemoveFailed("删除失败");
			}

		}

	}

}
