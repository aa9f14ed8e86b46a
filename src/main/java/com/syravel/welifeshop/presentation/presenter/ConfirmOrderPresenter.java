/*
 * Confirms an order for an order id and goods id through the injected logic and reports the
 * outcome to the view. setView must run before confirmOrder. destroy unsubscribes the logic.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.order.logic.ConfirmOrderNewLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IConfirmOrderView;

public class ConfirmOrderPresenter {
	private final ConfirmOrderNewLogic mConfirmOrderNewLogic;
	private IConfirmOrderView mView;
	private Context mContext;

	public ConfirmOrderPresenter(ConfirmOrderNewLogic confirmOrderNewLogic) {
		mConfirmOrderNewLogic = confirmOrderNewLogic;
	}

	public void setView(IConfirmOrderView view, Context context) {
		mView = view;
		mContext = context;
	}

	/**
	 * Unsubscribing stops further callbacks from a running request.
	 */
	public void destroy() {
		if(mConfirmOrderNewLogic != null) {
			mConfirmOrderNewLogic.unsubscribe();
		}
	}
	
	public void confirmOrder(String orderId, String goodsID) {
		// Parameters are set before execute so the request uses this order and goods id.
		mConfirmOrderNewLogic.setParams(orderId, goodsID);
		mConfirmOrderNewLogic.execute(new ConfirmOrderNewSubscriber(mContext));
	}

	private class ConfirmOrderNewSubscriber extends
			ShowLoadingSubscriber<Boolean> {

		public ConfirmOrderNewSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			mView.ConfirmOrderFailed(e.getMessage());
		}

		@Override
		public void onNext1(Boolean isSuccess) {
			// A false result is reported through the failure callback with a fixed message, just
			// as an error is.
			if (isSuccess) {
				mView.ConfirmOrderSuccess();
			} else {
				mView.ConfirmOrderFailed("确认订单失败");
			}
		}

	}

}
