/*
 * Adds a product to a shopping cart through the injected logic and reports the outcome to the
 * view. setView must come first, because addShopCard builds its subscriber from the stored Context
 * and the callbacks call the stored view.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.shop.logic.ShoppingCartAddLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IAddShopCardView;

public class AddShopCardPresenter {
	private final ShoppingCartAddLogic mAddProductToShoppingCartLogic;
	private IAddShopCardView mView;
	/**
	 * The goods id and quantity are kept only so the success callback can report them back, since
	 * the logic receives just the cart id and quantity.
	 */
	private String mGoodsId;
	private int mNumber;
	private Context mContext;
	
	public AddShopCardPresenter(ShoppingCartAddLogic addProductToShoppingCartLogic) {
		mAddProductToShoppingCartLogic = addProductToShoppingCartLogic;
	}

	public void setView(IAddShopCardView view, Context context) {
		mView = view;
		mContext = context;
	}

	public void addShopCard(String shopcardID, String goodsId, int quantity) {
		mGoodsId = goodsId;
		mNumber = quantity;
		mAddProductToShoppingCartLogic.setParams(shopcardID, quantity);
		mAddProductToShoppingCartLogic.execute(new AddShopCardSubscriber(mContext));
	}

	private class AddShopCardSubscriber extends ShowLoadingSubscriber<Boolean> {

		public AddShopCardSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
		}

		@Override
		public void onError1(Throwable e) {
			mView.addShopCardFailed(e.getMessage());
		}

		@Override
		public void onNext1(Boolean isSuccess) {
			// A false result is reported through the same failure callback as an error, with a
			// fixed message.
			if (isSuccess) {
				mView.addShopCardSuccess(mGoodsId, mNumber);
			} else {
				mView.addShopCardFailed("加入购物车失败");
			}
		}

	}

}
