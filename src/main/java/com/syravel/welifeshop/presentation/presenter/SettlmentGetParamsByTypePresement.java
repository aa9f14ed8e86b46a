/*
 * Fetches one of three payment parameter sets, 2, 3 or 5, through an injected
 * GetPaymentParamsLogic and turns the reply into display amounts for the view. setView must run
 * before any get*Params call, because the subscriber uses the stored context and view. Each
 * get*Params call records its variant in mType; the reply then stores the entity, computes amounts
 * for a score of 0 and passes them to getParamsSuccess. The view can later call calculation with
 * other scores against the same stored ratios; the arithmetic matches
 * SettlementTowDiscountPresentation, but results use this class's own SettlmentShowParams.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsEntity;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPaymentParamsLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ISettlmentGetParamsByTypeView;

import moon.android.util.logging.Logger;

/**
 * 本类主要用于支付结算时候的联网，获取支付结算的3倍、2倍、5倍的界面显示的参数 
 * 
 */
public class SettlmentGetParamsByTypePresement {

	private static final String LOG_TAG = "SettlmentGetParamsByTypePresement";
	private ISettlmentGetParamsByTypeView mView;
	private Context mContext;
	private final GetPaymentParamsLogic mGetPaymentParamsLogic;

	/**
	 * Starts at 3 and is overwritten by each get*Params call before execute; a reply reads the
	 * current value when it arrives, so with two requests pending both replies see the later
	 * value.
	 */
	private int mType = 3;
	
	/**
	 * Null until the first successful reply; before that, getCurrectMultiple fails and calculation
	 * with a non-empty score returns null because the exception is caught.
	 */
	private PaymentParamsEntity mPaymentParamsEntity;
	public SettlmentGetParamsByTypePresement(GetPaymentParamsLogic getPaymentParamsLogic) {
		super();
		mGetPaymentParamsLogic = getPaymentParamsLogic;
	}

    public void setView(ISettlmentGetParamsByTypeView payResultView, Context context) {
    	mView = payResultView;
    	mContext = context;
    }
    
    
	public void get3Params(){
		mType = 3;
		mGetPaymentParamsLogic.set3Params();
    	mGetPaymentParamsLogic.execute(new GetPaymentParamsSubscriber(mContext));
	}
	
	public void get2Params(){
		mType = 2;
		mGetPaymentParamsLogic.set2Params();
    	mGetPaymentParamsLogic.execute(new GetPaymentParamsSubscriber(mContext));
	}
	
	public void get5Params(){
		mType = 5;
		mGetPaymentParamsLogic.set5Params();
    	mGetPaymentParamsLogic.execute(new GetPaymentParamsSubscriber(mContext));
	}

	/**
	 * Returns the raw shopPayment ratio string from the last reply.
	 */
	public String getCurrectMultiple() {
		return mPaymentParamsEntity.getShopPayment();
	}
	
	/**
	 * Public so the view can recompute for an entered score; empty input counts as "0", and any
	 * parse or arithmetic failure returns null, so callers must check for null.
	 */
	public SettlmentShowParams calculation(String settlementScore){
		
		SettlmentShowParams muSettlmentShowParams= null;
		if (TextUtils.isEmpty(settlementScore)) {
			Logger.debug(LOG_TAG, "积分为null，直接计算当积分为0时候的参数");
			muSettlmentShowParams = calculation("0");
		}else{
			try {
				muSettlmentShowParams = calculationSettlmentShowParams(settlementScore);
			} catch (Exception e) {
				muSettlmentShowParams = null;
			}
		}
		return muSettlmentShowParams;
	}
	
	/**
	 * 该方法主要目的为，进行参数计算
	 * <br>根据选择的积分值结合返回的参数比例算出其余在页面上显示的内容
	 * 
	 */
	private SettlmentShowParams calculationSettlmentShowParams(String settlementScore) {
		Logger.debug(LOG_TAG, "根据积分计算所要在界面显示的参数");
		// Each float product is truncated toward zero by the long cast: score 7 with incomeScore
		// "1.5" gives 10.5, which is stored as 10.
		long mIncomeScoreInt = Integer.valueOf(settlementScore);
		float mIncomeScoreScale = Float.valueOf(mPaymentParamsEntity.getIncomeScore());
		// 计算结果
		long mHaveIntegralInt = (long) (mIncomeScoreInt*mIncomeScoreScale);
		
		float mShopPaymentScale = Float.valueOf(mPaymentParamsEntity.getShopPayment());
		long mShopPaymentInt = (long) (mIncomeScoreInt*mShopPaymentScale);
		
		float mBuckleTheRebatesScale = Float.valueOf(mPaymentParamsEntity.getBuckleTheRebates());
		long mBuckleTheRebatesInt = (long) (mIncomeScoreInt*mBuckleTheRebatesScale);
		
		float mSalesAsWholeScale = Float.valueOf(mPaymentParamsEntity.getSalesAsWhole());
		long mSalesAsWholeInt = (long) (mIncomeScoreInt*mSalesAsWholeScale);
		
		// The unrounded rebate product is added to the truncated sales amount and then truncated:
		// score 7 with both ratios "0.5" gives 3.5 + 3 = 6.5, which is stored as 6.
		long mAllHave = (long) (mIncomeScoreInt*mBuckleTheRebatesScale+mSalesAsWholeInt);
		
		// In that example the voucher text shows the rebate amount 3 and the sales amount 3 joined
		// by a plus sign.
		String mVoucherStr = getVoucher(mBuckleTheRebatesInt+"", mSalesAsWholeInt+"", mAllHave+"");
		
		SettlmentShowParams muSettlmentShowParams = initSettlmentShowParams(mHaveIntegralInt,mShopPaymentInt,mVoucherStr,mSalesAsWholeInt,mAllHave);
		return muSettlmentShowParams;
	}
	private String getVoucher(String buckleTheRebates, String salesAsWhole, String allHave) {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("自然消费 ");
		strBuffer.append(buckleTheRebates+"");
		strBuffer.append("+");
		strBuffer.append("分享服务 ");
		strBuffer.append(salesAsWhole+"");
		
		return strBuffer.toString();
	}

	private SettlmentShowParams initSettlmentShowParams(
			long incomeScoreInt, long shopPaymentInt, String giftsSellerString, long giftsSellerInt, long allHave) {
		SettlmentShowParams muSettlmentShowParams = new SettlmentShowParams();
		muSettlmentShowParams.mTotalPayment = incomeScoreInt;
		muSettlmentShowParams.mHaveGoldBasin = shopPaymentInt;
		muSettlmentShowParams.mPromotionalGifts = giftsSellerString;
		muSettlmentShowParams.mHaveSilverBasin = giftsSellerInt;
		muSettlmentShowParams.mAllHave = allHave;
		// MinScore is copied as the server's string without parsing.
		muSettlmentShowParams.MinScore = mPaymentParamsEntity.getMinScoreAccount();
		Logger.debug(LOG_TAG, "计算结算支付参数结果%s"+muSettlmentShowParams.toString());
		return muSettlmentShowParams;
	}
	
	
	/**
	 * 接口回调
	 * 
	 */
	private class GetPaymentParamsSubscriber extends ShowLoadingSubscriber<PaymentParamsEntity> {

		public GetPaymentParamsSubscriber(Context mContext) {
			super(mContext);
		}


		@Override
		public void onError1(Throwable arg0) {
			mView.getParamsFailed(arg0.getMessage());
		}

		@Override
		public void onNext1(PaymentParamsEntity t) {
			// The entity must be stored first, because calculation reads its ratios.
			mPaymentParamsEntity = t;

			SettlmentShowParams muSettlmentShowParams= null;
			// 在此传递数据
			switch (mType) {
			case 2:
			{
				Logger.debug(LOG_TAG, "后台返回结果：计算2倍参数");
				muSettlmentShowParams = calculation("0");
			}
				break;
			case 3:
			{
				Logger.debug(LOG_TAG, "后台返回结果：计算3倍参数");
				muSettlmentShowParams = calculation("0");
			}
				break;
			case 5:
			{
				Logger.debug(LOG_TAG, "后台返回结果：计算5倍参数");
				muSettlmentShowParams = calculation("0");
			}
				break;

			default:
				break;
			}
			
			// The result is null when calculation failed or mType fell outside 2, 3 and 5, and in
			// that case the view receives null.
			if (muSettlmentShowParams != null) {
				muSettlmentShowParams.MinScore = t.getMinScoreAccount();
			}
			mView.getParamsSuccess(muSettlmentShowParams);
		}
		
	}
	
	public static class SettlmentShowParams {
		// incomeScore
		public long mTotalPayment;
		// shopPayment
		public long mHaveGoldBasin;
		// 凭证
		public String mPromotionalGifts;
		// salesAsWhole
		public long mHaveSilverBasin;
		// 累计获得
		public long mAllHave;
		// 最小结算积分模式
		public String MinScore;
		
		public SettlmentShowParams() {
			super();
		}

		@Override
		public String toString() {
			return "SettlmentShowParams [实体店收入=" + mTotalPayment + ", 会员支付="
					+ mHaveGoldBasin + ", 奖励额度=" + mPromotionalGifts + ", 推广额度="
					+ mHaveSilverBasin + ", 合计收获=" + mAllHave + "]";
		}
		
	}

}
