/*
 * Feeds a ListView from the item list of a BarterProductListEntity, one row per product. Each row
 * shows title, register number, own, create time, price and unit, and the first image decoded from
 * the goods_pic JSON. The stock appears only when type is "2". getView reuses rows through a
 * HoldView kept in the view tag. addData appends a further page and copies its page numbers onto
 * the kept entity. A row click reports the item's store_id, not a product id, to the listener.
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
import com.syravel.welifeshop.data.my_common.entity.BarterProductListEntity;
import com.syravel.welifeshop.data.my_common.entity.BarterProductListEntity.BarterChildCategoryProductItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.shop.common.BarterMgrUploadProductImageViewMgr;

public class BarterAllProductListAdapter extends BaseAdapter {
	private Context mContext;
	private BarterProductListEntity mBarterProductEntity;
	
	public BarterAllProductListAdapter(Context context,BarterProductListEntity barterProductEntity) {
		mContext=context;
		mBarterProductEntity=barterProductEntity;
	}

	public void addData(BarterProductListEntity barterChildCategoryProductEntity) {
		// Page numbers are overwritten with those of the page being added before its items are
		// appended.
		mBarterProductEntity.currentPage=barterChildCategoryProductEntity.currentPage;
		mBarterProductEntity.totalPage=barterChildCategoryProductEntity.totalPage;
		// Mutates the entity from the constructor; both entities and their lists must be non-null.
		mBarterProductEntity.mItems.addAll(barterChildCategoryProductEntity.mItems);
		notifyDataSetChanged();
	}
	

	/**
	 * 每次显示的总数
	 */
	@Override
	public int getCount() {
		// The row count is simply the list size; empty lists show no rows.
		return mBarterProductEntity.mItems.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns null, so clicks are reported only through the listener.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Only new rows are inflated and looked up; recycled rows reuse the tagged HoldView.
		if (null==convertView) {
			HoldView holdView=new HoldView();
			convertView=holdView.initView();
			convertView.setTag(holdView);
		}
		HoldView holdView=(HoldView) convertView.getTag();
		holdView.initValues(mBarterProductEntity.mItems.get(position));
		return convertView;
	}
	
	
	private class HoldView {
		View mView;
		
		TextView mProductName;
		ImageView  mIsCertified;
		TextView mId;
		TextView mAddress;
		TextView mTime;
		TextView mPrice;
		ImageView mProductImage;
		BarterChildCategoryProductItem mItem;
		/**
		 * 商品的单位
		 */
		private TextView mDanWei;
		/**
		 * 商品库存
		 */
		private TextView mStock;
		public View initView() {
			// Inflating with a null parent drops the root's layout params from the XML.
			mView=LayoutInflater.from(mContext).inflate(R.layout.shop_layout_barter_all_product_list_item, null);
			mProductName=(TextView) mView.findViewById(R.id.shop_layout_barter_all_product_list_item_name);
			mIsCertified=(ImageView) mView.findViewById(R.id.shop_layout_barter_all_product_list_item_is_certified);
			mId=(TextView) mView.findViewById(R.id.shop_layout_barter_all_product_list_item_id);
			mAddress=(TextView) mView.findViewById(R.id.shop_layout_barter_all_product_list_item_address);
			mTime=(TextView) mView.findViewById(R.id.shop_layout_barter_all_product_list_item_time);
			mPrice=(TextView) mView.findViewById(R.id.shop_layout_barter_all_product_list_item_price);
			mProductImage=(ImageView) mView.findViewById(R.id.shop_layout_barter_all_product_list_item_image);
			//列表项目的单位
	        mDanWei=(TextView) mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_dan_wei);
	        //获取商品库存
	        mStock = (TextView) mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_ku_cuen);
			return mView;
		}
		
		public void initValues(BarterChildCategoryProductItem item) {
			// Every view is rewritten on each bind, and the stock text is cleared when type is not
			// "2", so recycled rows show nothing of the earlier item; type must be non-null for
			// the equals call.
			mItem=item;
			//不显示认证标记
			mIsCertified.setVisibility(View.GONE);
			//商铺名称
			mProductName.setText(mItem.title);
			//商铺的注册号码
			mId.setText(mItem.register_number);
			//商铺地址
			mAddress.setText(mItem.own);
			//商铺时间
			mTime.setText(mItem.create_time);
			//商铺价格
			mPrice.setText(mItem.goods_price);
			//类型为2时显示库存信息
			if (mItem.type.equals("2")) {
				//设置商品库存
	        	mStock.setText("库存:"+item.stock);
			}else{
				//否则此处不显示库存
				mStock.setText("");
			}
			
			//显示商品的单位
			mDanWei.setText(item.unit);
			//商铺图片
			String url=BarterMgrUploadProductImageViewMgr.UploadProductImageObject.decodeUrlAddressJson(mItem.goods_pic).firstImage;
			// Loads the first image decoded from goods_pic through
			// BarterMgrUploadProductImageViewMgr.
			ImageLoaderManager.loaderFromUrl(url, mProductImage);
			
			// Rebound on every bind and reads mItem at click time.
			mView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Passes store_id, so the listener receives a shop id.
					runBarterAllProductListAdapterListener(mItem.store_id);
				}
			});
		}
	}
	
	private BarterAllProductListAdapterListener mListener;
	
	public void setBarterAllProductListAdapterListener(BarterAllProductListAdapterListener listener) {
		mListener=listener;
	}
	public void runBarterAllProductListAdapterListener(String shopID) {
		// A click made before a listener is set does nothing.
		if (null!=mListener) {
			mListener.clickItem(shopID);
		}
	}
	
	
	public interface BarterAllProductListAdapterListener{
		public void clickItem(String shopID);
	}

}
