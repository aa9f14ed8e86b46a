/*
 * Lists the goods of one cart store, identified by the mParentPosition given at construction. Each
 * row shows image, name, score, return score and quantity, with check box, plus, minus and delete
 * controls; the HoldView kept in the row tag handles clicks for all of them. Check state is read
 * from and written to ShoppingCartDataManager.IsSelectManager by (store, row) position. Quantity
 * changes and deletions are only reported to the OnItemOperationListener with the goods id, so
 * that listener must update the cart data.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ShoppingCartDataManager;

import java.util.List;

public class ShopCardCompanyProductAdapter extends BaseAdapter {

	private List<ShoppingCartItem.ShoppingCartItemGoods> mCartItemGoods;
	private Context mContext;
	private OnItemOperationListener mOnItemOperationListener;
	/**
	 * Index of the owning store in the cart; paired with each row position to key the check state.
	 */
	private int mParentPosition;

	/**
	 * Sets the listener after construction; the constructor leaves it null.
	 */
	public void setOnItemOperationListener(OnItemOperationListener onItemOperationListener) {
		this.mOnItemOperationListener = onItemOperationListener;
	}

	public ShopCardCompanyProductAdapter(Context context, List<ShoppingCartItem.ShoppingCartItemGoods> cartItemGoods, int position) {
		mContext = context;
		mCartItemGoods = cartItemGoods;
		mParentPosition = position;
	}

	@Override
	public int getCount() {
		return mCartItemGoods.size();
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
		ShoppingCartItem.ShoppingCartItemGoods item = mCartItemGoods.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.usermanager_layout_shoppingcart_have_product_company_product_listview_item, null);
			HoldView holdView = new HoldView();
			holdView.initView(convertView);
			convertView.setTag(holdView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		// Every bind resets the item, position and all listeners, so a recycled row acts on the
		// goods it now shows.
		holdView.initValues(item, position);

		return convertView;
	}

	private class HoldView implements View.OnClickListener {
		CheckBox mCheckBox;
		ImageView mProductImage;
		TextView mName;
		TextView mScore;
		TextView mReturnScore;
		TextView mProductNumber;
		Button mAddProduct;
		Button mMinuProduct;
		ImageView mDelete;

		/**
		 * The item and row position currently bound to this holder, set by initValues and read by
		 * onClick.
		 */
		ShoppingCartItem.ShoppingCartItemGoods mItem;
		int mPosition;

		public void initView(View convertView) {
			mCheckBox = (CheckBox) convertView
					.findViewById(R.id.usermanager_layout_shoppingcart_have_product_list_item_check);
			mProductImage = (ImageView) convertView
					.findViewById(R.id.usermanager_layout_shoppingcart_have_product_list_item_product_image);
			mName = (TextView) convertView
					.findViewById(R.id.usermanager_layout_shoppingcart_have_product_list_item_product_name);
			mScore = (TextView) convertView
					.findViewById(R.id.usermanager_layout_shoppingcart_have_product_list_item_product_price);
			mReturnScore = (TextView) convertView
					.findViewById(R.id.usermanager_layout_shoppingcart_have_product_list_item_get);
			mAddProduct = (Button) convertView
					.findViewById(R.id.usermanager_layout_shoppingcart_have_product_list_item_add);
			mMinuProduct = (Button) convertView
					.findViewById(R.id.usermanager_layout_shoppingcart_have_product_list_item_minu);
			mProductNumber = (TextView) convertView
					.findViewById(R.id.usermanager_layout_shoppingcart_have_product_list_item_num);
			mDelete = (ImageView) convertView.findViewById(R.id.usermanager_layout_shoppingcart_have_product_list_item_delete);
		}

		private void initValues(ShoppingCartItem.ShoppingCartItemGoods item, int position) {
			this.mItem = item;
			this.mPosition = position;
			ImageLoaderManager.loaderFromUrl(item.getmGoodsImage(), mProductImage);
			mName.setText(item.getmGoodsName());
			// Check state is looked up by store and row position, not read from the item.
			mCheckBox.setChecked(ShoppingCartDataManager.IsSelectManager.getChiledCheck(mParentPosition, position));
			mScore.setText(item.getmScore());
			mReturnScore.setText(item.getmReturnScore());
			mProductNumber.setText(item.getmQty());
			mCheckBox.setTag(position);
			mCheckBox.setOnClickListener(this);
			mAddProduct.setOnClickListener(this);
			mMinuProduct.setOnClickListener(this);
			mDelete.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			int num;
			switch (v.getId()) {
			case R.id.usermanager_layout_shoppingcart_have_product_list_item_delete:
				if (mOnItemOperationListener != null) {
					mOnItemOperationListener.onDelete(mItem.getmGoodsID());
				}
				break;
			case R.id.usermanager_layout_shoppingcart_have_product_list_item_check:
				// Stores the new check state before reporting the store and row positions to the
				// listener.
				ShoppingCartDataManager.IsSelectManager.setChildCheck(mParentPosition, mPosition, ((CheckBox) v).isChecked());
				mOnItemOperationListener.checkChild(mParentPosition, mPosition);
				break;
			case R.id.usermanager_layout_shoppingcart_have_product_list_item_minu:
				if (mOnItemOperationListener != null) {
					// The quantity is parsed from the item's text; for example "3" becomes 2 and
					// is shown at once. At 1 nothing happens, so the count never drops below one.
					// Non-numeric text throws NumberFormatException.
					num = Integer.valueOf(mItem.getmQty());
					if (num != 1) {
						num = num - 1;
						mProductNumber.setText(num + "");
						mOnItemOperationListener.onSub(mItem.getmGoodsID(), num);
					}
				}
				break;
			case R.id.usermanager_layout_shoppingcart_have_product_list_item_add:
				if (mOnItemOperationListener != null) {
					// No upper bound: "3" becomes 4 and is shown before the listener handles it.
					num = Integer.valueOf(mItem.getmQty());
					num = num + 1;
					mProductNumber.setText(num + "");
					mOnItemOperationListener.onAdd(mItem.getmGoodsID(), num);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * onAdd and onSub receive the goods id and the new quantity, onDelete receives the goods id,
	 * and checkChild receives the store and row positions.
	 */
	public interface OnItemOperationListener {
		public void onAdd(String shopCardID, int num);

		public void onSub(String shopCardID, int num);

		public void onDelete(String shopCardID);

		public void checkChild(int parentPosition, int childPosition);
	}

}
