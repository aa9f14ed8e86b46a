/*
 * Inflates a product-list view for an order and fills each row from a list of BuyProductInfoItem
 * entries. The constructor inflates the container layout, finds the list view in it and attaches a
 * private BaseAdapter over the same list, so callers only need getView() to place the result. The
 * adapter reuses row views through a holder stored in each view's tag. For every row it binds the
 * image, name, unit text, return score, quantity and tag, plus the pay-mode, unit and credit marks
 * that ProductBankMarkIsShow derives from the item.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.external.view.my.MyListView;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.List;

public class BuyProductCompanyProductList {
	
	private Context mContext;
	/**
	 * The same list reference is handed to the adapter, so both read the caller's list rather than
	 * a copy.
	 */
	private List<BuyProductInfo.BuyProductInfoItem> mBuyProductInfoItems;
	private MyListView mListView;
	private View mView;
	
	public BuyProductCompanyProductList(Context context ,List<BuyProductInfo.BuyProductInfoItem> buyProductInfoItems){
		
		this.mContext = context;
		this.mBuyProductInfoItems = buyProductInfoItems;
		// Inflated with a null parent, so the root's layout parameters apply only once the caller
		// adds the returned view to a container.
		this.mView = LayoutInflater.from(mContext).inflate(R.layout.shop_product_buy_product_list, null);
		this.mListView = (MyListView) mView.findViewById(R.id.shop_product_buy_product_list);
		// The adapter is created once here; the rows come from whatever the shared list holds when
		// the list view asks for them.
		this.mListView.setAdapter(new CompanyProductAdapter(mContext, mBuyProductInfoItems));
	}
	
	/**
	 * Returns the same inflated view on every call.
	 */
	public View getView(){
		
		return this.mView;
	}
	
	/**
	 * Static so it holds no reference to the outer object; it keeps its own context and list
	 * references instead.
	 */
	private static class CompanyProductAdapter extends BaseAdapter{
		
		private Context mContext;
		private List<BuyProductInfo.BuyProductInfoItem> mBuyProductInfoItems;

		public CompanyProductAdapter(Context context, List<BuyProductInfo.BuyProductInfoItem> buyProductInfoItems){
			this.mContext = context;
			this.mBuyProductInfoItems = buyProductInfoItems;
		}
		
		@Override
		public int getCount() {
			
			// The row count follows the list size, so a null list throws here.
			return mBuyProductInfoItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The item is fetched before the recycle check so fresh and reused rows are both bound
			// by the code below.
			BuyProductInfo.BuyProductInfoItem item = mBuyProductInfoItems.get(position);
			// Only a fresh row inflates the layout and looks up its children; a recycled row
			// reuses the holder already stored in its tag.
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_product_buy_product_list_item, null);
				HoldView holdView = new HoldView();
				holdView.mProductImage = (ImageView) convertView.findViewById(R.id.product_layout_product_pay_list_item_product_image);
				holdView.mProductName = (TextView) convertView.findViewById(R.id.product_layout_product_pay_list_item_product_name);
				holdView.mProductScore = (TextView) convertView.findViewById(R.id.product_layout_product_pay_list_item_product_price);
				holdView.mProductReturnScore = (TextView) convertView.findViewById(R.id.product_layout_product_pay_list_item_product_give);
				holdView.mProductReturnScoreMoudle = convertView.findViewById(R.id.product_layout_product_pay_list_item_product_give_moudle);
				holdView.mProductNumber = (TextView) convertView.findViewById(R.id.product_layout_product_pay_list_item_product__num);
				holdView.mBankMark = (TextView) convertView.findViewById(R.id.product_list_item_band_mark);
				holdView.mTag = (TextView) convertView.findViewById(R.id.product_layout_product_pay_list_item_product_tag);
				holdView.mProductPayMode = (ImageView) convertView.findViewById(R.id.product_layout_common_product_pay_mode_image);
				holdView.mPriceDanWei = (TextView) convertView.findViewById(R.id.shop_price_dan_wei);
				holdView.mCompanyCredit = (ImageView) convertView.findViewById(R.id.common_company_credit);
				convertView.setTag(holdView);
			}
			// At this point every row, new or reused, carries a HoldView in its tag.
			HoldView holdView = (HoldView) convertView.getTag();
			
			//加载网络图片
			ImageLoaderManager.loaderFromUrl(item.mProductImage, holdView.mProductImage);
			// Every field is set on every call, which overwrites whatever a recycled row showed
			// for an earlier position.
			holdView.mProductName.setText(item.mProductName);
			holdView.mProductScore.setText(item.unit_str);
			holdView.mProductReturnScore.setText(item.mReturnScore);
			// A new checker is created for each row bind and given the return-score block view.
			NetCheckIsShowVoucherModeView check = new NetCheckIsShowVoucherModeView();
			check.isShowVoucherView(holdView.mProductReturnScoreMoudle);
			
			// The quantity is appended to a fixed label by string concatenation, so a null mNumber
			// shows as the text "null".
			holdView.mProductNumber.setText("购买数量："+ item.mNumber);
			// The tag is hidden for a null or empty value; setting VISIBLE in the else branch
			// matters because a recycled row may have been hidden for an earlier item.
			if(item.mProductTag == null || TextUtils.isEmpty(item.mProductTag)){
				holdView.mTag.setVisibility(View.GONE);
			}else{
				holdView.mTag.setVisibility(View.VISIBLE);
				holdView.mTag.setText(item.mProductTag);
			}
			//显示野居币或积分
			holdView.mPriceDanWei.setText(
					ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(item.isCanBankBuy));
			//显示银联扣款标志
			holdView.mBankMark.setText(
					ProductBankMarkIsShow.getBankMarkText1(item.isCanBankBuy));
			//显示产品购买标志
			holdView.mProductPayMode.setImageResource(
					ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(item.isCanBankBuy));
			//显示公司信用标志
			int res = ProductBankMarkIsShow.getCompanyCredit(item.warranty_level);
			// -1 means the warranty level has no credit image, and the image view is cleared.
			if(res !=-1){
				holdView.mCompanyCredit.setImageResource(res);				
			}else{
				// Clearing the drawable keeps a recycled row from showing the credit image of an
				// earlier item.
				holdView.mCompanyCredit.setImageDrawable(null);
			}
			return convertView;
		}
		/**
		 * Caches one row's child views so binding skips repeated findViewById lookups.
		 */
		private class HoldView{
			
			ImageView mProductImage;//商品图标
			TextView mProductName;//商品名称
			TextView mProductScore;//商品积分
			TextView mProductNumber;//数量
			TextView mProductReturnScore;//返回积分
			View mProductReturnScoreMoudle;//返回积分模块
			TextView mBankMark;//显示是否可用银行扣款
			TextView mTag;//显示产品标签
			ImageView mProductPayMode;//用于显示产品购买方式
			TextView mPriceDanWei;//显示野居币或积分
			ImageView mCompanyCredit;//商品公司信用标志
		}
	}
}
