/*
 * Shows the payment-method screen for a purchase: it reads order details from the launching
 * intent, shows the total, and asks the server which payment options this product set allows. Each
 * option the server enables is made visible and its code is passed to
 * ProductBuyModePresenter.checkSattus; taps on the check boxes pass the same codes. The buy button
 * hands all intent extras to the presenter, which answers through the IProductBuyModeView
 * callbacks. For browser-based, app-based or broadcast-based payments, the screen stores the order
 * id and checks the outcome on onRestart or onResume. It then shows a non-cancelable dialog that
 * can lead to the shop order list.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.BuyProductIsCanBankPayEntity;
import com.syravel.welifeshop.domain.shop.logic.BuyProductIsCanBankPayLogic;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.ProductBuyModePresenter;
import com.syravel.welifeshop.presentation.presenter.SelectBankPayIsSuccessPresenter;
import com.syravel.welifeshop.presentation.view.IProductBuyModeView;
import com.syravel.welifeshop.presentation.view.ISelectBankPayIsSuccessView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.GetAppTextMgr;
import com.syravel.welifeshop.util.SystemIntentTool;
import com.syravel.welifeshop.util.ViewSettingTool;
import com.syravel.welifeshop.util.WCBOrderBindingTool;
import com.syravel.welifeshop.util.WCBPayTool;
import com.syravel.welifeshop.util.constant.ConstantUrl;

import java.math.BigDecimal;

import moon.android.util.logging.Logger;

public class ProductBuyModeActivity extends BaseTitleActivity implements IProductBuyModeView, View.OnClickListener {
	protected static final String Log_tag = "ProductBuyModeActivity";
	/**
	 * Built when the activity object is constructed, so it exists before onCreate; onDestroy
	 * checks it for null before dismissing its password dialog.
	 */
	private ProductBuyModePresenter mPresenter = new ProductBuyModePresenter(OrderComponent.submitOrderLogic(), OrderComponent.otherpaySubmitOrderLogic());
	private CheckBox mScorePay;
	private CheckBox mWeiXin;
	private CheckBox mZhiFuBao;
	private CheckBox mBank;
	private TextView mScore;
	public Button mBuy;
	private View mScoreBuy;
	private View WeiXinPay;
	private View mZhiFuBaoMoudle;
	private View mYunBaoMaMoudle;
	private CheckBox mYunBaoMa;
	private CheckBox mLingQiang;
	private CheckBox mKuaiQiang;
	private View mLingQiangIsShow;
	protected View mKuaiQiangIsShow;
	protected View mBankPay;
	/**
	 * Order id from the latest create-order or binding step; onRestart queries payment results for
	 * this id.
	 */
	private String mOrderID;
	private CheckBox mWeiChuangBao;
	private CheckBox mWangWuWuLiang;
	private View mWeiChuangBaoIsShow;
	private View mWangWuWuLiangIsShow;
	/**
	 * Result marker for the WCB and WangWuWuLiang flows, read by selectWeichuangBaoPayIsSuccess.
	 */
	private String mWeiChuangBaoOrderID;

	/**
	 * Packs all 16 strings as extras under keys equal to the parameter names. Of these, onCreate
	 * requires only goodListPay to be non-empty. type_Tag "3" switches the shown and paid amount
	 * to account_price times goodsListQty.
	 */
	public static Intent getCallingIntent(Context context, String goodIds, String goodsListQty,
	                                      String cartInfo, String action, String goodListPay,
	                                      String receiver, String receiverPhone, String receiverAddress,
	                                      String num, String note,String goodsIDList,String tag,
	                                      String productAllPriceToShowUI,
	                                      String scoreBuyIsNeedLingQing,String type_Tag,String account_price) {
		Intent intent = new Intent(context, ProductBuyModeActivity.class);
		intent.putExtra("goodIds",goodIds);
		intent.putExtra("goodsListQty",goodsListQty);
		intent.putExtra("cartInfo",cartInfo);
		intent.putExtra("action",action);
		intent.putExtra("goodListPay",goodListPay);
		intent.putExtra("receiver",receiver);
		intent.putExtra("receiverPhone",receiverPhone);
		intent.putExtra("receiverAddress",receiverAddress);
		intent.putExtra("num",num);
		intent.putExtra("note",note);
		intent.putExtra("goodsIDList",goodsIDList);
		intent.putExtra("productAllPriceToShowUI",productAllPriceToShowUI);
		intent.putExtra("tag",tag);
		intent.putExtra("scoreBuyIsNeedLingQing",scoreBuyIsNeedLingQing);
		intent.putExtra("type_Tag",type_Tag);
		intent.putExtra("account_price",account_price);
		return intent;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_product_buy_mode);
	    setTitleName("选择支付方式");
	    // When goodListPay is missing, the screen closes without looking up views or starting the
	    // network query.
	    if (checkIntentParamsIsNull()) {
		    finish();
	    }else{
		    init();
		    bandData();
		    setListener();
	    }
    }

	/**
	 * Returns true for both a missing extra and an empty string, because TextUtils.isEmpty covers
	 * null and "".
	 */
	private boolean checkIntentParamsIsNull() {
		if (TextUtils.isEmpty(getIntent().getStringExtra("goodListPay"))) {
			return true;
		}else{
			return false;
		}
	}

	private void init(){
        mBuy = (Button) findViewById(R.id.menu_integral_buy_integral_buy_mode_buy);
	    mScore = (TextView) findViewById(R.id.menu_integral_buy_integral_buy_mode_score);
	    mYunBaoMaMoudle = findViewById(R.id.menu_integral_buy_integral_buy_mode_moudle_yun_bao_ma_group);
	    mZhiFuBaoMoudle = findViewById(R.id.menu_integral_buy_integral_buy_mode_moudle_zhifubao);
	    // The presenter gets this activity as its view before initCheckBox makes the first
	    // checkSattus call.
	    mPresenter.setView(this,this);
	    initCheckBox();
	    initScoreBuyText();
	    bandBotomTextByService();
    }


	private void initCheckBox() {
		mScorePay = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_group1);
        mWeiXin = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_group2);
        mZhiFuBao = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_group3);
        mBank = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_group4);
	    mWeiChuangBao = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_weiChuangBao_check);
	    mWangWuWuLiang = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_wangWuWuLiang_check);
	    mKuaiQiang = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_kuai_qian_check);
		mScoreBuy = findViewById(R.id.menu_integral_buy_integral_buy_mode_moudle_score);
		mLingQiang = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_ling_qian_check);
		mYunBaoMa = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_yun_bao_ma);
		WeiXinPay = findViewById(R.id.menu_integral_buy_integral_buy_mode_moudle_weixin);
	    mWangWuWuLiangIsShow = findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_wangWuWuLiang);
	    mWeiChuangBaoIsShow = findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_weiChuangBao);
	    mKuaiQiangIsShow = findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_kuai_qian);
        mLingQiangIsShow = findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_ling_qian);
	    mBankPay = findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_bank_buy);
	    // Code 0 (score pay) is the starting choice; the server answer in getIsShowBankPayByNet
	    // may later send other codes.
	    mPresenter.checkSattus(0);
	    isShowWeiChuangBaoAndBankPay();
    }

	/**
	 * Delegates through several methods down to getIsShowBankPayByNet, which sets up every
	 * optional payment row.
	 */
	private void isShowWeiChuangBaoAndBankPay() {
		isShowWangWuWuLiangPayAndBankPay();
	}

	private void isShowWangWuWuLiangPayAndBankPay() {
		isShowBankPay();
	}

	protected void isShowBankPay() {
		String cart_info = getIntent().getStringExtra("cartInfo");
		// Either branch ends in the same network query; only the log text differs.
		if (TextUtils.isEmpty(cart_info)) {
			Logger.debug(Log_tag,"no shopcard,checkgoodsPriceIfSuitableShowBankPay");
			checkgoodsPriceIfSuitableShowBankPay();
		}else{
			Logger.debug(Log_tag,"shopcard,mBankPay，mKuaiQiangIsShow view gone");
			checkgoodsPriceIfSuitableShowBankPay();
		}
	}

	private void checkgoodsPriceIfSuitableShowBankPay() {
		getIsShowBankPay();
	}

	public void getIsShowBankPay() {
		getIsShowBankPayByNet();
	}

	private void getIsShowBankPayByNet() {
		// The query is keyed by goods ids and quantities from the intent; see
		// createBuyProductIsCanBankPayLogic.
		BuyProductIsCanBankPayLogic isCanBankPayLogic = createBuyProductIsCanBankPayLogic();
		isCanBankPayLogic.execute(new ShowLoadingSubscriber<BuyProductIsCanBankPayEntity>(this) {
			@Override
			public void onError1(Throwable e) {
				// On failure only the bank row is hidden; the other optional rows keep the
				// visibility the layout gives them.
				mBankPay.setVisibility(View.GONE);
			}

			@Override
			public void onNext1(BuyProductIsCanBankPayEntity t) {
				checkLingQianPay(t);
				checkKuaiQianPay(t);
				chekWeiChuangBaoWangWuWuLian(t);
				checkBankBuyIsShow(t);
				isShopYunBaoMa(t);
				checkScoreBuyIsShow(t);
			}

			private void checkScoreBuyIsShow(BuyProductIsCanBankPayEntity t) {
				// Only the exact string "1" enables an option; any other value hides its row.
				if (t.jfpay.equals("1")) {
					mScoreBuy.setVisibility(View.VISIBLE);
					mPresenter.checkSattus(0);
				} else {
					mScoreBuy.setVisibility(View.GONE);
				}
			}

			private void checkBankBuyIsShow(BuyProductIsCanBankPayEntity t) {
				if (t.tlpay.equals("1")) {
					mBankPay.setVisibility(View.VISIBLE);
					Logger.debug(Log_tag,"checkBankBuyIsShow ,result:show");
					mPresenter.checkSattus(3);
				} else {
					Logger.debug(Log_tag,"checkBankBuyIsShow ,result: no show");
					mBankPay.setVisibility(View.GONE);
				}
			}

			private void checkKuaiQianPay(BuyProductIsCanBankPayEntity t) {
				if (t.kqpay.equals("1")){
					mKuaiQiangIsShow.setVisibility(View.VISIBLE);
					mPresenter.checkSattus(6);
					Logger.debug(Log_tag,"checkKuaiQianPayIsshow ,result:show");
				}else{
					Logger.debug(Log_tag,"checkKuaiQianPayIsshow ,result: no show");
					mKuaiQiangIsShow.setVisibility(View.GONE);
				}
			}

			private void checkLingQianPay(BuyProductIsCanBankPayEntity t) {
				if (t.xqbpay.equals("1")){
					mLingQiangIsShow.setVisibility(View.VISIBLE);
					mPresenter.checkSattus(7);
				}else{
					mLingQiangIsShow.setVisibility(View.GONE);
				}
			}

			private void isShopYunBaoMa(BuyProductIsCanBankPayEntity t) {
				if (t.chainpay.equals("1")){
					mYunBaoMaMoudle.setVisibility(View.VISIBLE);
					mPresenter.checkSattus(14);
				}else{
					mYunBaoMaMoudle.setVisibility(View.GONE);
				}
			}

			private void chekWeiChuangBaoWangWuWuLian(BuyProductIsCanBankPayEntity t) {
				// The WangWuWuLiang row can appear only when the WCB app check passes and the
				// server sets wcbpay to "1". The broadcast receiver is registered in the same
				// case, and onDestroy unregisters it.
				if (WCBPayTool.serchMoblieIsHaveWeiChuangBao(ProductBuyModeActivity.this) && t.wcbpay.equals("1")) {
					showWangWuWuLiangbyLevel();
					WCBPayTool.registerBroadcast(ProductBuyModeActivity.this);
					// The row may still be hidden by the member-level check, so code 5 is sent
					// only when it actually ended up visible.
					if (mWangWuWuLiangIsShow.getVisibility() == View.VISIBLE) {
						mPresenter.checkSattus(5);
					}
				}else{
					mWangWuWuLiangIsShow.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Parses the member's max level as an integer and shows the WangWuWuLiang row for levels of 3
	 * and above. For example, "2" hides it and "3" shows it.
	 */
	private void showWangWuWuLiangbyLevel() {
		try {
			if (Integer.valueOf(UserSession.getInstance().getUserModel().getMaxLevel()) >= 3) {
				Logger.debug(Log_tag,"会员点击大于等于3显示万物物联");
				mWangWuWuLiangIsShow.setVisibility(View.VISIBLE);
			} else {
				Logger.debug(Log_tag,"会员点击小于3显示万物物联");
				mWangWuWuLiangIsShow.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug(Log_tag,"等级转整形出错！隐藏万物物联:" + UserSession.getInstance().getUserModel().getMaxLevel());
			mWangWuWuLiangIsShow.setVisibility(View.GONE);
		}

	}

	private void initScoreBuyText() {
		TextView mScoreBuyText = (TextView) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_group1_text);
		String scoreBuyString;
		// An empty extra and "1" both give the first label; any other value gives the combined
		// label.
		if (TextUtils.isEmpty(getIntent().getStringExtra("scoreBuyIsNeedLingQing"))) {
			scoreBuyString = "折扣券支付";
		}else if(getIntent().getStringExtra("scoreBuyIsNeedLingQing").equals("1")){
			scoreBuyString = "折扣券支付";
		}else{
			scoreBuyString = "小钱包+折扣券支付";
		}
		mScoreBuyText.setText(scoreBuyString);
	}

	/**
	 * Prefers the cart's goodsIDList when it is non-empty, and otherwise falls back to the single
	 * goodIds. The quantity always comes from goodsListQty.
	 */
	private BuyProductIsCanBankPayLogic createBuyProductIsCanBankPayLogic() {
		BuyProductIsCanBankPayLogic isCanBankPayLogic = ShopComponent.getBuyProductIsCanBankPayLogic();
		String goodIds = getIntent().getStringExtra("goodIds");
		String shopCardGoodsId = getIntent().getStringExtra("goodsIDList");
		String goodsNumber = getIntent().getStringExtra("goodsListQty");
		if (TextUtils.isEmpty(shopCardGoodsId)) {
			isCanBankPayLogic.setParams(goodIds,goodsNumber);
		}else{
			isCanBankPayLogic.setParams(shopCardGoodsId,goodsNumber);
		}
		return isCanBankPayLogic;
	}

	private void bandData() {
		String type_Tag = getIntent().getStringExtra("type_Tag");
		// For type_Tag "3" the shown total is computed here and not taken from
		// productAllPriceToShowUI.
		if (!TextUtils.isEmpty(type_Tag)&&type_Tag.equals("3")) {
			mScore.setText(""+calculatedTotalPrice());
		}else{
			mScore.setText(getIntent().getStringExtra("productAllPriceToShowUI"));
		}
	}

	/**
	 * Multiplies account_price by goodsListQty through BigDecimal to avoid binary rounding in the
	 * product. For example, "12.5" and "3" give 37.5, and "10" and "2" give 20.0. Once converted
	 * to a string, the result keeps the ".0".
	 */
	private Double calculatedTotalPrice() {
		Double account_price = Double.valueOf(getIntent().getStringExtra("account_price"));
		Double goods_list_qty = Double.valueOf(getIntent().getStringExtra("goodsListQty"));
		return BigDecimal.valueOf(account_price).multiply(BigDecimal.valueOf(goods_list_qty)).doubleValue();
	}

	private void setListener() {
        mBuy.setOnClickListener(this);
        mScorePay.setOnClickListener(this);
        mWeiXin.setOnClickListener(this);
        mZhiFuBao.setOnClickListener(this);
        mBank.setOnClickListener(this);
	    mWeiChuangBao.setOnClickListener(this);
	    mWangWuWuLiang.setOnClickListener(this);
	    mKuaiQiang.setOnClickListener(this);
	    mLingQiang.setOnClickListener(this);
	    mYunBaoMa.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each check box maps to a fixed code: 0 score, 1 mWeiXin, 2 mZhiFuBao, 3 mBank, 4
        // mWeiChuangBao, 5 mWangWuWuLiang, 6 mKuaiQiang, 7 mLingQiang, 14 mYunBaoMa. The same
        // codes are used in the server-answer checks.
        switch(v.getId()) {
            case R.id.menu_integral_buy_integral_buy_mode_radio_group1:
                mPresenter.checkSattus(0);
                break;
            case R.id.menu_integral_buy_integral_buy_mode_radio_group2:
                mPresenter.checkSattus(1);
                break;
            case R.id.menu_integral_buy_integral_buy_mode_radio_group3:
                mPresenter.checkSattus(2);
                break;
            case R.id.menu_integral_buy_integral_buy_mode_buy:
                buy();
                break;
            case R.id.menu_integral_buy_integral_buy_mode_radio_yun_bao_ma:
                mPresenter.checkSattus(14);
                break;
            case R.id.menu_integral_buy_integral_buy_mode_radio_group4:
                mPresenter.checkSattus(3);
                break;
	        case R.id.menu_integral_buy_integral_buy_mode_radio_weiChuangBao_check:
		        mPresenter.checkSattus(4);
		        break;
	        case R.id.menu_integral_buy_integral_buy_mode_radio_wangWuWuLiang_check:
		        mPresenter.checkSattus(5);
		        break;
	        case R.id.menu_integral_buy_integral_buy_mode_radio_kuai_qian_check:
		        mPresenter.checkSattus(6);
		        break;
	        case R.id.menu_integral_buy_integral_buy_mode_radio_ling_qian_check:
		        mPresenter.checkSattus(7);
		        break;
	        default:
		        break;
        }
    }

    /**
     * Every order field is read back from the launching intent, so the order sent matches what
     * onCreate validated and displayed.
     */
    private void buy() {
		String goods_id = getIntent().getStringExtra("goodIds");
	    String goods_list_qty = getIntent().getStringExtra("goodsListQty");
	    String cart_info = getIntent().getStringExtra("cartInfo");
	    String action = getIntent().getStringExtra("action");
	    String good_list_pay = getIntent().getStringExtra("goodListPay");
	    String type_Tag = getIntent().getStringExtra("type_Tag");
	    String receiver = getIntent().getStringExtra("receiver");
	    String receiver_phone = getIntent().getStringExtra("receiverPhone");
	    String receiver_address = getIntent().getStringExtra("receiverAddress");
	    String num = getIntent().getStringExtra("num");
	    String note = getIntent().getStringExtra("note");
	    String tag = getIntent().getStringExtra("tag");
	    // Keeps the paid amount equal to the one bandData showed for type_Tag "3". For example,
	    // "12.5" times "3" sends "37.5".
	    if (!TextUtils.isEmpty(type_Tag) && type_Tag.equals("3")) {
		    good_list_pay = ""+calculatedTotalPrice();
	    }
	    bondBuyOrNorBuy(goods_id, goods_list_qty, cart_info, action, good_list_pay, receiver, receiver_phone, receiver_address, num, note, tag);

    }

	/**
	 * Forwards the eleven fields to the presenter unchanged and in the same order.
	 */
	protected void bondBuyOrNorBuy(String goods_id, String goods_list_qty, String cart_info, String action, String good_list_pay, String receiver, String receiver_phone, String receiver_address, String num, String note, String tag) {
		mPresenter.buy(goods_id, goods_list_qty, cart_info, action, good_list_pay, receiver, receiver_phone,
				receiver_address, num, note, tag);
	}

	/**
	 * Each set...Check method only mirrors a checked state onto its check box, as asked through
	 * IProductBuyModeView.
	 */
	@Override
	public void setScorePayisCheck(boolean isCheck) {
		mScorePay.setChecked(isCheck);
	}

	@Override
	public void setWeiXinisCheck(boolean isCheck) {
		mWeiXin.setChecked(isCheck);
	}

	@Override
	public void setZhiFuBaoisCheck(boolean isCheck) {
		mZhiFuBao.setChecked(isCheck);
	}

	@Override
	public void setScore(String text) {
		mScore.setText(text);
	}

	@Override
	public void setBank(boolean isCheck) {
		mBank.setChecked(isCheck);
	}

	@Override
	public void paySuccess() {
		showDialog("提示","支付成功!",true);
	}

	@Override
	public void payFailed(String errorInfo) {
		// These three connection-failure messages mean the payment outcome is unknown. They get a
		// dialog whose OK leads to the order list so the user can check there; every other error
		// is only a toast.
		if (errorInfo.equals("网络连接不可用,请检查您的网络设置")||errorInfo.equals("无法连接服务")||errorInfo.equals("服务无响应")) {
			showDialog("提示",""+errorInfo+"，由于网络原因，获取支付结果失败，请点击确定，进入订单列表，确认支付是否成功", true);
		}else{
			showToastMessage(errorInfo);
		}
	}

	@Override
	public void bankPaySuccess(String orderId, String money) {
		mOrderID = orderId;
		UserSession.getInstance().getShoppingCart().clear();
		UserSession.getInstance().getShoppingCart().setUpdateFlag(true);
		SystemIntentTool.gotoInternet(ConstantUrl.getUrlBankPayUrl(mOrderID),this);

	}

	@Override
	public void kuaiQianPayCreateOrderSuccess(String orderId,String money) {
		mOrderID = orderId;
		UserSession.getInstance().getShoppingCart().clear();
		UserSession.getInstance().getShoppingCart().setUpdateFlag(true);
		SystemIntentTool.gotoInternet(ConstantUrl.getURLKuaiQianPayUrl(orderId),this);
	}

	/**
	 * Runs when the user comes back after this screen was stopped, for example after returning
	 * from the browser page opened for bank or KuaiQian pay.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		selectBankPayIsSuccess();
		selectKuaiQianPayIsSuccess();
	}

	private void selectBankPayIsSuccess() {
		// The flag is static on ProductBuyModePresenter, so it is shared across instances. The
		// result view clears it, so each set flag leads to one query.
		if (ProductBuyModePresenter.mIsSerchBankPayResult) {
			SelectBankPayIsSuccessPresenter bankPayIsSuccessPresenter = new SelectBankPayIsSuccessPresenter(ShopComponent.selectBankPayIsSuccessLogic());
			bankPayIsSuccessPresenter.setView(new SelectBankPayIsSuccess(), this);
			bankPayIsSuccessPresenter.selectBankPayIsSuccess(mOrderID);
		}
	}

	private void selectKuaiQianPayIsSuccess() {
		if (ProductBuyModePresenter.mIsSerchKuaiQianPayResult) {
			// Uses the same result-query logic as bank pay but with its own view class, so only
			// the KuaiQian flag gets cleared.
			SelectBankPayIsSuccessPresenter bankPayIsSuccessPresenter = new SelectBankPayIsSuccessPresenter(ShopComponent.selectBankPayIsSuccessLogic());
			bankPayIsSuccessPresenter.setView(new selectKuaiQianPayIsSuccessResult(), this);
			bankPayIsSuccessPresenter.selectBankPayIsSuccess(mOrderID);
		}
	}

	/**
	 * Result view for the bank-pay query: it clears the bank flag either way. Success leads to the
	 * order list, while failure shows a dialog without navigation.
	 */
	private class SelectBankPayIsSuccess implements ISelectBankPayIsSuccessView {

		@Override
		public void selectBankPaySuccess() {
			ProductBuyModePresenter.mIsSerchBankPayResult = false;
			showDialog("提示","支付成功!",true);
		}

		@Override
		public void selectBankPayFailed(String error) {
			ProductBuyModePresenter.mIsSerchBankPayResult = false;
			showDialog("提示", "订单未支付\n若您的账户已扣款,请耐心等待系统确认",false);
		}
	}

	/**
	 * Same behaviour as SelectBankPayIsSuccess, but it clears the KuaiQian flag instead.
	 */
	private class selectKuaiQianPayIsSuccessResult implements ISelectBankPayIsSuccessView {

		@Override
		public void selectBankPaySuccess() {
			ProductBuyModePresenter.mIsSerchKuaiQianPayResult = false;
			showDialog("提示","支付成功!",true);
		}

		@Override
		public void selectBankPayFailed(String error) {
			ProductBuyModePresenter.mIsSerchKuaiQianPayResult = false;
			showDialog("提示", "订单未支付\n若您的账户已扣款,请耐心等待系统确认",false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// failed() in the WCB listeners only sets "-1" without showing anything, so that result is
		// shown here when the screen resumes.
		selectWeichuangBaoPayIsSuccess();
	}

	/**
	 * Reports the result of a WCB or WangWuWuLiang payment when the activity comes back to the
	 * front, or when the order binding answers. The callbacks fill mWeiChuangBaoOrderID: "-1" means
	 * the payment failed, "-2" means the payment went through but binding the order failed, and any
	 * other non-empty value is the bound order id, shown as success. Each branch clears the field,
	 * so the dialog appears only once per payment.
	 */
	private void selectWeichuangBaoPayIsSuccess() {
		if (!TextUtils.isEmpty(mWeiChuangBaoOrderID)) {
			if (mWeiChuangBaoOrderID.equals("-1")) {
				showDialog("提示","支付失败!", false);
				mWeiChuangBaoOrderID = "";
			}else if(mWeiChuangBaoOrderID.equals("-2")){
				showDialog("提示","支付失败！您的钱已经扣除，请勿再重复支付，请尽快联系客服确认订单!", false);
				mWeiChuangBaoOrderID = "";
			}else{
				showDialog("提示","支付成功!", true);
				mWeiChuangBaoOrderID = "";
			}
		}
	}

	@Override
	public void setWeiChuangBaoCheck(boolean isCheck) {
		mWeiChuangBao.setChecked(isCheck);
	}

	/**
	 * Clears the cart, then starts the WCB payment with the amount parsed as an int, so money must
	 * be a whole number string. For example, "1500" works, while "15.00" throws
	 * NumberFormatException. The listener set here handles the broadcast result.
	 */
	@Override
	public void weiChuangBaoCreateOrderSuccess(final String order, String money) {
		UserSession.getInstance().getShoppingCart().clear();
		UserSession.getInstance().getShoppingCart().setUpdateFlag(true);
		WCBPayTool.gotoWeiChuangBao(Integer.valueOf(money),order,this);
		WCBPayTool.setReceiverLiustener(new WCBPayTool.BroadcastReceiverLiustener() {

			@Override
			public void success(String weiChuangBaoOrderID) {
				bandmWeiChuangBaoOrderToMyService(weiChuangBaoOrderID);
			}

			@Override
			public void failed() {
				mWeiChuangBaoOrderID = "-1";
			}

			@Override
			public void successAndOutprintResult(String weiChuangBaoOrderID) {
				bandmWeiChuangBaoOrderToMyService(weiChuangBaoOrderID);
			}

			// The returned id is stored, and reported, only once the binding succeeds; a failed
			// binding reports "-2" instead.
			private void bandmWeiChuangBaoOrderToMyService(String weiChuangBaoOrderID) {
				// Stores the shop order id so that the result queries in onRestart also refer to
				// this order.
				mOrderID = order;
				WCBOrderBindingTool weiChuangBaoOrderBindingTool = new WCBOrderBindingTool();
				weiChuangBaoOrderBindingTool.setWeiChuangBaoOrderBindingListener(new WCBOrderBindingTool.WeiChuangBaoOrderBindingListener() {

					@Override
					public void
					bandSuccess(String orderID, String weiChuangBaoOrderID) {
						// The binding result is shown immediately rather than waiting for
						// onResume.
						mWeiChuangBaoOrderID = weiChuangBaoOrderID;
						selectWeichuangBaoPayIsSuccess();
					}

					@Override
					public void bandFailed(String orderID, String weiChuangBaoOrderID, String error) {
						mWeiChuangBaoOrderID = "-2";
						selectWeichuangBaoPayIsSuccess();
					}
				});
				// Binds through excuteNorWeiChuangBao; the WangWuWuLiang flow uses
				// excuteWangWuWuLiang instead.
				weiChuangBaoOrderBindingTool.excuteNorWeiChuangBao(mOrderID,weiChuangBaoOrderID,ProductBuyModeActivity.this);
			}
		});
		}

	@Override
	public void wangWuWuLiangCreateOrderSuccess(final String order, String money) {
		UserSession.getInstance().getShoppingCart().clear();
		UserSession.getInstance().getShoppingCart().setUpdateFlag(true);
		WCBPayTool.gotoWangWuWuLiang(Integer.valueOf(money),order,this);
		WCBPayTool.setReceiverLiustener(new WCBPayTool.BroadcastReceiverLiustener() {
			@Override
			public void success(String weiChuangBaoOrderID) {
				bandmWeiChuangBaoOrderToMyService(weiChuangBaoOrderID);
			}

			@Override
			public void failed() {
				mWeiChuangBaoOrderID = "-1";
			}

			@Override
			public void successAndOutprintResult(String weiChuangBaoOrderID) {
				bandmWeiChuangBaoOrderToMyService(weiChuangBaoOrderID);
			}

			private void bandmWeiChuangBaoOrderToMyService(String weiChuangBaoOrderID) {
				mOrderID = order;
				WCBOrderBindingTool weiChuangBaoOrderBindingTool = new WCBOrderBindingTool();
				weiChuangBaoOrderBindingTool.setWeiChuangBaoOrderBindingListener(new WCBOrderBindingTool.WeiChuangBaoOrderBindingListener() {

					@Override
					public void
					bandSuccess(String orderID, String weiChuangBaoOrderID) {
						mWeiChuangBaoOrderID = weiChuangBaoOrderID;
						selectWeichuangBaoPayIsSuccess();
					}

					@Override
					public void bandFailed(String orderID, String weiChuangBaoOrderID, String error) {
						mWeiChuangBaoOrderID = "-2";
						selectWeichuangBaoPayIsSuccess();
					}
				});
				weiChuangBaoOrderBindingTool.excuteWangWuWuLiang(mOrderID,weiChuangBaoOrderID,ProductBuyModeActivity.this);
			}
		});
	}

	/**
	 * The dialog cannot be dismissed by back or outside taps, and it is added under this class
	 * name as its fragment tag. When isGotoMain is true, the OK button is wired to the order list.
	 */
	public void showDialog(String title,String message,boolean isGotoMain) {
		SureOrQuitDialogFragment dialogFragment = new SureOrQuitDialogFragment();
		dialogFragment.setTitle(title);
		dialogFragment.setMessage(message);
		dialogFragment.setCancelable(false);
		dialogFragment.setMode(2);
		isGotoMain(dialogFragment, isGotoMain);
		dialogFragment.show(getSupportFragmentManager(), ProductBuyModeActivity.class.getName());
	}

	private void isGotoMain(SureOrQuitDialogFragment dialogFragment, boolean isGotoMain) {
		// On a success path the cart is cleared again and OK navigates to the shop order list.
		// With false, no OK listener is set here.
		if (isGotoMain) {
			UserSession.getInstance().getShoppingCart().clear();
			UserSession.getInstance().getShoppingCart().setUpdateFlag(true);
			dialogFragment.setOkListener(new SureOrQuitDialogFragment.ClickSureListener() {
				@Override
				public void clickSure() {
					Navigator navigator = new Navigator();
					navigator.navigateToShopOrder(ProductBuyModeActivity.this,true);
				}
			});
		}
	}

	private void bandBotomTextByService() {
		GetAppTextMgr textMgr = new GetAppTextMgr(this);
		// Fetches the server text for key "8" and renders it as HTML into the bottom text view
		// once it arrives.
		textMgr.getAppText("8", new GetAppTextMgr.GetAppTextMgrListener() {
			@Override
			public void getText(String text) {
				ViewSettingTool.TextViewSetting.bandHtmlText(text, (TextView) findViewById(R.id.menu_product_buy_mode_bottom_text));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that chekWeiChuangBaoWangWuWuLian may have registered.
		WCBPayTool.unRegisterBroadcast(this);
		// The static flags would otherwise outlive this instance and trigger a query in the next
		// one, whose mOrderID starts null.
		ProductBuyModePresenter.mIsSerchBankPayResult = false;
		ProductBuyModePresenter.mIsSerchKuaiQianPayResult = false;
		if (mPresenter!=null) {
			mPresenter.dismisPasswordDialog();
		}
	}

	@Override
	public void setWangWuWuLiangCheck(boolean isCheck) {
		mWangWuWuLiang.setChecked(isCheck);
	}

	@Override
	public void setKuaiQianCheck(boolean isCheck) {
		mKuaiQiang.setChecked(isCheck);
	}

	@Override
	public void setLingQianCheck(boolean isCheck) {
		mLingQiang.setChecked(isCheck);
	}

	@Override
	public void setYunBaoMaCheck(boolean isCheck) {
		mYunBaoMa.setChecked(isCheck);
	}
}
