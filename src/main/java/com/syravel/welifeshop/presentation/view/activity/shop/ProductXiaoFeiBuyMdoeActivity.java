/*
 * Launch point for the ProductBuyModeActivity screen under this subclass, which adds only a
 * factory that packs order details into the intent.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;

public class ProductXiaoFeiBuyMdoeActivity extends ProductBuyModeActivity {

	
	/**
	 * Each argument goes in under an extra key equal to its parameter name. The reading side must
	 * use the same strings, because getStringExtra returns null for a key that was never put.
	 */
	public static Intent getCallingIntent(Context context, String goodIds,
			String goodsListQty, String cartInfo,String action,String goodListPay,String receiver,
			String receiverPhone,String receiverAddress,String num,String note,
			String goodsIDList,String tag,String productAllPriceToShowUI,String scoreBuyIsNeedLingQing) {
		Intent intent = new Intent(context, ProductXiaoFeiBuyMdoeActivity.class);
		intent.putExtra("goodIds", goodIds);
		intent.putExtra("goodsListQty", goodsListQty);
		intent.putExtra("cartInfo", cartInfo);
		intent.putExtra("action", action);
		intent.putExtra("goodListPay", goodListPay);
		intent.putExtra("receiver", receiver);
		intent.putExtra("receiverPhone", receiverPhone);
		intent.putExtra("receiverAddress", receiverAddress);
		intent.putExtra("num", num);
		intent.putExtra("note", note);
		intent.putExtra("goodsIDList", goodsIDList);
		intent.putExtra("tag", tag);
		intent.putExtra("productAllPriceToShowUI", productAllPriceToShowUI);
		intent.putExtra("scoreBuyIsNeedLingQing", scoreBuyIsNeedLingQing);
		return intent;
	}
	
	
}
