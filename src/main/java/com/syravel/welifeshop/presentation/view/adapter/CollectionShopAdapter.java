/*
 * Shows collected shops as rows with a logo, a company name and a more button that opens a bottom
 * popup with remove and go-to-shop entries. The adapter is the click listener for the more buttons
 * and the popup entries. onClick dispatches on view ID, and each handler gets the row position
 * from the view's Integer tag. Removal is delegated to ICollectionShopAdapterListener with the
 * collection record ID, while navigation uses the shop ID.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.CollectionShopEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;

import java.util.List;

public class CollectionShopAdapter extends BaseAdapter implements
		View.OnClickListener {

	public interface ICollectionShopAdapterListener {
		public void removeCollection(String id);
	}

	public void setListener(ICollectionShopAdapterListener listener) {
		mListener = listener;
	}

	private ICollectionShopAdapterListener mListener;
	private List<CollectionShopEntity> mCollectionShopItems;
	private Context mContext;
	/**
	 * Set by showPoPuwindow. Popup entries can only be tapped inside a shown popup, so the dismiss
	 * calls in onClick run after this field is set.
	 */
	private PopupWindow mPopupWindow;

	public CollectionShopAdapter(List<CollectionShopEntity> collectionShopItems,
			Context context) {
		mCollectionShopItems = collectionShopItems;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mCollectionShopItems.size();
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
		CollectionShopEntity item = mCollectionShopItems.get(position);
		HoldView holdView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.shop_layout_collection_shop_list_item, null);
			holdView = new HoldView();
			holdView.mLogo = (ImageView) convertView
					.findViewById(R.id.shop_layout_collection_shop_list_item_logo);
			holdView.mName = (TextView) convertView
					.findViewById(R.id.shop_layout_collection_shop_list_item_name);
			holdView.mMore = (Button) convertView
					.findViewById(R.id.shop_layout_collection_shop_list_item_more);
			convertView.setTag(holdView);
		}
		holdView = (HoldView) convertView.getTag();
		ImageLoaderManager.loaderFromUrl(item.getmLogo(), holdView.mLogo);
		holdView.mName.setText(item.getmCompanyName());
		// The position goes on the more button's tag so onClick knows which shop row was tapped,
		// even after the row is recycled.
		holdView.mMore.setTag(position);
		holdView.mMore.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = -1;
		switch (v.getId()) {
		case R.id.shop_layout_collection_shop_list_item_more:
			position = (Integer) v.getTag();
			showPoPuwindow(position);
			break;
		// The popup entries reuse the product-popup IDs. Each one dismisses the popup before
		// acting on the tagged position.
		case R.id.shop_layout_collection_product_list_item_pupo_menu1:
			mPopupWindow.dismiss();
			position = (Integer) v.getTag();
			removeCollection(position);
			break;
		case R.id.shop_layout_collection_product_list_item_pupo_menu2:
			mPopupWindow.dismiss();
			position = (Integer) v.getTag();
			goShop(position);
			break;
		case R.id.shop_layout_collection_product_list_item_pupo_menu3:
			mPopupWindow.dismiss();
			position = (Integer) v.getTag();
			share(position);
			break;
		case R.id.shop_layout_collection_product_list_item_pupo_quit:
			mPopupWindow.dismiss();
			break;

		default:
			break;
		}
	}

	private void share(int position) {
	}

	private void goShop(int position) {
		new Navigator().navgateToShopInfo(mContext, mCollectionShopItems.get(position).getmShopID());
	}

	/**
	 * Passes the collection record ID (getmId), not the shop ID that goShop uses. With no listener
	 * set, nothing happens.
	 */
	private void removeCollection(int position) {
		String id = mCollectionShopItems.get(position).getmId();
		if(mListener != null){
			mListener.removeCollection(id);
		}
	}

	private void showPoPuwindow(int index) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.shop_layout_collection_shop_list_item_pupo, null);

		View menu1 = view
				.findViewById(R.id.shop_layout_collection_product_list_item_pupo_menu1);
		View menu2 = view
				.findViewById(R.id.shop_layout_collection_product_list_item_pupo_menu2);
		View menu3 = view
				.findViewById(R.id.shop_layout_collection_product_list_item_pupo_menu3);

		// The third entry is hidden, so only remove, go-to-shop and quit are offered, though it is
		// still tagged and wired below.
		menu3.setVisibility(View.GONE);

		TextView mQuit = (TextView) view
				.findViewById(R.id.shop_layout_collection_product_list_item_pupo_quit);

		menu1.setTag(index);
		menu2.setTag(index);
		menu3.setTag(index);

		menu1.setOnClickListener(this);
		menu2.setOnClickListener(this);
		menu3.setOnClickListener(this);
		mQuit.setOnClickListener(this);

		mPopupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置动画
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		// 设置背景
		mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.color.white));
		mPopupWindow.setOutsideTouchable(true);
		// The anchor is shop_activity_collection_nav_left_lin looked up in the host activity, so
		// mContext must be an Activity whose layout contains it. The popup is placed at the bottom
		// of the window.
		mPopupWindow.showAtLocation(
				(View) ((Activity) mContext)
						.findViewById(R.id.shop_activity_collection_nav_left_lin),
				Gravity.BOTTOM, 0, 0);
	}

	private class HoldView {
		ImageView mLogo;
		TextView mName;
		Button mMore;
	}

}
