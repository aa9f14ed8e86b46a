/*
 * Sends a settlement payment through an injected PaymentLogic and reports the outcome to a view.
 * setView must run before either payment method, because each request builds its subscriber from
 * the stored context and the callbacks call the stored view. The two payment methods differ only
 * in the trade type string passed to setParams, "1" or "2". The score string is parsed as an int,
 * and every other argument goes to setParams unchanged before execute. A false reply is reported
 * with the fixed ERROR_MESSAGE, and an error is reported with the throwable's message.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.pointbusiness.logic.PaymentLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ISettlementPaymentView;

public class SettlementPaymentPresenter{

	private static final String ERROR_MESSAGE = "结算支付失败s";
	private ISettlementPaymentView mView;
	private Context mContext;
	private final PaymentLogic mPaymentLogic;

	public SettlementPaymentPresenter(PaymentLogic paymentLogic) {
		mPaymentLogic = paymentLogic;
	}
	
    public void setView(ISettlementPaymentView settlementPaymentView, Context context) {
    	mContext = context;
    	mView = settlementPaymentView;
    }
	
		public void settlementPaymentFaceToFaceTrade(String score,
				String peopleOrNumber, String realName, String singlePayFlag,
				String address, String buyer_phone, String buyer_note,
				String payPwd, String trade_type_id) {
			// A score that is not an integer makes Integer.valueOf throw NumberFormatException,
			// which is caught and printed here, so execute never runs and the view gets no
			// callback.
			try {
				String trade_type = "1";
				mPaymentLogic.setParams(Integer.valueOf(score), peopleOrNumber, realName, singlePayFlag, trade_type, address, buyer_phone, buyer_note, payPwd, trade_type_id);
				mPaymentLogic.execute(new SettlementPaymentSubscriber(mContext));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
		private class SettlementPaymentSubscriber extends ShowLoadingSubscriber<Boolean>{

			public SettlementPaymentSubscriber(Context context) {
				super(context);
			}

			@Override
			public void onError1(Throwable throwable) {
				mView.settlementPaymentFailed(throwable.getMessage());
			}

			@Override
			public void onNext1(Boolean is_ok) {
				// True reports success; false reports failure with the fixed message, since the
				// reply carries no server text.
				if(is_ok){
					mView.settlementPaymentSuccess();
				}else{
					mView.settlementPaymentFailed(ERROR_MESSAGE);
				}
			}
		}
		
		public void settlementPaymentExpress(String score,
				String peopleOrNumber, String realName, String singlePayFlag,
				String address, String buyer_phone, String buyer_note,
				String payPwd, String trade_type_id) {
			try {
				// Trade type "2" is the only difference from settlementPaymentFaceToFaceTrade.
				String trade_type = "2";
				mPaymentLogic.setParams(Integer.valueOf(score), peopleOrNumber, realName, singlePayFlag, trade_type, address, buyer_phone, buyer_note, payPwd, trade_type_id);
				mPaymentLogic.execute(new SettlementPaymentSubscriber(mContext));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
}
