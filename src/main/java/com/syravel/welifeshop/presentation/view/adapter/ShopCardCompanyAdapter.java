/*
 * Renders the shopping cart one store per row, reading all data from the static
 * ShoppingCartDataManager rather than from a list of its own. Each row shows the store name, a
 * store-level check box whose state comes from IsSelectManager.getParentCheck, and a nested
 * product list built by ShopCardProductList from the row position and the product operation
 * listener. Checking a store writes the new state back through setParentCheck, redraws all rows
 * and then calls checkClick.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ShopCardProductList;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ShoppingCartDataManager;

public class ShopCardCompanyAdapter extends BaseAdapter implements View.OnClickListener {
	
	private Context mContext;
	private ShopCardCompanyProductAdapter.OnItemOperationListener mOnItemOperationListener;
	public ShopCardCompanyAdapterListener mAdapterListener;

	public ShopCardCompanyAdapter(Context context, ShopCardCompanyProductAdapter.OnItemOperationListener onItemOperationListener,
			ShopCardCompanyAdapterListener shopCardCompanyAdapterListener) {
		this.mContext = context;
		this.mOnItemOperationListener = onItemOperationListener;
		this.mAdapterListener = shopCardCompanyAdapterListener;
	}

	@Override
	public int getCount() {
		// A null cart counts as zero rows, so getView is reached only when the cart exists.
		return ShoppingCartDataManager.ShopCardDataListManager.getShopingCard() == null ? 0 : ShoppingCartDataManager.ShopCardDataListManager.getShopingCard().size();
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
		// The element is cast to ShoppingCartItem; the cart must hold only that type.
		ShoppingCartItem item = (ShoppingCartItem) ShoppingCartDataManager.ShopCardDataListManager.getShopingCard().get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_shoppingcart_have_product_company_list_item, null);
			HoldView holdView = new HoldView();
			holdView.mCheckBox = (CheckBox) convertView.findViewById(R.id.usermanager_receiver_listadapter_check);
			holdView.mCompanyName = (TextView) convertView.findViewById(R.id.shop_product_buy_company_list_item_name);
			holdView.mProductConetxt = (ViewGroup) convertView.findViewById(R.id.usermanager_layout_product_order_company_list_item_list_context);
			convertView.setTag(holdView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		holdView.mCheckBox.setChecked(ShoppingCartDataManager.IsSelectManager.getParentCheck(position));
		holdView.mCompanyName.setText(item.getmStoreName());
		// A recycled row still holds the previous store's product views; clearing it first keeps
		// them from stacking up alongside the new ones.
		holdView.mProductConetxt.removeAllViews();
		ShopCardProductList cardProductList = new ShopCardProductList(mContext, item.getmCartItemGoods(), position, mOnItemOperationListener);
		holdView.mProductConetxt.addView(cardProductList.getView());
		// The position goes into the tag because this adapter is the single click listener for
		// every row's check box.
		holdView.mCheckBox.setTag(position);
		holdView.mCheckBox.setOnClickListener(this);
		return convertView;
	}

	private class HoldView {
		CheckBox mCheckBox;
		TextView mCompanyName;
		ViewGroup mProductConetxt;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.usermanager_receiver_listadapter_check:
			// Reads the position bound at the last getView for this box.
			int position = (Integer) v.getTag();
			ShoppingCartDataManager.IsSelectManager.setParentCheck(position, ((CheckBox) v).isChecked());
			// Redraws every row so that each one re-reads its check state from IsSelectManager
			// before the screen is told.
			ShopCardCompanyAdapter.this.notifyDataSetChanged();
			if(mAdapterListener != null){
				mAdapterListener.checkClick();
			}
			break;
		}
	}
	
	public interface ShopCardCompanyAdapterListener{
		public void checkClick();
	}

}
