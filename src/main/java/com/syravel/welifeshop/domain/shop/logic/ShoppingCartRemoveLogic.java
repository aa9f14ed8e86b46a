/*
 * Deletes cart entries by their cart IDs on the server. When the repository reports true, the same
 * IDs are removed from the session's shopping cart, and the boolean result is emitted unchanged.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.ShoppingCart;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;
import com.syravel.welifeshop.domain.user.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 删除购物车商品
 */
public class ShoppingCartRemoveLogic extends BaseShopLogic {

	/**
	 * 购物车id
	 */
	private List<String> mShopCardIds;

	public ShoppingCartRemoveLogic(ThreadExecutor threadExecutor, PostExecutionThread thread,
			ShopDataRepository dataRepository) {
		super(threadExecutor, thread, dataRepository);
	}

	/**
	 * The list is kept by reference and read again in the success callback, so changing it before
	 * then changes what is removed locally.
	 */
	public void setParams(List<String> shopCardIds) {
		mShopCardIds = shopCardIds;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		return mDataRepository.removeProductByShoppingCart(mShopCardIds)
				.map(new Func1<Boolean, Boolean>() {
					@Override
					public Boolean call(Boolean ret) {
						if (ret) {
							ShoppingCart cart = UserSession.getInstance().getShoppingCart();
							cart.removeProducts(mShopCardIds);
						}
						return ret ;
					}
				});
	}
}
