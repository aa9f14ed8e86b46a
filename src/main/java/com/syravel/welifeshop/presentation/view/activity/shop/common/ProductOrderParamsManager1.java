/*
 * Applies the same per-item arithmetic as ProductOrderParamsManager to shopping-cart items whose
 * score, quantity and return score are already ints. operation adds each item's values into the
 * public fields, with mParams2 kept as a plain sum rather than text. It never resets the totals,
 * so calling it twice doubles them.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import com.syravel.welifeshop.data.shop.entity.ProductOrderParamsEntity;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;

import java.util.List;

/**
 * 购物车中的商品下单之后的参数管理
 */
public class ProductOrderParamsManager1 {

	/** 可以消费的积分 */
	public int mAllScore;

	/** 消费券1 自然消费 */
	public int mParams1;

	/** 消费券2 自然消费+分享服务 */
	public int mParams2;

	/** 消费券3 赠送购物金池*/
	public int mParams3;

	/** 消费券4 分享服务券*/
	public int mParams4;

	/** 消费券5 匀宝码 */
	public int mParams5;

	private List<ShoppingCartProductModel> mBuyProductInfos;

	private ProductOrderParamsEntity mParamsEntity;

	public ProductOrderParamsManager1(List<ShoppingCartProductModel> buyProductInfo,
									  ProductOrderParamsEntity paramsEntity) {
		mBuyProductInfos = buyProductInfo;
		mParamsEntity = paramsEntity;
	}

	public void operation() {
			// An empty list leaves every total at 0.
			for (ShoppingCartProductModel shoppingCartProductModel:mBuyProductInfos){
				ProductOrderParams productOrderParams = new ProductOrderParams(shoppingCartProductModel);
				productOrderParams.operation();
				mAllScore += productOrderParams.mItemAllScore;
				mParams1 += productOrderParams.mItemParams1;
				mParams2 += productOrderParams.mItemParams2;
				mParams3 += productOrderParams.mItemParams3;
				mParams4 += productOrderParams.mItemParams4;
				mParams5 += productOrderParams.mItemParams5;
			}
	}

	/**
	 * 单个商品的下单时候的
	 *
	 */
	public class ProductOrderParams {

		/** 可以消费的积分 */
		public int mItemAllScore;

		/** 消费券1 自然消费 */
		public int mItemParams1;

		/** 消费券2 自然消费+分享服务 */
		public int mItemParams2;

		/** 消费券3 赠送购物金池*/
		public int mItemParams3;

		/** 消费券4 分享服务券*/
		public int mItemParams4;

		/** 消费券5 匀宝码 */
		public int mItemParams5;


		private ShoppingCartProductModel mProductItem;

		/**
		 * The inner class is non-static so that operation can read the outer mParamsEntity.
		 */
		public ProductOrderParams(ShoppingCartProductModel item) {
			mProductItem = item;
		}

		public void operation() {

			int productScore = mProductItem.score;
			int productNumber = mProductItem.quantity;
			int productReturnScore = mProductItem.returnScore;

			mItemAllScore= productNumber * productScore ;

			int shoppingGod = productReturnScore * productNumber;

			// 自然消费
			mItemParams1 = mItemAllScore;

			//自然消费+分享服务
			mItemParams2 = mItemAllScore;

			//赠送购物金池
			mItemParams3 = shoppingGod;

			//分享服务
            try  {
				// If the multiplier fails to parse, the exception is printed and mItemParams4
				// stays 0, so mItemParams5 equals mItemAllScore. Example: score 50, quantity 2,
				// return score 10 and multiplier 3 give params3 20, params4 60 and params5 160.
				mItemParams4 = Integer.valueOf(mParamsEntity.getBuyGoodsSurpriseGoldBasin()) * shoppingGod;
			}catch (NumberFormatException e){
					e.printStackTrace();
			}

			//匀宝码=自然消费+分享服务
			mItemParams5 = mItemAllScore+mItemParams4;

		}

	}

}
