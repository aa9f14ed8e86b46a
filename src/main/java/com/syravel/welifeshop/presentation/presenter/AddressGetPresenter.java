/*
 * Loads the user's address list through the injected logic and reports it to the view. The full
 * list is sent first, then the first entry marked default, or null if none is. destroy
 * unsubscribes the logic. A static helper joins address parts into one display string.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.domain.user.logic.GetUserAddressListLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IAddressGetView;

import java.util.List;

import moon.android.util.logging.Logger;

public class AddressGetPresenter {
	private static final String LOG_TAG = "AddressGetPresenter";
	private final GetUserAddressListLogic mGetUserAddressListLogic;
	private Context mContext;
	private IAddressGetView mView;

	public AddressGetPresenter(GetUserAddressListLogic getUserAddressListLogic) {
		mGetUserAddressListLogic = getUserAddressListLogic;
	}

	public void setView(IAddressGetView view, Context context) {
		mContext = context;
		mView = view;
	}

	/**
	 * Requires setView first, since the subscriber is built from the stored Context.
	 */
	public void getAddress() {
		mGetUserAddressListLogic.execute(new GetUserAddressList(mContext));
	}

	private class GetUserAddressList extends
			ShowLoadingSubscriber<List<UserAddressEntity>> {

		public GetUserAddressList(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
		}

		@Override
		public void onError1(Throwable e) {
			mView.AddressGetFailed(e.getMessage());
		}

		@Override
		public void onNext1(List<UserAddressEntity> addresses) {
			// The whole list goes to the view before the default address is looked for.
			mView.AddressGetSuccess(addresses);
			boolean isHaveDefault = false;
			// Only the first default entry is reported; the return also skips the trailing
			// no-default log line.
			for (int i = 0; i < addresses.size(); i++) {
				UserAddressEntity entity = addresses.get(i);
				if (entity.isDefault()) {
					Logger.debug(LOG_TAG, "当前默认地址：%s", entity.toString());
					mView.AddressGetDefaultAddress(entity);
					return;
				}
			}
			if (!isHaveDefault) {
				mView.AddressGetDefaultAddress(null);
			}
			Logger.debug(LOG_TAG, "用户没有设置默认地址");
		}

	}

	public void destroy() {
		mGetUserAddressListLogic.unsubscribe();
	}

	/**
	 * Joins the four parts with single spaces, for example "A", "B", "C", "D" gives "A B C D"; a
	 * null part becomes the text "null" through string concatenation.
	 */
	public static String addressCombined(String provinceName, String cityName,
			String areaName, String addressDetails) {
		return provinceName + " " + cityName + " " + areaName + " " + addressDetails;
	}
}
