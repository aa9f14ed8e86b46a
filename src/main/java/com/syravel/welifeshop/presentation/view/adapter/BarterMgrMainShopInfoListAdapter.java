/*
 * A list adapter that shows a shop's published barter entries from a PublishEntity and sends each
 * row's button taps to one registered listener. getView reuses rows through a HoldView kept in the
 * row's tag. initView inflates the row once, and initValues rebinds its text, image,
 * expiry-dependent visibility and click handlers every time the row is shown. addData appends a
 * later page into the same entity and then refreshes the list. The run* methods are the only route
 * from row buttons to the listener, and each one does nothing while no listener is set.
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
import com.syravel.welifeshop.data.my_common.entity.PublishEntity;
import com.syravel.welifeshop.data.my_common.entity.PublishEntity.PublishItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.shop.common.BarterMgrUploadProductImageViewMgr.UploadProductImageObject;

public class BarterMgrMainShopInfoListAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * This entity is also the page store: addData changes its item list and page counters in
	 * place, so any other holder of this same object sees the appended rows.
	 */
	private PublishEntity mPublishEntity;
	/**
	 * Stays null until setBarterMgrMainShopInfoListAdapterListener is called; until then every
	 * button tap is dropped by the null checks in the run* methods.
	 */
	public BarterMgrMainShopInfoListAdapterListener mListener;

	public BarterMgrMainShopInfoListAdapter(Context context, PublishEntity publishEntity)
	{
		this.mContext = context;
		this.mPublishEntity = publishEntity;
	}

	/**
	 * Takes the page numbers from the incoming page and adds its items after the existing rows.
	 * For example, 10 rows plus a page of 10 items makes getCount return 20. addAll does not
	 * remove duplicates, so adding the same page twice shows its rows twice.
	 */
	public void addData(PublishEntity publishEntity)
	{
		this.mPublishEntity.currentPage = publishEntity.currentPage;
		this.mPublishEntity.totalPage = publishEntity.totalPage;
		this.mPublishEntity.mPublishItems.addAll(publishEntity.mPublishItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return this.mPublishEntity.mPublishItems.size();
	}

	/**
	 * Returns no item object; getView reads rows straight from mPublishItems by position instead.
	 */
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
		PublishItem publishItem = this.mPublishEntity.mPublishItems.get(position);
		// A null convertView means there is no recycled row, so a holder is created, it inflates
		// the row, and the holder is stored in the view's tag.
		if (convertView == null)
		{
			HoldView holdView = new HoldView();
			convertView = holdView.initView();
			convertView.setTag(holdView);
		}
		// A recycled row brings its holder back through the tag, so findViewById runs only once
		// per inflated row.
		HoldView holdView = (HoldView) convertView.getTag();
		// Rebinding always runs, because a recycled row still shows the values and click targets
		// of the item it held before.
		holdView.initValues(publishItem);
		return convertView;

	}

	public void setBarterMgrMainShopInfoListAdapterListener(BarterMgrMainShopInfoListAdapterListener listener)
	{
		this.mListener = listener;
	}

	public void runEdit(String id, String type, String danWei)
	{
		if (this.mListener != null)
		{
			this.mListener.clickEdit(id, type, danWei);
		}
	}

	public void runagainUpload(String id)
	{
		if (this.mListener != null)
		{
			this.mListener.clickAgainUpLoad(id);
		}
	}

	public void runUploadEdit(String id, String type, String danWei)
	{
		if (this.mListener != null)
		{
			this.mListener.clickUploadEdit(id, type, danWei);
		}
	}

	public void runUploadDeleteProduct(String id)
	{
		if (this.mListener != null)
		{
			this.mListener.clcikUploadDeleteProduct(id);
		}
	}

	public void runClickTakeProduct(PublishItem publishItem)
	{
		if (this.mListener != null)
		{
			this.mListener.clickTakeProduct(publishItem);
		}
	}

	/**
	 * Callbacks for the hosting screen. Each argument is read from the row's bound item at the
	 * moment of the tap.
	 */
	public interface BarterMgrMainShopInfoListAdapterListener
	{

		public void clickUploadEdit(String id, String type, String danWei);

		public void clickEdit(String id, String type, String danWei);

		public void clickAgainUpLoad(String id);

		public void clcikUploadDeleteProduct(String id);

		public void clickTakeProduct(PublishItem publishItem);

	}

	/**
	 * Caches one row's child views together with the item currently bound to it.
	 */
	private class HoldView
	{
		/**
		 * The click handlers read this field when the tap happens, so they always act on the item
		 * most recently bound to the row.
		 */
		private PublishItem mItem;
		private View mView;
		private TextView mName, mTime;
		private Button mEdit, mAgainUpload;
		private Button mUploadIngEdit, mUploadIngDelete;
		private TextView mOverdueTime;
		private ViewGroup mOverdue, mNoOverdue;

		private ImageView mImage;
		private TextView mProductStatus, mPrice, mDanWei;
		private TextView mStock;

		public View initView()
		{
			this.mView = LayoutInflater.from(BarterMgrMainShopInfoListAdapter.this.mContext).inflate(R.layout.shop_layout_barter_mgr_main_shop_info_list_item, null);
			this.mName = (TextView) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_name);
			this.mTime = (TextView) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_time);
			this.mEdit = (Button) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_edit);
			this.mAgainUpload = (Button) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_again_upload);
			this.mUploadIngEdit = (Button) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_uploading_edit);
			this.mUploadIngDelete = (Button) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_uploading_delete);
			this.mOverdueTime = (TextView) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_no_Overdue_time);
			this.mOverdue = (ViewGroup) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_Overdue);
			this.mNoOverdue = (ViewGroup) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_no_Overdue);
			this.mImage = (ImageView) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_image);
			this.mPrice = (TextView) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_price);
			this.mProductStatus = (TextView) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_status);
			this.mDanWei = (TextView) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_dan_wei);
			this.mStock = (TextView) this.mView.findViewById(R.id.shop_layout_barter_mgr_main_shop_info_list_item_ku_cuen);

			return this.mView;
		}

		/**
		 * Must be called after initView, because it writes into the views that initView looked up.
		 */
		public void initValues(PublishItem publishItem)
		{

			this.mItem = publishItem;
			this.mName.setText(this.mItem.title);

			this.mTime.setText(this.mItem.create_time);

			// goods_pic is decoded into an image object, and only its firstImage is loaded into
			// the thumbnail.
			UploadProductImageObject uploadProductImageObject = UploadProductImageObject.decodeUrlAddressJson(publishItem.goods_pic);
			ImageLoaderManager.loaderFromUrl(uploadProductImageObject.firstImage, this.mImage);

			this.mPrice.setText(publishItem.goods_price);
			// The expiry line is expire_time followed by a fixed text suffix.
			this.mOverdueTime.setText(this.mItem.expire_time + " 后失效");

			this.mProductStatus.setText(publishItem.apply_status);

			bandIsOverdue();

			// Type "2" shows a stock label and a different label on the delete button. The same
			// type test in that button's handler picks the action, so the label and the action
			// must be changed together. For example, stock "5" shows the fixed prefix followed by
			// 5.
			if (this.mItem.type.equals("2"))
			{
				this.mStock.setText("库存:" + publishItem.stock);
				this.mUploadIngDelete.setText("直接提货");
			} else
			{
				// Other types clear the stock text so that a recycled row does not keep the
				// previous item's stock.
				this.mStock.setText("");
				this.mUploadIngDelete.setText("下架信息");
			}

			this.mDanWei.setText(publishItem.unit);

			// setOnClickListener replaces any earlier handler, so rebinding leaves one handler per
			// button rather than piling them up.
			this.mEdit.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					runEdit(HoldView.this.mItem.id, HoldView.this.mItem.type, HoldView.this.mItem.unit);

				}
			});

			this.mAgainUpload.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					runagainUpload(HoldView.this.mItem.id);
				}
			});

			this.mUploadIngEdit.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					runUploadEdit(HoldView.this.mItem.id, HoldView.this.mItem.type, HoldView.this.mItem.unit);
				}
			});

			this.mUploadIngDelete.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// For type "2" the whole item goes to clickTakeProduct; for any other type
					// only the id goes to clcikUploadDeleteProduct.
					if (HoldView.this.mItem.type.equals("2"))
					{
						runClickTakeProduct(HoldView.this.mItem);
					} else
					{
						runUploadDeleteProduct(HoldView.this.mItem.id);
					}
				}
			});

		}

		/**
		 * When is_expire is "0", the not-expired group and the uploading-edit button are shown and
		 * the expired group is hidden. Any other value does the reverse. Both branches set all
		 * three views, so a recycled row never keeps the old state.
		 */
		private void bandIsOverdue()
		{
			if (this.mItem.is_expire.equals("0"))
			{
				this.mNoOverdue.setVisibility(View.VISIBLE);
				this.mOverdue.setVisibility(View.GONE);
				this.mUploadIngEdit.setVisibility(View.VISIBLE);
			} else
			{
				this.mNoOverdue.setVisibility(View.GONE);
				this.mOverdue.setVisibility(View.VISIBLE);
				this.mUploadIngEdit.setVisibility(View.GONE);
			}

		}

	}

}
