/*
 * Builds a shopping-cart list grouped by company. The constructor inflates a layout holding a
 * MyListView and attaches a BuyProductCompany adapter over the given list. Each row shows the
 * company name and embeds a BuyProductCompanyProductList view built from that company's items.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.my.MyListView;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;

import java.util.List;

import moon.android.util.logging.Logger;

public class BuyProductCompanyList {
	private static final String TAG_LOG = "BuyProductCompanyList";

	private View mView;
	private List<BuyProductInfo> mBuyProductInfo;
	private Context mContext;
	MyListView mCompanyList;

	public BuyProductCompanyList(Context context,
			List<BuyProductInfo> buyProductInfo) {
		this.mContext = context;
		this.mBuyProductInfo = buyProductInfo;
		// buyProductInfo is dereferenced here, so a null list throws a NullPointerException at
		// construction.
		Logger.debug(TAG_LOG, "进入到适配器的购物车数据%s", this.mBuyProductInfo.toString());
		this.mView = LayoutInflater.from(context).inflate(
				R.layout.shop_product_buy_company_list, null);
		this.mCompanyList = (MyListView) this.mView
				.findViewById(R.id.shop_product_buy_company_list);

		BuyProductCompany buyProductCompany = new BuyProductCompany(
				this.mContext, this.mBuyProductInfo);
		this.mCompanyList.setAdapter(buyProductCompany);
	}

	public View getView() {
		return this.mView;
	}

	private static class BuyProductCompany extends BaseAdapter {
		private List<BuyProductInfo> mBuyProductInfo;
		private Context mContext;

		public BuyProductCompany(final Context context,
				List<BuyProductInfo> buyProductInfo) {
			this.mContext = context;
			this.mBuyProductInfo = buyProductInfo;
		}

		@Override
		public int getCount() {
			return this.mBuyProductInfo.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are not exposed through the adapter; row data comes straight from
			// mBuyProductInfo in getView.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final BuyProductInfo item = this.mBuyProductInfo.get(position);
			// New rows cache their child views in a HoldView tag, and recycled rows reuse that
			// tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(this.mContext).inflate(
						R.layout.shop_product_buy_company_list_item, null);
				HoldView holdView = new HoldView();
				holdView.mCompanyName = (TextView) convertView
						.findViewById(R.id.shop_product_buy_company_list_item_name);
				holdView.mContextGroup = (ViewGroup) convertView
						.findViewById(R.id.usermanager_layout_product_order_company_list_item_list_context);
				convertView.setTag(holdView);
			}
			HoldView holdView = (HoldView) convertView.getTag();
			holdView.mCompanyName.setText(item.mCompanyName);

			// A recycled row still holds the previous company's product list, so clearing it first
			// keeps products from stacking across companies.
			holdView.mContextGroup.removeAllViews();
			BuyProductCompanyProductList pcpl = new BuyProductCompanyProductList(
					this.mContext, item.mBuyProductInfoItems);
			// A width of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the nested list fills the
			// row's width.
			holdView.mContextGroup
					.addView(pcpl.getView(), -1, ViewGroup.LayoutParams.WRAP_CONTENT);

			return convertView;
		}

		private class HoldView {
			private TextView mCompanyName;
			private ViewGroup mContextGroup;
		}
	}
}
