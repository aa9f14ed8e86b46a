/*
 * Holds a settlement view and the same object cast to an Activity, so the view passed to the
 * constructor must be an Activity subclass or construction throws ClassCastException.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.app.Activity;

import com.syravel.welifeshop.presentation.view.ISettlementView;

public class SettlementPresenter{

	private Activity mActivity;
	private ISettlementView mView;
	
	public SettlementPresenter(ISettlementView settlementView){
		mView = settlementView;
		mActivity = (Activity) settlementView;
	}
	
	public void goSettlmentAddress(String score, String submitId,  String peopleOrNumber) {
	}

}
