/*
 * Shows the user's collected products as rows with a checkbox, a delete button and a show-more
 * button that opens a bottom popup of actions. The adapter itself is the click listener for the
 * delete button, the checkbox and the popup entries, and onClick dispatches on the view ID,
 * reading the row position from the view's Integer tag. Removal is not done here: delete and the
 * first popup entry pass the record ID to CollectionProductAdapterListener. Checkbox visibility
 * and state live in CollectionProductSelectDataManager, keyed by position, so they survive row
 * recycling, and only one popup is tracked in mPopupWindow at a time.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareTool;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.CollectionProductEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.shop.common.CollectionProductSelectDataManager;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.List;

public class CollectionProductAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Receives the collection record ID from getmID. The adapter never changes its own list, so
	 * the listener is responsible for removing the item and refreshing.
	 */
	public interface CollectionProductAdapterListener {
		void remove(String mId);
	}

	private CollectionProductAdapterListener mListener;
	private Context mContext;
	private List<CollectionProductEntity> mCollectionProductItems;
	/**
	 * Holds the most recently shown popup; each tap on a show-more button replaces this reference.
	 * dismissPopuDialog tolerates it being null before any popup has been shown.
	 */
	private PopupWindow mPopupWindow;

	/**
	 * Returns the field itself, so changes the caller makes to it show up in the next getView.
	 */
	public List<CollectionProductEntity> getCollectionProduct() {
		return mCollectionProductItems;
	}

	public void setCollectionProductAdapterListener(
			CollectionProductAdapterListener listener) {
		mListener = listener;
	}

	public CollectionProductAdapter(Context context,
			List<CollectionProductEntity> items) {
		mContext = context;
		mCollectionProductItems = items;
	}

	@Override
	public int getCount() {
		return mCollectionProductItems.size();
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
		CollectionProductEntity item = mCollectionProductItems.get(position);
		HoldView holdView = null;
		// HoldView.initView inflates the row and sets itself as the row's tag, so the getTag below
		// works for both new and recycled rows.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = holdView.initView();
		}
		holdView = (HoldView) convertView.getTag();
		holdView.initValue(position, item);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Each tag read below is the Integer position set in initValue or showPopuWindow. The
		// popup's quit entry carries no tag and only dismisses.
		int id = -1;
		switch (v.getId()) {
		case R.id.shop_layout_collection_product_list_item_pupo_menu1:
			id = (Integer)v.getTag();
			quit(mCollectionProductItems.get(id).getmID());
			break;
		case R.id.shop_layout_collection_product_list_item_pupo_menu2:
			id = (Integer)v.getTag();
			goShop(id);
			break;
		case R.id.shop_layout_collection_product_list_item_pupo_menu3:
			id = (Integer)v.getTag();
			share(id);
			break;
		case R.id.shop_layout_collection_product_list_item_pupo_quit:
			mPopupWindow.dismiss();
			break;
		case R.id.shop_layout_collection_product_list_item_delete:
			id = (Integer)v.getTag();
			quit(mCollectionProductItems.get(id).getmID());
			break;
		// Stores the tapped checkbox's state for its position. The click fires after the toggle,
		// so isChecked already holds the new value.
		case R.id.shop_layout_collection_product_list_item_check:
			id = (Integer)v.getTag();
			CheckBox checkBox = (CheckBox)v;
			CollectionProductSelectDataManager.CheckIsSelect.setIscheck(id, checkBox.isChecked());
			break;

		default:
			break;
		}
	}

	private void goShop(int id) {
		dismissPopuDialog();
		CollectionProductEntity product = mCollectionProductItems.get(id);
		new Navigator().navigateToProductInfo(mContext, product.getmProductID());
	}

	private void share(int id) {
		// Dismisses the popup before sharing. The share address is built by appending the product
		// ID, and the goods name and image are passed along to ShareTool.
		dismissPopuDialog();
		CollectionProductEntity product = mCollectionProductItems.get(id);
		String url = "http://www.shop.example/goods/detail/"
				+ product.getmProductID();
		ShareTool.share(mContext, product.getmGoodsName(), url,
				product.getmGoodsName(), product.getmImage(), url,
				product.getmGoodsName(), "Example Shop", url);
	}

	/**
	 * Dismisses the popup first so a removal started from the popup does not leave it open over a
	 * changed list. With no listener set, the tap does nothing else.
	 */
	private void quit(String id) {
		dismissPopuDialog();
		if (mListener != null) {
			mListener.remove(id);
		}
	}

	private void dismissPopuDialog() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}

	private class HoldView {
		View mView;
		CheckBox mCheckBox;
		ImageView mProductImage;
		TextView mName;
		TextView mScore;
		TextView mReturnScore;
		View mReturnScoreMoudle;
		Button mShowMore;
		ImageView mDelete;
		CollectionProductEntity mItem;
		int mPosition;
		TextView mBankMark;
		ImageView mProductPayMode;
		TextView mPriceDanWei;
		ImageView mCompanyCredit;
		/**
		 * Inflates the row without a parent and stores itself as the root's tag, so getView can
		 * recover this holder from recycled rows.
		 */
		private View initView() {
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.shop_layout_collection_product_list_item, null);
			mCheckBox = (CheckBox) mView
					.findViewById(R.id.shop_layout_collection_product_list_item_check);
			mProductPayMode = (ImageView)mView.findViewById(R.id.product_layout_common_product_pay_mode_image);
			mBankMark = (TextView) mView.findViewById(R.id.product_list_item_band_mark);
			mProductImage = (ImageView) mView.findViewById(R.id.shop_layout_collection_product_list_item_product_image);
			mName = (TextView) mView.findViewById(R.id.shop_layout_collection_product_list_item_product_name);
			mScore = (TextView) mView.findViewById(R.id.shop_layout_collection_product_list_item_product_price);
			mReturnScore = (TextView) mView.findViewById(R.id.shop_layout_collection_product_list_item_get);
			mReturnScoreMoudle = (View) mView.findViewById(R.id.shop_layout_collection_product_list_item_get_moudle);
			mDelete = (ImageView) mView.findViewById(R.id.shop_layout_collection_product_list_item_delete);
			mShowMore = (Button) mView.findViewById(R.id.shop_layout_collection_product_list_item_show_more_dialog);
			mPriceDanWei = (TextView)mView.findViewById(R.id.shop_price_dan_wei);
			mCompanyCredit = (ImageView)mView.findViewById(R.id.common_company_credit);
			mView.setTag(this);
			return mView;
		}

		/**
		 * Runs on every bind and overwrites mPosition and mItem, so a popup opened later uses the
		 * row's current position.
		 */
		private void initValue(int position, CollectionProductEntity item) {
			mPosition = position;
			mItem = item;
			// A new listener is set on each bind. It calls showPopuWindow on this holder, which
			// reads mPosition at tap time.
			mShowMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopuWindow();
				}
			});
			mBankMark.setText(ProductBankMarkIsShow.getBankMarkText1(item.isCanBankBuy));
			mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(item.isCanBankBuy));
			mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(item.isCanBankBuy));
			mDelete.setTag(position);
			mDelete.setOnClickListener(CollectionProductAdapter.this);
			ImageLoaderManager.loaderFromUrl(mItem.getmImage(), mProductImage);
			mName.setText(mItem.getmGoodsName());
			mScore.setText(mItem.unit_str);
			mReturnScore.setText(mItem.getmReturnScore());
			new NetCheckIsShowVoucherModeView().isShowVoucherView(mReturnScoreMoudle);
			mCheckBox.setTag(position);
			mCheckBox.setOnClickListener(CollectionProductAdapter.this);
			// Checkbox visibility and checked state are taken from the shared selection manager
			// instead of being left over from a recycled row. setChecked does not trigger the
			// OnClickListener, so restoring state here does not write back to the manager.
			if(CollectionProductSelectDataManager.CheckIsShow.getIsShow(position)){
				mCheckBox.setVisibility(View.VISIBLE);
			}else{
				mCheckBox.setVisibility(View.GONE);
			}
			mCheckBox.setChecked(CollectionProductSelectDataManager.CheckIsSelect.getIsCheck(position));
			int companyCreditImg = ProductBankMarkIsShow.getCompanyCredit(item.warranty_level);
			if(companyCreditImg != -1){
				mCompanyCredit.setImageResource(companyCreditImg);
			}else{
				mCompanyCredit.setImageDrawable(null);
			}
		}

		/**
		 * Tags all three menu entries with the row's position so onClick can find the product, and
		 * makes the adapter their click listener.
		 */
		private void showPopuWindow() {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.shop_layout_collection_product_list_item_pupo,
					null);

			View menu1 = view
					.findViewById(R.id.shop_layout_collection_product_list_item_pupo_menu1);
			View menu2 = view
					.findViewById(R.id.shop_layout_collection_product_list_item_pupo_menu2);
			View menu3 = view
					.findViewById(R.id.shop_layout_collection_product_list_item_pupo_menu3);

			TextView mQuit = (TextView) view
					.findViewById(R.id.shop_layout_collection_product_list_item_pupo_quit);

			menu1.setTag(mPosition);
			menu2.setTag(mPosition);
			menu3.setTag(mPosition);

			menu1.setOnClickListener(CollectionProductAdapter.this);
			menu2.setOnClickListener(CollectionProductAdapter.this);
			menu3.setOnClickListener(CollectionProductAdapter.this);
			mQuit.setOnClickListener(CollectionProductAdapter.this);

			mPopupWindow = new PopupWindow(view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置动画
			mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
			// 设置背景
			mPopupWindow.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.color.white));
			mPopupWindow.setOutsideTouchable(true);
			// Anchors the popup at the bottom of the window through a view looked up in the host
			// activity. mContext must therefore be an Activity whose layout contains
			// shop_activity_collection_nav_left_lin.
			mPopupWindow.showAtLocation(
					(View) ((Activity) mContext)
							.findViewById(R.id.shop_activity_collection_nav_left_lin),
					Gravity.BOTTOM, 0, 0);
		}

	}

}
