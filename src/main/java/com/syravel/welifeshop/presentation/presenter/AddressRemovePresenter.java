/*
 * Deletes a user address by id through the injected logic and reports the outcome to the view.
 * setView, which takes the Context before the view, must run before remove.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.user.logic.RemoveUserAddressLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IAddressRemoveView;

public class AddressRemovePresenter {
	private final RemoveUserAddressLogic mRemoveUserAddressLogic;
	private IAddressRemoveView mView;
	private Context mContext;
	
	public AddressRemovePresenter(RemoveUserAddressLogic removeUserAddressLogic) {
		mRemoveUserAddressLogic = removeUserAddressLogic;
	}

	public void setView(Context context, IAddressRemoveView view) {
		mContext = context;
		mView = view;
	}

	/**
	 * The id is set on the logic before execute so the request carries it.
	 */
	public void remove(String addressID) {
		mRemoveUserAddressLogic.setParams(addressID);
		mRemoveUserAddressLogic.execute(new RemoveUserAddressSubscriber(mContext));
	}

	private class RemoveUserAddressSubscriber extends ShowLoadingSubscriber<String> {

		public RemoveUserAddressSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
		}

		@Override
		public void onError1(Throwable e) {
			mView.removeAddressFailed(e.getMessage());
		}

		/**
		 * The view receives the id emitted by the logic, not the one passed to remove.
		 */
		@Override
		public void onNext1(String id) {
			mView.removeAddressSuccess(id);
		}

	}

}
