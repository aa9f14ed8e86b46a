/*
 * Sends a collection request for a store to the repository's goodsCollection call, using a store
 * ID and an operation string that params must set before the observable is built.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GoodsCollectionlogic extends BaseShopLogic {
	
	
	private String mStoreId;
	private String  nOper;

    public GoodsCollectionlogic(ThreadExecutor threadExecutor, PostExecutionThread thread,
			ShopDataRepository dataRepository) {
		super(threadExecutor, thread, dataRepository);
	}

	/**
	 * Both values are only stored; any unset or null value is passed through unchanged to
	 * goodsCollection when the observable is built.
	 */
	public void params(String store_id,String oper){
		
		mStoreId = store_id;
		nOper = oper;
	}

    @Override
    protected Observable buildUseCaseObservable() {
		return mDataRepository.goodsCollection(mStoreId,nOper);
    }
}
