/*
 * Runs a paged product search: setParams stores the keyword, a start offset and a page size, which
 * buildUseCaseObservable hands to the repository's searchProduct call.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class SearchProductLogic extends BaseShopLogic {

	private String mkeyWord;
	private int mStart;
	private int mLimit;


	public SearchProductLogic(ThreadExecutor threadExecutor, PostExecutionThread thread,
			ShopDataRepository dataRepository) {
		super(threadExecutor, thread, dataRepository);
	}

	/**
	 * If setParams is never called, the two ints keep their default of zero, so the search would
	 * use start 0 and limit 0.
	 */
	public void setParams(String keyword, int start, int limit) {
		mkeyWord = keyword;
		mStart = start;
		mLimit = limit;
	}
	
    @Override
    protected Observable buildUseCaseObservable() {
    	return mDataRepository.searchProduct(mkeyWord, mStart, mLimit);
    }
}
