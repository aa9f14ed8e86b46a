/*
 * Totals the order figures for every item across a list of BuyProductInfo groups. Per-item values
 * come from ProductOrderParams, which reads score, quantity and return score from the item and a
 * multiplier from ProductOrderParamsEntity. operation must run first; it adds into the public
 * fields without resetting them, so a second call doubles them. getVoucher then formats the
 * totals, scaled by a multiple if one is given, into display text.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import com.syravel.welifeshop.data.shop.entity.ProductOrderParamsEntity;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;

import java.util.List;

/**
 * 商品下单之后的参数管理
 */
public class ProductOrderParamsManager {

	/** 可以消费的积分 */
	public int mAllScore;

	/** 消费券1 自然消费 */
	public int mParams1;

	/** 消费券2 自然消费+分享服务 */
	public String mParams2;

	/** 消费券3 赠送购物金池*/
	public int mParams3;

	/** 消费券4 分享服务券 */
	public int mParams4;

	/** 消费券5 匀宝码 */
	public int mParams5;

	private List<BuyProductInfo> mBuyProductInfos;

	private ProductOrderParamsEntity mParamsEntity;

	public ProductOrderParamsManager(List<BuyProductInfo> buyProductInfo,
			ProductOrderParamsEntity paramsEntity) {
		mBuyProductInfos = buyProductInfo;
		mParamsEntity = paramsEntity;
	}

	public void operation() {
		for (int i = 0; i < mBuyProductInfos.size(); i++) {
			List<BuyProductInfo.BuyProductInfoItem> item = mBuyProductInfos.get(i).mBuyProductInfoItems;
			for (int j = 0; j < item.size(); j++) {
				ProductOrderParams productOrderParams = new ProductOrderParams(item.get(j));
				productOrderParams.operation();
				mAllScore += productOrderParams.mItemAllScore;
				mParams1 += productOrderParams.mItemParams1;
				mParams3 += productOrderParams.mItemParams3;
				mParams4 += productOrderParams.mItemParams4;
				mParams5 += productOrderParams.mItemParams5;
				// Rebuilt after every item from the running sums, so after the loop it reflects
				// the totals. It stays null when there are no items.
				mParams2 = getVoucher(mParams1 + "", mParams4 + "", mParams5 + "");
			}
		}
	}

	/**
	 * 设置获取的券
	 * @param params1
	 * @param params2
	 * @param params3 未使用
	 * @return
	 */
	private String getVoucher(String params1, String params2, String params3) {
		// Joins a fixed label, params1, "+", a second label and params2.
		StringBuffer sb = new StringBuffer();
		sb.append("\u81ea\u7136\u6d88\u8d39 ");
		sb.append(params1);
		sb.append("+");
		sb.append("\u5206\u4eab\u670d\u52a1 ");
		sb.append(params2);
		return sb.toString();
	}

	/**
	 * 根据购买数量修改券的值
	 * 
	 * @param multiple
	 * @return
	 */
	public String getVoucher(int multiple) {
		// mParams1 and mParams4 are both scaled. For example, mParams1 100 with multiple 3
		// gives 300.
		int voucherParams1 = mParams1 * multiple;
		int voucherParams4 = mParams4 * multiple;
		return getVoucher(voucherParams1 + "", voucherParams4 + "", mParams5 + "");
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


		private BuyProductInfo.BuyProductInfoItem mProductItem;

		public ProductOrderParams(BuyProductInfo.BuyProductInfoItem item) {
			mProductItem = item;
		}

		/**
		 * mScore, mNumber and mReturnScore are strings parsed with Integer.valueOf, so each must
		 * be a whole number. Example: score 50, number 2, return score 10 and multiplier 3 give
		 * allScore 100, params1 and params2 100, params3 20, params4 60 and params5 160.
		 */
		public void operation() {

			int productScore = Integer.valueOf(mProductItem.mScore);
			int productNumber = Integer.valueOf(mProductItem.mNumber);
			int productReturnScore = Integer.valueOf(mProductItem.mReturnScore);

			mItemAllScore= productNumber * productScore ;

			//赠送购物金池
			int shoppingGold = productReturnScore * productNumber;

			// 自然消费
			mItemParams1 = mItemAllScore;

			//自然消费+分享服务
			mItemParams2 = mItemAllScore;

			//赠送购物金池
			mItemParams3 = shoppingGold;

			//分享服务
			mItemParams4 = Integer.valueOf(mParamsEntity.getBuyGoodsSurpriseGoldBasin()) * shoppingGold;

			//匀宝码=自然消费+分享服务
			mItemParams5 = mItemAllScore+mItemParams4;

		}

	}

}
