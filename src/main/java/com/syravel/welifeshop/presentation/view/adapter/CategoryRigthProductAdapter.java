/*
 * Binds a list of ProductEntity items to grid cells showing image, name, price text, return score,
 * pay-mode mark and company-credit badge. getView reuses recycled cells through a HoldView stored
 * as the cell's tag, so the findViewById lookups run once per inflated cell and later binds only
 * rewrite values. The list is read directly by position, and update swaps in a new list and asks
 * the grid to redraw.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.List;

public class CategoryRigthProductAdapter extends BaseAdapter {
	/**
	 * The caller owns this list, and getCount and getView read it live, so it must not be null.
	 */
	private List<ProductEntity> mProductInfos;

	private LayoutInflater mInflater;

	public CategoryRigthProductAdapter(Context context,
			List<ProductEntity> productInfos) {
		mInflater = LayoutInflater.from(context);
		mProductInfos = productInfos;
	}

	/**
	 * Replaces the list reference instead of copying into it, then notifyDataSetChanged makes the
	 * grid call getCount and getView again against the new list.
	 */
	public void update(List<ProductEntity> productInfos) {
		mProductInfos = productInfos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mProductInfos.size();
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
		// 获取元素
		ProductEntity item = mProductInfos.get(position);
		HoldView holdView = null;
		// Only a fresh cell is inflated and wired; a recycled convertView already carries its
		// HoldView tag.
		if (convertView == null) {
			// 实例化view
			convertView = mInflater.inflate(
					R.layout.menu_layout_rigth_fragment_girdview_item, parent,
					false);
			holdView = new HoldView();
			holdView.mImageItem = (ImageView) convertView
					.findViewById(R.id.menu_layout_rigth_fragment_girdview_item_image);
			holdView.mName = (TextView) convertView
					.findViewById(R.id.menu_layout_rigth_fragment_girdview_item_name);
			holdView.mPrice = (TextView) convertView
					.findViewById(R.id.menu_layout_rigth_fragment_girdview_item_price);
			holdView.mReturnScore = (TextView) convertView
					.findViewById(R.id.menu_layout_rigth_fragment_girdview_item_return_price);
			holdView.mReturnScoreMoudle = convertView
					.findViewById(R.id.menu_layout_rigth_fragment_girdview_item_return_price_moudle);
			holdView.mBankMark = (TextView) convertView
					.findViewById(R.id.product_list_item_band_mark);
			holdView.mProductPayMode = (ImageView)convertView.findViewById(R.id.product_layout_common_product_pay_mode_image);
			holdView.mPriceDanWei = (TextView)convertView.findViewById(R.id.shop_price_dan_wei);
			holdView.mCompanyCredit = (ImageView)convertView.findViewById(R.id.common_company_credit);
			convertView.setTag(holdView);
		}
		// The holder is read back on both paths so the same code binds new and recycled cells.
		// Every field below is overwritten because a recycled cell still shows its previous
		// product.
		holdView = (HoldView) convertView.getTag();
		ImageLoaderManager.loaderFromUrl(item.getImage(), holdView.mImageItem);
		holdView.mName.setText(item.getName());
		holdView.mPrice.setText(item.unit_str);
		holdView.mReturnScore.setText(item.getReturnScore());
		// The return-score container goes to NetCheckIsShowVoucherModeView on every bind, not only
		// on inflation, so a recycled cell is handled again.
		new NetCheckIsShowVoucherModeView().isShowVoucherView(holdView.mReturnScoreMoudle);
		// The mark text, price unit and pay icon all come from the same isCanBankBuy flag, which
		// keeps them consistent with each other.
		holdView.mBankMark.setText(ProductBankMarkIsShow.getBankMarkText1(item.isCanBankBuy));
		holdView.mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(item.isCanBankBuy));
		holdView.mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(item.isCanBankBuy));
		int companyCreditImg = ProductBankMarkIsShow.getCompanyCredit(item.warranty_level);
		// A -1 from getCompanyCredit is treated as no badge. The drawable is cleared so a recycled
		// cell does not keep the previous product's badge.
		if(companyCreditImg != -1){
			holdView.mCompanyCredit.setImageResource(companyCreditImg);
		} else {
			holdView.mCompanyCredit.setImageDrawable(null);
		}
		return convertView;
	}

	private class HoldView {
		private ImageView mImageItem;
		private TextView mName;
		private TextView mPrice;
		private TextView mReturnScore;
		private View mReturnScoreMoudle;
		private TextView mBankMark;
		private ImageView mProductPayMode;
		private TextView mPriceDanWei;
		private ImageView mCompanyCredit;
	}

}
