/*
 * A shop use case whose constructor passes the thread executor, post-execution thread and shop
 * repository straight to the base class.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

public class SelectKuaiQianPayIsSuccessLogic extends BaseShopLogic {

	private String mOrder;

	public SelectKuaiQianPayIsSuccessLogic(ThreadExecutor threadExecutor, PostExecutionThread thread,
			ShopDataRepository dataRepository) {
		super(threadExecutor, thread, dataRepository);
	}

}
