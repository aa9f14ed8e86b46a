/*
 * Pages through product recommendations. Each request first runs a voucher-mode network check, and
 * only in its callback calls GetProductRecommendLogic with start and limit. mCurrentStart and
 * mIsMore are shared between the request method and the subscriber. Once the subscriber clears
 * mIsMore, every later call returns an empty model without a request, and this class never sets it
 * back to true.
 */
package com.syravel.welifeshop.presentation.presenter.shop;

import android.app.Activity;
import android.content.Context;

import com.syravel.welifeshop.domain.shop.logic.GetProductRecommendLogic;
import com.syravel.welifeshop.domain.shop.model.ProductRecommendModel;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IProductRecommendFragmentView;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import moon.android.util.logging.Logger;

public class ProductRecommendPresenter {
	
	private static final String ERROR_START = "数据异常";
	private final static String TAG_LOG = "ProductRecommendPresenter";
	
	private IProductRecommendFragmentView mView;
	
	/**
	 * Cleared when the requested start reaches the reported total page count.
	 */
	private boolean mIsMore = true;
	
	/**
	 * The start of the latest request, which onNext1 compares with totalPage.
	 */
	private int mCurrentStart = 0;

	private final GetProductRecommendLogic mGetProductRecommendLogic;
	
	private Activity mContext;
	
	public ProductRecommendPresenter(GetProductRecommendLogic getProductRecommendLogic) {
		this.mGetProductRecommendLogic = getProductRecommendLogic;
	}
	
	public void setView(IProductRecommendFragmentView view,Context ctx){
		mView = view;
		mContext = (Activity) ctx;
	}
	
	public void getProductRecommendList(final int start,final int limit){
		
		// The fetch happens only inside this callback, so nothing loads until the check calls
		// reslut.
		new NetCheckIsShowVoucherModeView().netCheckIsShow(new NetCheckIsShowVoucherModeView.GetIsShowVoucherMode() {
			
			@Override
			public void reslut() {
				getProductRecommendListAfterChenkVoucher(start, limit);
			}
		});
	}
	
	private void getProductRecommendListAfterChenkVoucher(int start,int limit){
		// The start is recorded even when no request follows.
		mCurrentStart = start;
		if (!mIsMore) {
			mView.getRecommendSuccess(new ProductRecommendModel());
			return;
		}
		mGetProductRecommendLogic.setParams(start, limit);
		mGetProductRecommendLogic.execute(new ProductRecommendRefSubscriber(mContext));
	}
	
	public void unsubscribe(){
		mGetProductRecommendLogic.unsubscribe();
	}
	
	private class ProductRecommendRefSubscriber extends ShowLoadingSubscriber<ProductRecommendModel>{

		public ProductRecommendRefSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
			
		}

		@Override
		public void onError1(Throwable e) {
			mView.getRecommendFailed(e.getMessage());
		}

		@Override
		public void onNext1(ProductRecommendModel t) {
			try {
				// Example: start 3 with totalPage "3" delivers that page and sets mIsMore to
				// false, so the next call gets an empty model. A non-numeric totalPage, or any
				// exception thrown by the view, ends in the catch block and reports ERROR_START.
				int page = Integer.valueOf(t.totalPage);
				Logger.debug(TAG_LOG ,"当前页数"+page);
				// 当前起始页已达到总页数时，不再请求
				if(mCurrentStart >= page){
					mIsMore = false;
					Logger.debug(TAG_LOG ,"已经没有数据1%s,数据2%s",mCurrentStart,page);
				}
				mView.getRecommendSuccess(t);
			} catch (Exception e) {
				mView.getRecommendFailed(ERROR_START);
			}
		}
	}
	

}
