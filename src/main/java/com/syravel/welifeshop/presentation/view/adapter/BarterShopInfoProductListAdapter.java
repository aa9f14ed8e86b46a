/*
 * A list adapter over the items of a ShopMainEntity. Each row shows the item's title, time, first
 * image, price and unit, plus a stock label for type "2". getView recycles rows through a HoldView
 * stored in the view tag, and initValue rebinds the texts and click handlers each time the row is
 * shown. A tap on the whole row and a tap on the mDec button both send the bound item's id to
 * clickBuy through runAdapterListener. That tap is dropped while no listener is set.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.ShopMainEntity;
import com.syravel.welifeshop.data.my_common.entity.ShopMainEntity.ShopMainItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.shop.common.BarterMgrUploadProductImageViewMgr.UploadProductImageObject;

public class BarterShopInfoProductListAdapter extends BaseAdapter
{

	private Context mContext;
	private ShopMainEntity mShopMainEntity;

	/**
	 * Null until setAdapterListener is called; runAdapterListener checks it before every call.
	 */
	public BarterShopInfoProductListAdapterAdapterListener mAdapterListener;

	public BarterShopInfoProductListAdapter(Context context, ShopMainEntity shopMainEntity)
	{
		this.mContext = context;
		this.mShopMainEntity = shopMainEntity;
	}

	@Override
	public int getCount()
	{
		return this.mShopMainEntity.mShopMainItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ShopMainItem shopMainItem = this.mShopMainEntity.mShopMainItems.get(position);
		// When there is no recycled row, a new holder inflates one and is stored in the tag, so
		// later binds skip the view lookups.
		if (convertView == null)
		{
			HoldView holdView = new HoldView();
			convertView = holdView.initView();
			convertView.setTag(holdView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		// Runs for new and recycled rows alike, replacing the previous item's text, image and
		// handlers.
		holdView.initValue(shopMainItem);
		return convertView;
	}

	public void setAdapterListener(BarterShopInfoProductListAdapterAdapterListener adapterListener)
	{
		this.mAdapterListener = adapterListener;
	}

	/**
	 * The single exit point for both click targets of a row, so both report the same id.
	 */
	public void runAdapterListener(String id)
	{
		if (this.mAdapterListener != null)
		{
			this.mAdapterListener.clickBuy(id);
		}
	}

	public interface BarterShopInfoProductListAdapterAdapterListener
	{
		public void clickBuy(String id);
	}

	private class HoldView
	{
		private View mView;
		/**
		 * The handlers read this field when the tap happens, so a recycled row reports its current
		 * item's id.
		 */
		private ShopMainItem mItem;

		private ImageView mProductImage;
		private TextView mProductPrice;
		private TextView mTitle;
		private TextView mTime;
		private Button mDec;
		private TextView mDanWei;
		private TextView mStock;

		public View initView()
		{
			this.mView = LayoutInflater.from(BarterShopInfoProductListAdapter.this.mContext).inflate(R.layout.shop_layout_barter_shop_info_product_list_item, null);
			this.mTitle = (TextView) this.mView.findViewById(R.id.shop_layout_barter_shop_info_product_list_item_name);
			this.mTime = (TextView) this.mView.findViewById(R.id.shop_layout_barter_shop_info_product_list_item_time);
			this.mDec = (Button) this.mView.findViewById(R.id.shop_layout_barter_shop_info_product_list_item_dec);
			this.mProductImage = (ImageView) this.mView.findViewById(R.id.shop_layout_barter_shop_info_product_list_item_image);
			this.mProductPrice = (TextView) this.mView.findViewById(R.id.shop_layout_barter_shop_info_product_list_item_price);
			this.mDanWei = (TextView) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_dan_wei);
			this.mStock = (TextView) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_ku_cuen);
			return this.mView;
		}

		public void initValue(ShopMainItem item)
		{
			this.mItem = item;
			this.mTitle.setText(this.mItem.title);
			this.mTime.setText(this.mItem.create_time);

			// Only the firstImage of the decoded goods_pic is shown.
			UploadProductImageObject uploadProductImageObject = UploadProductImageObject.decodeUrlAddressJson(item.goods_pic);
			ImageLoaderManager.loaderFromUrl(uploadProductImageObject.firstImage, this.mProductImage);

			this.mProductPrice.setText(item.goods_price);

			// Only type "2" shows stock. Any other type sets empty text so that a recycled row's
			// old stock is cleared.
			if (this.mItem.type.equals("2"))
			{
				this.mStock.setText("库存:" + item.stock);
			} else
			{
				this.mStock.setText("");
			}

			this.mDanWei.setText(item.unit);

			// The whole row and the mDec button lead to the same action.
			this.mView.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					runAdapterListener(HoldView.this.mItem.id);
				}
			});

			this.mDec.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					runAdapterListener(HoldView.this.mItem.id);
				}
			});

		}
	}

}
