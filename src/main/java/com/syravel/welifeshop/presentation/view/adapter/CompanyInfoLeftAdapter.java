/*
 * Renders one product per row for a company's page list. getView inflates the row layout only when
 * no recycled view is offered and stores the child views it finds in a HoldView set as the view's
 * tag. It then rebinds every field from the product at that position: image, name, unit text,
 * return score, pay-mode label, unit text and icon, and a credit badge. ProductBankMarkIsShow
 * chooses the pay-mode text and icon from isCanBankBuy and the badge from warranty_level.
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

/**
 * Description: 商家主页Listview的Adapter
 */
public class CompanyInfoLeftAdapter extends BaseAdapter {
	/**
	 * Held by reference, so the adapter shows whatever the caller's list currently holds, and any
	 * position passed in must stay below its size.
	 */
	private List<ProductEntity> mProductEntities;
	private Context mContext;

	public CompanyInfoLeftAdapter(Context context, List<ProductEntity> productEntities) {
		this.mContext = context;
		this.mProductEntities = productEntities;
	}

	@Override
	public int getCount() {
		return mProductEntities.size();
	}

	/**
	 * getItem returns null for every position, so click handling has to read the product from the
	 * caller's list.
	 */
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
		HoldView holdview;
		// Fetched before the recycle check so the inflate path and the reuse path bind the same
		// product.
		ProductEntity product = mProductEntities.get(position);
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the layout's root parameters but
			// leaves adding the row to the list view.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.shop_company_info_left_list_item, parent, false);
			holdview = new HoldView();
			holdview.mProduct = (ImageView) convertView
					.findViewById(R.id.shop_company_info_left_list_item_iamge);
			holdview.mProductName = (TextView) convertView
					.findViewById(R.id.shop_company_info_left_list_item_name);
			holdview.mProductScroe = (TextView) convertView
					.findViewById(R.id.shop_company_info_left_list_item_scroe);
			holdview.mProductGet = (TextView) convertView
					.findViewById(R.id.shop_company_info_left_list_item_get);
			holdview.mProductGetMoudle = convertView
					.findViewById(R.id.shop_company_info_left_list_item_get_moudle);

			/**
			 * 是否可以刷卡购买和积分购买设置
			 */
			holdview.mBankMark = (TextView) convertView
					.findViewById(R.id.product_list_item_band_mark);
			/**
			 * 购买模式下单位文字设置
			 */
			holdview.mPriceDanWei = (TextView) convertView
					.findViewById(R.id.shop_price_dan_wei);
			/**
			 * 获取付费模式图片ImageView
			 */
			holdview.mProductPayMode = (ImageView) convertView
					.findViewById(R.id.product_layout_common_product_pay_mode_image);

			/**
			 * 找到商家信用图片
			 */
			holdview.mCompanyCredit = (ImageView) convertView
					.findViewById(R.id.common_company_credit);

			convertView.setTag(holdview);
		} else {
			// Reuses the holder that was cached when this row view was first created.
			holdview = (HoldView) convertView.getTag();
		}
		/**
		 * 将Product数据解析出来，传给对应的组件
		 */
		ImageLoaderManager.loaderFromUrl(product.getImage(), holdview.mProduct);
		holdview.mProductGet.setText(product.getReturnScore());
		new NetCheckIsShowVoucherModeView()
				.isShowVoucherView(holdview.mProductGetMoudle); // 积分返多少积分的功能是否显示
		holdview.mProductName.setText(product.getName());

		holdview.mProductScroe.setText(product.unit_str);

		// 积分购买和刷卡购买的标识文字
		holdview.mBankMark
				.setText(ProductBankMarkIsShow.getBankMarkText1(product.isCanBankBuy));
		// 购买模式下单位文字
		holdview.mPriceDanWei
				.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(product.isCanBankBuy));
		// 积分购买和刷卡购买的图片
		holdview.mProductPayMode
				.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(product.isCanBankBuy));

		/**
		 * 找到商家信用图片并设置进去
		 */
		int companyCreditImg = ProductBankMarkIsShow.getCompanyCredit(product.warranty_level);
		// -1 means the warranty level has no credit image, and the image view is then cleared.
		if (companyCreditImg != -1) {
			holdview.mCompanyCredit.setImageResource(companyCreditImg);
		} else {
			// The clear is needed because the view may be recycled from a row that showed a badge.
			holdview.mCompanyCredit.setImageDrawable(null);
		}

		return convertView;
	}

	class HoldView {
		ImageView mProduct;// 商品图片
		TextView mProductName;// 名字
		TextView mProductScroe;// 价格单位文字
		TextView mProductGet;// 能获得积分
		View mProductGetMoudle;
		TextView mBankMark; // 是否可以刷卡购买和积分购买的标识，文字

		TextView mPriceDanWei; // 购买模式下单位文字
		ImageView mProductPayMode; // 积分购买和刷卡购买的图片
		ImageView mCompanyCredit; // 商家信用标记
	}

}
