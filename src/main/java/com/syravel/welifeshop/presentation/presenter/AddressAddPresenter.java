/*
 * Creates a user address through the injected logic and hands the result to the view. The logic is
 * sent only the province, city and area IDs, so addAddress caches those IDs plus their display
 * names in fields. The subscriber then writes all six onto the returned entity before passing it
 * on. setView must be called before addAddress.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.domain.user.logic.AddUserAddressLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IAddressAddView;

public class AddressAddPresenter {
	private final AddUserAddressLogic mAddAddressLogic;
	private IAddressAddView mView;
	private Context mContext;
	/**
	 * These six fields hold the region of the most recent addAddress call; each call overwrites
	 * them, and the subscriber reads whatever is stored when the result arrives.
	 */
	private String mProvinceID;
	private String mAreaID;
	private String mCityID;
	
	private String mProvinceName;
	private String mAreaName;
	private String mCityName;

	public AddressAddPresenter(AddUserAddressLogic addAddressLogic) {
		mAddAddressLogic = addAddressLogic;
	}

	public void setView(IAddressAddView view, Context context) {
		mView = view;
		mContext = context;
	}

	public void addAddress(String address, String contactName, String telephone,
			String isDefault, String provinceID, String cityID, String areaID, String provinceName, String cityName, String areaName) {
		mProvinceID = provinceID;
		mCityID = cityID;
		mAreaID = areaID;
		 
		mProvinceName = provinceName;
		mCityName = cityName;
		mAreaName = areaName;
		// Names are not sent; they exist only in the cached fields.
		mAddAddressLogic.setParams(address, contactName, telephone, isDefault,
				provinceID, cityID, areaID);
		mAddAddressLogic.execute(new AddAddressSubscriber(mContext));
	}

	private class AddAddressSubscriber extends
			ShowLoadingSubscriber<UserAddressEntity> {

		public AddAddressSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
		}

		@Override
		public void onError1(Throwable e) {
			mView.onAddressAddFailed(e.getMessage());
		}

		/**
		 * The returned entity has the cached region IDs and names set on it before the view sees
		 * it.
		 */
		@Override
		public void onNext1(UserAddressEntity address) {
			address.setProvinceID(mProvinceID);
			address.setProvinceName(mProvinceName);
			
			address.setCityID(mCityID);
			address.setCityName(mCityName);
			
			address.setAreaID(mAreaID);
			address.setAreaName(mAreaName);
			
			mView.onAddressAddSuccess(address);
		}

	}

}
