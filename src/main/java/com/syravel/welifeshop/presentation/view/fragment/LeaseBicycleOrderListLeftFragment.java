/*
 * Loads one page of bicycle lease orders for the shared order-list base class, sending "1" as the
 * third request parameter. bandData reads the page and limit from the base class's pageTool and
 * sends them as decimal strings. The subscriber passes results to the base class's onSuccess or
 * onFailed.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BicycleBikeOrdersListEntity;
import com.syravel.welifeshop.domain.common.logic.LeaseBicycleLogicMgr;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

public class LeaseBicycleOrderListLeftFragment extends BaseLeaseBicycleOrderListFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	
	
	@Override
	public void bandData() {
		LeaseBicycleLogicMgr.BicycleBikeOrdersListLogic logic = CommonComponent.BicycleBikeOrdersListLogic();
		// For example, page 2 with limit 10 is sent as "2" and "10". The final "1" is the only
		// difference from LeaseBicycleOrderRigthFragment, which sends "2".
		logic.setParams(new StringBuilder(String.valueOf(pageTool.getPage())).toString(), new StringBuilder(String.valueOf(pageTool.getLimit())).toString(), "1");
		logic.execute(new BicycleBikeOrdersListListener(getActivity()));
	}
	
	
	/**
	 * Only forwards results: errors go to onFailed with the exception message, and each result
	 * goes to onSuccess, so display and paging stay in the base class.
	 */
	private class BicycleBikeOrdersListListener extends ShowLoadingSubscriber<BicycleBikeOrdersListEntity>{

		public BicycleBikeOrdersListListener(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			onFailed(e.getMessage());
		}

		@Override
		public void onNext1(BicycleBikeOrdersListEntity entity) {
			onSuccess(entity);
		}
		
	}
}
