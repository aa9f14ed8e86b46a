/*
 * Runs two independent network requests for the settlement screen and caches their replies for the
 * view to read through getters. getTerminalBandPeopleInfoByNet asks whether settlement is allowed
 * and fetches member details; on success the reply replaces mIsCanVipSettlementEntity and the view
 * is notified. getParamsByNet fetches ratio parameters, stores them and precomputes display
 * amounts for a score of 0 into mSettlmentShowParams, which getUserPay and getServiceMoney read.
 * Each reply type has its own ShowLoadingSubscriber, and a failure passes the throwable's message
 * to the matching view callback.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.data.my_common.entity.IsCanVipSettlementEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsEntity;
import com.syravel.welifeshop.domain.common.logic.ProjectionPhoneMgr;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPaymentParamsLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.util.SystemInfoTool;

import moon.android.util.logging.Logger;

/**
 * 本类主要用于支付结算时候的联网
 * <br>判断是否能够使用结算功能，获取3倍支付结算的界面显示的参数 
 * 
 */
public class SettlementTowDiscountPresentation {

	public static final String LOG_TAG = "SettlementTowDiscountPresentation";
	
	public SettlementTowDiscountNetResult mView;
	
	private Context mContext;
	
	/**
	 * Starts as a freshly constructed entity, so the getters below return its initial fields until
	 * the first successful reply replaces it.
	 */
	private IsCanVipSettlementEntity mIsCanVipSettlementEntity = new IsCanVipSettlementEntity();
	
	private PaymentParamsEntity mPaymentParamsEntity = new PaymentParamsEntity();
	
	/**
	 * Replaced only when calculation returns non-null; until then its long fields are 0.
	 */
	private SettlmentShowParams mSettlmentShowParams = new SettlmentShowParams();
	
	public SettlementTowDiscountPresentation(Context context, SettlementTowDiscountNetResult view){
		this.mContext = context;
		mView = view;
	}
	
    /**
	 * 去联网获取能否使用结算功能
	 */
	public void getTerminalBandPeopleInfoByNet() {
    	// A new logic object is obtained on every call, so repeated calls run separate requests
    	// and each successful reply overwrites the cached entity.
    	ProjectionPhoneMgr.IsCanVipSettlementLogic logic = CommonComponent.IsCanVipSettlementLogic();
    	// 设置系统标识
    	logic.setParams(new SystemInfoTool().getIMID(), new SystemInfoTool().getPhoneSystemType());
    	// 提交
    	logic.execute(new IsCanVipSettlementResult(mContext));
	}
	
	//获得会员号码
	public String getMemberNumber() {
		return mIsCanVipSettlementEntity.register_number;
	}

	//获得真实姓名
	public String getRealName() {
		return mIsCanVipSettlementEntity.nickname;
	}

	//判断能否使用结算功能
	public boolean getIsCanNext() {
		// True only when the server flag is exactly the string "1"; any other value, such as "0"
		// or "true", gives false.
		return mIsCanVipSettlementEntity.isCanSettlement.equals("1")?true:false;
	}

	
	public void getParamsByNet(){
		// A new logic object is used on each call, and set3Params runs before execute, so this
		// path only ever requests the 3 variant.
		GetPaymentParamsLogic mGetPaymentParamsLogic = PointbusinessComponent.getPaymentParamsLogic();
		mGetPaymentParamsLogic.set3Params();
    	mGetPaymentParamsLogic.execute(new GetPaymentParamsSubscriber(mContext));
	}
	
	// shopPayment
	public long getUserPay() {
		// Returns mHaveGoldBasin, the score times the shopPayment ratio, from the last stored
		// result.
		return mSettlmentShowParams.mHaveGoldBasin;
	}

	//incomeScore
	public long getServiceMoney() {
		// Returns mTotalPayment, the score times the incomeScore ratio, from the last stored
		// result.
		return mSettlmentShowParams.mTotalPayment;
	}
	
	/**
	 * 接口回调
	 * 
	 */
	public interface SettlementTowDiscountNetResult {
		public void getTerminalBandPeopleInfoByNetSuccess();
		public void getTerminalBandPeopleInfoByNetFailed(String message);
		
		public void getParamsByNetSuccess();
		public void getParamsByNetFailed(String message);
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
			mView.getParamsByNetFailed(arg0.getMessage());
		}

		@Override
		public void onNext1(PaymentParamsEntity t) {
			// 在此传递数据
			mView.getParamsByNetSuccess();
			
			// The entity must be stored before calculation, which reads its ratios and minimum
			// score.
			mPaymentParamsEntity = t;
			
			// With a score of "0" every product is 0, so the stored numbers are zeros and only
			// MinScore carries a server value; a null result leaves the previous
			// mSettlmentShowParams in place.
			SettlmentShowParams showParams = calculation("0");
			if (showParams != null) {
				mSettlmentShowParams = showParams;
			}
		}
		
		/**
		 * An empty or null score is treated as "0" by one recursive call; any exception while
		 * parsing or multiplying, such as a non-numeric score or ratio string, yields null instead
		 * of propagating.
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
			// Integer.valueOf keeps the score in int range before it is widened, each ratio is
			// parsed as a float, and each product is truncated toward zero. Example: score 100
			// with incomeScore "0.5", shopPayment "3", buckleTheRebates "0.2" and salesAsWhole
			// "0.1" gives 50, 300, 20 and 10.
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
			
			// The unrounded rebate product is added to the already truncated sales amount and then
			// truncated; in the example, 100*0.2 + 10 gives 30.
			long mAllHave = (long) (mIncomeScoreInt*mBuckleTheRebatesScale+mSalesAsWholeInt);
			
			// The voucher text joins the rebate and sales amounts with a plus sign, so the example
			// shows 20 and 10.
			String mVoucherStr = getVoucher(mBuckleTheRebatesInt+"", mSalesAsWholeInt+"", mAllHave+"");
			
			// The income product becomes mTotalPayment, the shop product becomes mHaveGoldBasin
			// and the sales product becomes mHaveSilverBasin; the rebate product appears only in
			// the voucher text and in mAllHave.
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
		
	}
	
	/**
	 * Mutable holder for computed display values, filled field by field in
	 * initSettlmentShowParams; SettlmentGetParamsByTypePresement declares its own class of the
	 * same shape, and the two are distinct types.
	 */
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
			// MinScore is not included in this text.
			return "SettlmentShowParams [实体店收入=" + mTotalPayment + ", 会员支付="
					+ mHaveGoldBasin + ", 奖励额度=" + mPromotionalGifts + ", 推广额度="
					+ mHaveSilverBasin + ", 合计收获=" + mAllHave + "]";
		}
		
	}
	
	/**
	 * 接口回调
	 * 
	 */
	private class IsCanVipSettlementResult extends ShowLoadingSubscriber<IsCanVipSettlementEntity> {

		public IsCanVipSettlementResult(Context mContext) {
			super(mContext);
		}


		@Override
		public void onError1(Throwable arg0) {
			mView.getTerminalBandPeopleInfoByNetFailed(arg0.getMessage());
		}

		@Override
		public void onNext1(IsCanVipSettlementEntity t) {
			// 在些传递数据
			mIsCanVipSettlementEntity = t;
			// The entity is stored before the view is notified, so getters called from this
			// success callback already see the new values.
			mView.getTerminalBandPeopleInfoByNetSuccess();
		}
		
	}
}
