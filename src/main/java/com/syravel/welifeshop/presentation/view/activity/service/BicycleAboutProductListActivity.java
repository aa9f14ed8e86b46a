/*
 * Shows a paged grid of bicycle-related products and opens a product's detail screen when one is
 * tapped. onCreate loads the first page, and each later page is fetched only when the user pulls
 * past the bottom of the grid. The shared PageTool supplies the page and limit for each request
 * and is advanced only by a successful response. The first response creates the adapter, each
 * later one is appended to it, and pulling is switched off once PageTool reports no pages left.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BikeProductListEntity;
import com.syravel.welifeshop.domain.common.logic.LeaseBicycleLogicMgr;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;
import com.syravel.welifeshop.util.PageTool;

public class BicycleAboutProductListActivity extends BaseTitleActivity{
	private PullToRefreshGridView mGridView;
	/**
	 * Shared between bandDataByNet, which reads the page and limit, and onNext1, which advances
	 * the page and records the total.
	 */
	private PageTool                    pageTool             = new PageTool();
	/**
	 * Null until the first successful response; whether it is null decides if a response creates
	 * the adapter or is appended to it.
	 */
	private BicycleAboutProductListAdapter mAdapter;
	
	public static Intent getCallingIntent(Context context){
		Intent      intent = new Intent(context,BicycleAboutProductListActivity.class);
		return      intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_activity_bicycle_about_product_list);
		setTitleName("公益共享");
		mGridView    = (PullToRefreshGridView) findViewById(R.id.service_activity_bicycle_about_product_list);
		// Only a pull past the bottom of the grid fires onRefresh, which loads the next page;
		// there is no pull-down reload of the first page.
		mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				bandDataByNet();
			}
		});
		// First page load; every later page comes from the pull listener.
		bandDataByNet();
	}
	
	/**
	 * Builds a fresh logic object for each request and sends page and limit as decimal strings,
	 * e.g. page 2 with limit 10 becomes "2" and "10". The result is delivered to
	 * BikeProductListResult.
	 */
	private void bandDataByNet() {
		LeaseBicycleLogicMgr.BikeProductListLogic    bikeProductListLogic = CommonComponent.BikeProductListLogic();
		bikeProductListLogic.setParams(pageTool.getPage()+"",pageTool.getLimit()+"");
		bikeProductListLogic.execute(new BikeProductListResult(this));
	}
	
	private class BikeProductListResult extends ShowLoadingSubscriber<BikeProductListEntity>{

		public BikeProductListResult(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			// Ends the pull indicator so another pull can start; pageTool is not advanced, so the
			// next pull requests the same page again.
			mGridView.onRefreshComplete();
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(BikeProductListEntity t) {
			mGridView.onRefreshComplete();
			// The page is advanced before the total is recorded, so isHaveMoreData compares the
			// next page to request with the total from this response; a non-numeric totalPagel
			// makes Integer.valueOf throw NumberFormatException.
			pageTool.nextPage();
			pageTool.setTotalPage(Integer.valueOf(t.totalPagel));
			if(mAdapter == null){
				mAdapter = new BicycleAboutProductListAdapter(BicycleAboutProductListActivity.this, t);
				mAdapter.setBicycleAboutProductListListener(new BicycleAboutProductListAdapter.BicycleAboutProductListListener() {
					
					@Override
					public void onclickItem(String productID) {
						new Navigator().navigateToProductInfo(BicycleAboutProductListActivity.this,productID);
					}
				});
				mGridView.setAdapter(mAdapter);
				// Once PageTool reports no more data, pulling stays disabled for the life of the
				// activity because nothing here turns it back on.
				if(!checkIsHaveMoreData()){
					mGridView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				
			}else{
				mAdapter.addData(t);
				if(!checkIsHaveMoreData()){
					mGridView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
			}
		}
		
		private boolean checkIsHaveMoreData() {
			return pageTool.isHaveMoreData();
		}
		
	}
	
	
	/**
	 * 商品数据适配器
	 */
	static public class BicycleAboutProductListAdapter extends BaseAdapter{
		
		private Context        			                    mContext;
		private BikeProductListEntity                       mBikeProductListEntity;
		public BicycleAboutProductListListener              mListener;
		
		public interface BicycleAboutProductListListener{
			void onclickItem(String productID);
		}
		
		public void setBicycleAboutProductListListener(BicycleAboutProductListListener listener){
			this.mListener     = listener;
		}
		
		public BicycleAboutProductListAdapter(Context context,BikeProductListEntity bikeProductListEntity){
			this.mContext     = context;
			this.mBikeProductListEntity           = bikeProductListEntity;
		}
		
		/**
		 * Appends into the list of the entity passed to the constructor, which remains the only
		 * backing list; notifyDataSetChanged makes the grid re-read getCount and getView.
		 */
		public void addData(BikeProductListEntity bikeProductListEntity){
			mBikeProductListEntity.mBikeProductListItems.addAll(bikeProductListEntity.mBikeProductListItems);
			notifyDataSetChanged();
		}
		
		
		@Override
		public int getCount() {
			return mBikeProductListEntity.mBikeProductListItems.size();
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
			BikeProductListEntity.BikeProductListItem item = mBikeProductListEntity.mBikeProductListItems.get(position);
			HoldView     holdView = null;
			// View-holder reuse: a recycled row carries its HoldView in its tag, so inflation and
			// findViewById run only for new rows.
			if(convertView == null){
				holdView = new HoldView();
				convertView = holdView.initView();
				convertView.setTag(holdView);
			}else{
				holdView = (HoldView) convertView.getTag();
			}
			holdView.initValues(item);
			return convertView;
		}
		
		
		
		class HoldView{
			BikeProductListEntity.BikeProductListItem mItem;
			private View             mView;
			private ImageView        mProductImage;
			private TextView         mProductName;
			private TextView         mProductScore;
			private View             mProductReturnScoreMoudle;
			private TextView         mBankMark;
			private ImageView        mProductPayMode;
			TextView                 mPriceDanWei;

			public View initView(){
				
				mView                 = LayoutInflater.from(mContext).inflate(R.layout.service_activity_bicycle_about_product_list_item, null);
				mProductImage         = (ImageView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_iamge);
				mProductName          = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_name);
				mProductScore         = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_scroe);
				mProductReturnScoreMoudle  = mView.findViewById(R.id.shop_layout_most_news_product_list_item_get_moudle);
				mBankMark                 = (TextView) mView.findViewById(R.id.product_list_item_band_mark);
				mProductPayMode           = (ImageView) mView.findViewById(R.id.product_layout_common_product_pay_mode_image);
				mPriceDanWei              = (TextView) mView.findViewById(R.id.shop_price_dan_wei);
				return mView;
			}
			
			/**
			 * Runs on every bind, including recycled rows, so each field is overwritten for the
			 * new item.
			 */
			public void initValues(BikeProductListEntity.BikeProductListItem item){
				this.mItem    = item;
				ImageLoaderManager.loaderFromUrl(item.image, mProductImage);
				mProductName.setText(item.name);
				mProductScore.setText(item.unit_str);
				//设置是否显示接单，摩鲁钱或者是银行或者是代金券
				new NetCheckIsShowVoucherModeView().isShowVoucherView(mProductReturnScoreMoudle);
				// These three lookups use the fixed code "6" for every item rather than a value
				// from the item, the same code LeaseBicycleActivity sends as pay_type.
				mBankMark.setText(ProductBankMarkIsShow.getBankMarkText1("6"));
				mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText("6"));
				mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode("6"));
				// The listener reads mItem only when clicked, so a recycled row reports the id of
				// the item it currently shows.
				mView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mListener.onclickItem(mItem.id);
					}
				});
			}
		}

	}
	
	
	
}
