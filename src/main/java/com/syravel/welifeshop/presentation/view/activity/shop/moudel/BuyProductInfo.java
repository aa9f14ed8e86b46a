/*
 * Holds one company's group of items being bought, with the company ID and name, a type tag, a
 * price and a list of per-product entries. The list starts empty so that callers can append to it
 * at once. Each entry keeps its quantity, score, return score and cart ID as strings.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.moudel;

import java.util.ArrayList;
import java.util.List;

/** 
 * 购买商品的信息
 * */
public class BuyProductInfo {
	/** 公司ID **/
	public String mCompanyID;
	/** 公司name **/
	public String mCompanyName;
	/** 一个公司里面的商品 **/
	public List<BuyProductInfoItem> mBuyProductInfoItems = new ArrayList<BuyProductInfo.BuyProductInfoItem>();
	public String mTypeTag;
	public String mAccountPrice;
	
	/**
	 * One product line inside a company group. BuyProductInfoMapper fills it either from a single
	 * product or from one cart entry.
	 */
	public static class BuyProductInfoItem {
		/** 商品ID **/
		public String mProductID;
		/** 商品图片 **/
		public String mProductImage;
		/** 商品名称 **/
		public String mProductName;
		/** 积分 **/
		public String mScore;
		/** 购买数量 **/
		public String mNumber;
		 /**返还积分**/
		public String mReturnScore;
		/** 购物车唯一ID **/
		public String mShopCardID;
		public String mProductTag;
		public String isCanBankBuy;
		public String mVersion;
		public String warranty_level;
		public String unit_str;
		
		@Override
		public String toString() {
			// Prints only some fields: mProductTag, mVersion, warranty_level and unit_str are left
			// out.
			return "BuyProductInfoItem [mProductID=" + mProductID + ", mProductImage=" + mProductImage + ", mProductName=" + mProductName + ", mScore=" + mScore + ", mReturnScore=" + mReturnScore + ", mNumber=" + mNumber + ", mShopCardID=" + mShopCardID + ", isCanBankBuy=" + isCanBankBuy + "]";
		}
	}
	
	@Override
	public String toString() {
		return "BuyProductInfo [mCompanyID=" + mCompanyID + ", mCompanyName=" + mCompanyName + ", mBuyProductInfoItems=" + mBuyProductInfoItems + "]";
	}
	
}
