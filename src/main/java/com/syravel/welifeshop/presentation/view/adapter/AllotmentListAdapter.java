/*
 * Feeds a ListView from the product list inside an AllotmentProductEntity, one row per item.
 * getView reuses rows through a HoldView kept in the view tag. A new row is inflated and its views
 * are looked up once, and a recycled row only has its values rebound. addData appends a further
 * page into the same entity and refreshes the list. A row click passes its item to the registered
 * listener, if one is set.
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
import com.syravel.welifeshop.data.my_common.entity.AllotmentProductEntity;
import com.syravel.welifeshop.data.my_common.entity.AllotmentProductEntity.AllotmentProductItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;

public class AllotmentListAdapter extends BaseAdapter {
	
	private AllotmentProductEntity mAllotmentProductEntities;
	private Context mContext;
	
	public AllotmentListAdapter(Context context,AllotmentProductEntity allotmentProductEntities) {
		mContext=context;
		mAllotmentProductEntities=allotmentProductEntities;
	}
	
	public void addData(AllotmentProductEntity allotmentProductEntities) {
		// Appends into the entity passed to the constructor, so the caller's object grows too;
		// both entities and their lists must be non-null.
		mAllotmentProductEntities.mAllotmentProductList.addAll(allotmentProductEntities.mAllotmentProductList);
		notifyDataSetChanged();
	}
	/**
	 * 第一次和加载更多是，显示视图的总数
	 */
	@Override
	public int getCount() {
		// Row count follows the list size directly, so any change to the list made outside addData
		// also needs notifyDataSetChanged.
		return mAllotmentProductEntities.mAllotmentProductList.size();
	}

	@Override
	public Object getItem(int position) {
		// ListView.getItemAtPosition therefore returns null; items reach callers only through the
		// listener.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AllotmentProductItem item=mAllotmentProductEntities.mAllotmentProductList.get(position);
		// Only new rows inflate; recycled rows keep their HoldView and are rebound below.
		if (null==convertView) {
			HoldView holdView=new HoldView();
			convertView=holdView.initView();
			convertView.setTag(holdView);
		}
		HoldView holdView=(HoldView) convertView.getTag();
		holdView.initValues(item);
		return convertView;
	}
	private class HoldView {
		/**
		 * 上下文是布局文件对象
		 */
		private View mView;
		/**
		 * 商品的图片
		 */
		private ImageView mProductImage;
		/**
		 * 商品的名称
		 */
		private TextView mProductName;
		/**
		 * 商品的现金价格
		 */
		private TextView mProductScore;
		/**
		 * 显示商品支付的方式
		 */
		private ImageView mProductPayMode;
		/**
		 * 商品所对应的银行和代币标记图片
		 */
		private TextView mBankMark;
		/**
		 * 商品价格的单位
		 */
		TextView mPriceDanWei;
		/**
		 * 商品返回的积分部分布局文件对象
		 */
		private View mProductReturnScoreMoudle;
		/**
		 * 商品实际返回的积分
		 */
		private TextView mProductReturnScore;
		
		/**
		 * 存放某一像调拨像关信息列表实体entity 对象
		 */
		private AllotmentProductItem mItem;

		public View initView() {
			// Inflating with a null parent drops the root's layout params from the XML.
			mView=LayoutInflater.from(mContext).inflate(R.layout.shop_layout_allotment_list_item, null);
			mProductImage=(ImageView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_iamge);
			mProductName=(TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_name);
			mProductScore=(TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_scroe);
			mProductPayMode=(ImageView) mView.findViewById(R.id.product_layout_common_product_pay_mode_image);
			return mView;
		}

		public void initValues(final AllotmentProductItem item) {
			// Each bind overwrites image, name and score; the pay-mode icon always comes from the
			// fixed mode "7", whatever the item.
			mItem=item;
			//加载商品图像
			ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
			//显示商品名称
			mProductName.setText(mItem.name);
			//显示商品现金价格
			mProductScore.setText(mItem.score);
			//显示商品的支付的方式
			mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode("7"));
			
			// Rebound on every bind and reads mItem at click time, so a recycled row reports the
			// item it now shows.
			mView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clicks made before a listener is set are dropped.
					if (null!=mListener) {
						mListener.onClickItem(mItem);
					}
				}
			});
		}
	}
	private AllotmentListAdapterListener mListener;
	
	public void setAllotmentListAdapterListener(AllotmentListAdapterListener listener) {
		mListener=listener;
	}
	
	public interface AllotmentListAdapterListener{
		
		public void onClickItem(AllotmentProductItem item);
	}
	

}
