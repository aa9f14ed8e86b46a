/*
 * Delays an order for an order id and goods id through the injected logic and reports the outcome
 * to the view. setView takes the Context before the view and must run before delayOrder.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.order.logic.DelayOrderLogic_new;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IDelayOrderView;

public class DelayOrderPresenter {
	/**
	 * Failure text used when the logic reports false rather than raising an error.
	 */
	private static final String HINT_ERROR_DELAY_FAILED = "延迟订单失败";
	private DelayOrderLogic_new mDelayOrderLogic;
	private Context mContext;
	private IDelayOrderView mView;

	public DelayOrderPresenter(DelayOrderLogic_new delayOrderLogic) {
		mDelayOrderLogic = delayOrderLogic;
	}

	public void setView(Context context, IDelayOrderView view) {
		mView = view;
		mContext = context;
	}

	public void delayOrder(String orderId, String goodsID) {
		// Parameters are set on the logic before execute so the request carries them.
		mDelayOrderLogic.setParams(orderId, goodsID);
		mDelayOrderLogic.execute(new DelayOrderSubscriber(mContext));
	}

	private class DelayOrderSubscriber extends
			ShowLoadingSubscriber<Boolean> {

		public DelayOrderSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			mView.delayOrderFailed(e.getMessage());
		}

		@Override
		public void onNext1(Boolean isSuccess) {
			// An error message or this fixed hint both end in delayOrderFailed.
			if (isSuccess) {
				mView.delayOrderSuccess();
			} else {
				mView.delayOrderFailed(HINT_ERROR_DELAY_FAILED);
			}
		}

	}

}
