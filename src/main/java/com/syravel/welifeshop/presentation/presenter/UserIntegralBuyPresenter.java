/*
 * Drives the points-purchase screen: it reads which payment option the view has checked, validates
 * the entered amount, and hands the order to BuyPointLogic along with a subscriber that reports
 * back to the view. A bank transfer needs a remitter description built from the form fields. A
 * WeChat payment, once the order succeeds, starts the WeChat payment using the returned order id.
 * setView must be called before buy or checkStatus, because every path uses mView and mContext.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.pointbusiness.logic.BuyPointLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IIntegralBuyView;
import com.syravel.welifeshop.presentation.view.dialog.HintDialog;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.weixin_pay.WeiXinPayTaskChildThread;
import com.syravel.welifeshop.wxapi.WXPayEntryActivity;

public class UserIntegralBuyPresenter {
	
	private IIntegralBuyView mView;
	private final BuyPointLogic mBuyPointLogic;
	private Context mContext;

	public UserIntegralBuyPresenter(BuyPointLogic buyPointLogic) {
		this.mBuyPointLogic = buyPointLogic;
	}
	
	public void setView(IIntegralBuyView view,Context ctx){
		this.mView = view;
		// The context is taken by casting the view itself, so the view must be a Context such as
		// an Activity; the ctx argument is not stored.
		this.mContext = (Context) view;
	}

	public void buy(String score,String peopleName,String peopleBank,String peopleBankNum,String peopleScore) {
		// The description is empty only when name, bank and account are all empty; otherwise all
		// four values are labelled and joined, so filling only the name still yields a non-empty
		// description. An empty description makes bankBuy show a toast instead of ordering.
		String mBankDec = (TextUtils.isEmpty(peopleName) && TextUtils.isEmpty(peopleBank) && TextUtils.isEmpty(peopleBankNum)) ? "" : "汇款人："+peopleName+"，汇款银行："+peopleBank+"，汇款账号："+peopleBankNum+"，汇款金额："+peopleScore;
		if (TextUtils.isEmpty(score)) {
			HintDialog.showDialog(false, mContext.getString(R.string.menu_layout_integral_buy_hint_dialog_edittext_null), mContext);
		} else {
			// getCheck maps the view's checkboxes to 1 for bank, 2 for WeChat and 3 for Alipay,
			// the same codes that checkStatus accepts.
			switch (getCheck()) {
			//银行汇款
			case 1:
				bankBuy(score, mBankDec,"","");
				break;
				//微信支付
			case 2:
				weixinPay(score,"积分购买");
				break;
				//支付宝支付
			case 3:
				aliPay(score,"积分购买","积分购买");
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Checks exactly one option, and shows the bank-detail section only for code 1; any other code
	 * leaves the view untouched.
	 */
	public void checkStatus(int status) {
		switch (status) {
		case 1:
			mView.setWeninCheck(false);
			mView.setZhiFuBaoCheck(false);
			mView.setBankCheck(true);
			isShowBankMoudle(true);
			break;
		case 2:
			mView.setWeninCheck(true);
			mView.setZhiFuBaoCheck(false);
			mView.setBankCheck(false);
			isShowBankMoudle(false);
			break;
		case 3:
			mView.setWeninCheck(false);
			mView.setZhiFuBaoCheck(true);
			mView.setBankCheck(false);
			isShowBankMoudle(false);
			break;

		default:
			break;
		}
	}
	
	/**
	 * WeChat takes priority over Alipay, and bank transfer is the fallback, so with nothing
	 * checked this returns 1.
	 */
	private int getCheck() {
		int status;
		if (mView.getWeixinCheck()) {//微信支付
			status = 2;
		}else if(mView.getZhiFuBaoCheck()){//支付宝支付
			status = 3;
		}else{//银行汇款
			status = 1;
		}
		return status;
	}
	
	private void isShowBankMoudle(boolean is){
		mView.setBankMoudleIsShow(is);
	}

	private void weixinPay(String score, String mDec) {
		// The payment-type code goes as a string, and WeChat orders carry an empty description.
		mBuyPointLogic.setParams(getCheck()+"", score, "");
		mBuyPointLogic.execute(new BuyPointweixinPaySubscriber(mContext,score));
	}

	private void aliPay(String score, String proname, String prodec) {


	}
	
	protected void bankBuy(String score, String mBankDec,String proname, String prodec) {
		if (TextUtils.isEmpty(mBankDec)) {
			ErrorHandler.toastShort(mContext, mContext.getString(R.string.menu_layout_integral_buy_hint_dialog_edittext_bankDec_null));
		}else{
			mBuyPointLogic.setParams(getCheck()+"", score, mBankDec);
			mBuyPointLogic.execute(new BuyPointBankPaySubscriber(mContext));
		}
	}
	
	private class BuyPointBankPaySubscriber extends ShowLoadingSubscriber<String>{

		public BuyPointBankPaySubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {

		}

		@Override
		public void onError1(Throwable e) {
			mView.BuyFailed(e.getMessage());
		}

		@Override
		public void onNext1(String t) {
			mView.BankBuySuccess();
		}	
	}
	
	private class BuyPointweixinPaySubscriber extends ShowLoadingSubscriber<String>{
		public String mScore;
		public BuyPointweixinPaySubscriber(Context context,String score) {
			super(context);
			this.mScore = score;
		}

		@Override
		public void onCompleted1() {
			
		}

		@Override
		public void onError1(Throwable e) {
			mView.BuyFailed(e.getMessage());
		}

		@Override
		public void onNext1(String t) {
			// The order id is stored in a static field of WXPayEntryActivity before the payment
			// task starts.
			WXPayEntryActivity.OrderId = t;
			// The amount is sent in hundredths of the score, for example "50" becomes "5000"; a
			// non-integer score makes Integer.valueOf throw inside onNext1.
			new WeiXinPayTaskChildThread().pay(mContext, t, "积分购买", "http://callback.mallservice.example/api/v2/notify.weixin?action=score", 
					Integer.valueOf(mScore)*100+"");
		}	
	}
}
