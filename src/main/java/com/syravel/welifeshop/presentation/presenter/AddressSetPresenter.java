/*
 * Updates an existing user address through the injected logic and hands the result to the view.
 * The logic gets the address id, contact fields and region IDs. The region names are never sent,
 * so setAddRess caches the IDs and names in fields. The subscriber writes all six onto the
 * returned entity before passing it on. setView must be called before setAddRess.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.domain.user.logic.SetUserAddressLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IAddressSetView;

public class AddressSetPresenter {
	private final SetUserAddressLogic mSetUserAddressLogic;
	private IAddressSetView mView;
	private Context mContext;
	/**
	 * These six fields keep the region of the latest setAddRess call and are overwritten by each
	 * call, so the subscriber stamps whatever is stored when the result arrives.
	 */
	private String mProvinceID;
	private String mAreaID;
	private String mCityID;
	
	private String mProvinceName;
	private String mAreaName;
	private String mCityName;

	public AddressSetPresenter(SetUserAddressLogic setUserAddressLogic) {
		mSetUserAddressLogic = setUserAddressLogic;
	}

	public void setView(IAddressSetView view, Context context) {
		mView = view;
		mContext = context;
	}

	public void setAddRess(String id, String contact_person, String contact_tel,
			String address, String is_default, String provinceID,
			String cityID, String areaID, String provinceName, String cityName, String areaName) {
		mProvinceID = provinceID;
		mCityID = cityID;
		mAreaID = areaID;

		mProvinceName = provinceName;
		mCityName = cityName;
		mAreaName = areaName;
		
		// Only IDs reach the logic; the names stay in the cached fields.
		mSetUserAddressLogic.setParams(id, contact_person, contact_tel,
				address, is_default, provinceID, cityID, areaID);

		mSetUserAddressLogic.execute(new SetUserAddressSubscriber(mContext));
	}

	private class SetUserAddressSubscriber extends
			ShowLoadingSubscriber<UserAddressEntity> {

		public SetUserAddressSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
		}

		@Override
		public void onError1(Throwable e) {
			mView.addressSetFailed(e.getMessage());
		}

		/**
		 * The returned entity has its region IDs and names replaced by the cached values before
		 * the view receives it.
		 */
		@Override
		public void onNext1(UserAddressEntity address) {
			address.setProvinceID(mProvinceID);
			address.setProvinceName(mProvinceName);
			address.setCityID(mCityID);
			address.setCityName(mCityName);
			address.setAreaID(mAreaID);
			address.setAreaName(mAreaName);
			mView.addressSetSuccess(address);
		}

	}
}
