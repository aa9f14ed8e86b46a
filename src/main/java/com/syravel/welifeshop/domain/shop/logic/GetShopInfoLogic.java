/*
 * Fetches a shop's details by passing the store ID that setParams stored to the repository's
 * getShopInfo call.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

/**
 * 商城详情
 */
public class GetShopInfoLogic extends BaseShopLogic {

	/**
	 * 店铺编码
	 */
	private String mStoreID;

    public GetShopInfoLogic(ThreadExecutor threadExecutor, PostExecutionThread thread,
			ShopDataRepository dataRepository) {
		super(threadExecutor, thread, dataRepository);
	}

	/**
	 * Must run before the observable is built, because buildUseCaseObservable reads mStoreID and
	 * would otherwise send null.
	 */
	public void setParams(String storeID){
		mStoreID = storeID;
	}

    @Override
    protected Observable buildUseCaseObservable() {
		return mDataRepository.getShopInfo(mStoreID);
    }
}
