/*
 * Queries whether a bank payment for an order succeeded by sending the order number and a service
 * type to the repository's selectBankPayIsSuccess call.
 */
package com.syravel.welifeshop.domain.shop.logic;

import android.text.TextUtils;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

/**
 * 查询订单详细
 */
public class SelectBankPayIsSuccessLogic extends BaseShopLogic {

	/**
	 * 系统订单号
	 */
	private String mOrder;

	/**
	 * 服务类型
	 */
	private String mType;

	public SelectBankPayIsSuccessLogic(ThreadExecutor threadExecutor, PostExecutionThread thread,
			ShopDataRepository dataRepository) {
		super(threadExecutor, thread, dataRepository);
	}

	public void setParams(String order) {
		mOrder = order;
	}

	/**
	 * Selects service type "2"; without this call the type falls back to "1" when the observable
	 * is built.
	 */
	public void setParamsByWeiDian() {
		mType = "2";
	}

	@Override
	protected Observable buildUseCaseObservable() {

		// The default is written back into mType, so later builds on the same instance reuse "1"
		// unless setParamsByWeiDian switches it to "2".
		if (TextUtils.isEmpty(mType)) {
			mType = "1";
		}

		return mDataRepository.selectBankPayIsSuccess(mOrder,mType);
	}
}
