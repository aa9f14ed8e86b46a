/*
 * Shows nearby terminals as image markers on a Baidu map around the user's location or a chosen
 * city, and opens list, detail or booking screens from them. The top fragment loads terminal types
 * first. On success the activity gets a location fix, builds the map and requests terminals for
 * the located city and the first type. Every result, including those from type clicks and from a
 * city passed through onNewIntent, goes to GetTerminalListResultListener. That listener clears the
 * markers, recenters on the city and loads the item images one at a time, adding a marker with an
 * info Bundle for each loaded image. The items are read from mTerminalListEntity, and the shared
 * image index and a generation counter stop an older image chain once a newer result arrives.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalListEntity;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalListEntity.MyAroundTerminalListItem;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalTypeEntity;
import com.syravel.welifeshop.domain.util.BaiDuLocationTool;
import com.syravel.welifeshop.domain.util.BaiDuLocationTool.MyLocationCompleteListener;
import com.syravel.welifeshop.domain.util.BaiDuMapSerchInfoTool;
import com.syravel.welifeshop.domain.util.BaiDuMapSerchInfoTool.BaiDuMapSerchInfoListener;
import com.syravel.welifeshop.domain.util.BaiDuMapTool;
import com.syravel.welifeshop.domain.util.BaiDuMapTool.MyonClickMarkerListener;
import com.syravel.welifeshop.presentation.LoadingDialogManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.activity.service.common.GetMyAroundTerminalListNetParams.GetMyAroundTerminalListNetParamsByMapMode;
import com.syravel.welifeshop.presentation.view.activity.service.common.GetMyAroundTerminalListNetParams.GetMyAroundTerminalListResultListener;
import com.syravel.welifeshop.presentation.view.fragment.MyAroundTopFragment;
import com.syravel.welifeshop.presentation.view.fragment.MyAroundTopFragment.MyAroundTopFragmentClickListener;
import com.syravel.welifeshop.util.constant.StringConstant;

import java.util.List;

import moon.android.util.logging.Logger;

public class MyAroundMapActivity extends BaseActivity {
	protected static final String LOG_TAG = "MyAroundActivity";
	/**
	 * Toast text shown when the location tool reports that the fix attempt failed.
	 */
	private String Hint = "地位失败！请检查网络和GPRS是否开启";
	/**
	 * 百度地图工具类
	 */
	private BaiDuMapTool mBaiDuMapTool = new BaiDuMapTool();

	/**
	 * Created only in createMapView after a usable location fix; null until then.
	 */
	private MapView mMapView;

	private ViewGroup mMapContext;

	private ViewGroup mTopContext;

	private Button mListShow;

	private PopupWindow mPopupWindow;

	/**
	 * 返回
	 */
	private ImageView mBack;

	/**
	 * +
	 */
	private ImageView mAdd;

	/**
	 * -
	 */
	private ImageView mMinu;

	private MyAroundTopFragment mTopFragment;

	/**
	 * Terminal types from the top fragment; the first entry's ID drives the initial request, so
	 * location() starts only after this is set.
	 */
	private List<MyAroundTerminalTypeEntity> mItems;

	/**
	 * Builds and sends every terminal-list request of this screen; all of their results reach
	 * GetTerminalListResultListener.
	 */
	private GetMyAroundTerminalListNetParamsByMapMode mTerminalListNetParamsByMapMode;

	/**
	 * Latest terminal result; read by the image chain and by checkNetGetDataIsSuccess.
	 */
	private MyAroundTerminalListEntity mTerminalListEntity;

	/**
	 * 当前位置城市
	 */
	private String mCurrentCity;

	/**
	 * 百度地图位置信息
	 */
	private BDLocation mBdLocation;

	/**
	 * Shown while waiting for a location fix and dismissed in the fix callback whatever the
	 * outcome.
	 */
	private LoadingDialogManager mLoadingDialog;

	/**
	 * 当前加载的图片位置
	 */
	private int mCurrectLoadImageIndext = 0;

	/**
	 * 当前图片加载链的序号
	 */
	private int mLoadImageGeneration = 0;

	/**
	 * Type name handed to the list screen; set to the first type when types load and to the
	 * clicked type afterwards.
	 */
	public String mTypeName;

	public static Intent getCallingIntent(Context context) {
		Intent intent = new Intent(context, MyAroundMapActivity.class);
		return intent;
	}

	/**
	 * These extras are read back by getIntentCityToNetGetTerminal when an intent built here
	 * reaches onNewIntent.
	 */
	public static Intent getCallingIntent(Context context, String cityID, String cityName) {
		Intent intent = new Intent(context, MyAroundMapActivity.class);
		intent.putExtra("cityID", cityID);
		intent.putExtra("cityName", cityName);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_activity_my_around_map);
		// bindViews must run before addTopFragment, because the fragment callbacks use
		// mTerminalListNetParamsByMapMode and mLoadingDialog, which are created there.
		bindViews();

		addTopFragment();
		setListener();
	}

	private void addTopFragment() {
		mTopFragment = new MyAroundTopFragment();
		mTopFragment.setIsMyAroundListActivity(false);
		// 点击类型时记录类型名并按类型获取数据，获取类型成功后开始定位
		mTopFragment.setMyAroundTopFragmentClickListener(new MyAroundTopFragmentClickListener() {

			@Override
			public void onClick(MyAroundTerminalTypeEntity item) {
				mTypeName = item.mName;
				// The result arrives in GetTerminalListResultListener.onSuccess, which replaces
				// all markers with the new list.
				mTerminalListNetParamsByMapMode.getDataByType(item.mID);
			}

			@Override
			public void getTypeSuccess(List<MyAroundTerminalTypeEntity> items) {
				if (items == null) {
					// On null nothing further starts: no location, no map and no terminal request.
					MyAroundMapActivity.this.showToastMessage("请检查网络是否可用，并重启该界面");
				} else {
					// The first type becomes both the default type name and, later, the type of
					// the first request in netGetShopLocationAndBindMap.
					mTypeName = items.get(0).mName;
					// 获取终端类型成功后
					mItems = items;
					// 开始定位
					location();
				}
			}
		});
		addFragment(R.id.service_activity_my_around_top_context, mTopFragment);
	}

	/**
	 * 绑定控件--
	 */
	private void bindViews() {
		mLoadingDialog = new LoadingDialogManager(this);

		mTerminalListNetParamsByMapMode = new GetMyAroundTerminalListNetParamsByMapMode(this, new GetTerminalListResultListener());

		mMapContext = (ViewGroup) findViewById(R.id.service_activity_my_around_context);
		mTopContext = (ViewGroup) findViewById(R.id.service_activity_my_around_top_context);
		mListShow = (Button) findViewById(R.id.service_activity_my_around_btn);
		mBack = (ImageView) findViewById(R.id.service_activity_my_around_back);
		mMinu = (ImageView) findViewById(R.id.service_activity_my_around_minu);
		mAdd = (ImageView) findViewById(R.id.service_activity_my_around_add);
	}

	private void setListener() {
		mListShow.setOnClickListener(new MyOnClick());
		mBack.setOnClickListener(new MyOnClick());
		mMinu.setOnClickListener(new MyOnClick());
		mAdd.setOnClickListener(new MyOnClick());
	}

	/**
	 * 百度地图定位
	 */
	private void location() {
		// The Baidu map SDK is initialized here, before the fix callback reaches createMapView and
		// builds the MapView.
		SDKInitializer.initialize(getApplicationContext());
		mLoadingDialog.show();
		// The listener is registered before the client is initialized and started.
		BaiDuLocationTool.setLocationCompleteListener(new MyLocationCompleteListener() {

			@Override
			public void onLocatironComplete(BDLocation bdLocation) {
				mLoadingDialog.dismiss();
				// The tool's own success flag decides first; the passed location is used only when
				// that flag reports success.
				if (!BaiDuLocationTool.CheckISLocSul()) {
					showToastMessage(Hint);
				} else {
					mBdLocation = bdLocation;
					if (mBdLocation == null) {
						Logger.debug(LOG_TAG, "location failed mBdLocation==null");
					} else {
						// Stopping after the first usable fix keeps later fixes from creating and
						// adding another map view.
						BaiDuLocationTool.stop();
						// 获取当前城市地址
						mCurrentCity = mBdLocation.getCity();
						mTopFragment.setTitle(mCurrentCity);
						createMapView();
					}
				}
			}
		});

		BaiDuLocationTool.InitLocationClient(this);
		BaiDuLocationTool.start();
	}

	/**
	 * 创建地图控件
	 */
	protected void createMapView() {

		// Centers the new map on the fix.
		mMapView = mBaiDuMapTool.initMap(mBdLocation.getLatitude(), mBdLocation.getLongitude(), this, -1);

		mMapContext.addView(mMapView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	
		// 初始化
		netGetShopLocationAndBindMap();
	}

	/**
	 * 网络获取附近店家位置并绑定地图
	 */
	private void netGetShopLocationAndBindMap() {
		// Longitude is passed before latitude, both as text, so a fix at 116.4 gives "116.4". Uses
		// the first type's ID, so mItems must hold at least one entry.
		mTerminalListNetParamsByMapMode.getDataByCityDefault(mBdLocation.getCity(), new StringBuilder().append(mBdLocation.getLongitude()).toString(), new StringBuilder().append(mBdLocation.getLatitude()).toString(), mItems.get(0).mID);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Lets another screen switch this activity to a chosen city without recreating it.
		getIntentCityToNetGetTerminal(intent);
	}

	/**
	 * 移动地图到当前城市
	 */
	public void moveMapToCityCenter() {
		final BaiDuMapSerchInfoTool mSerchInfoTool = new BaiDuMapSerchInfoTool();
		mSerchInfoTool.setBaiDuMapSerchInfoListener(new BaiDuMapSerchInfoListener() {

			@Override
			public void result(String address, Double latitude, Double longitude) {
				// Only moves the map; markers are left as they are.
				mBaiDuMapTool.buildMapStatusUpdate(latitude.doubleValue(), longitude.doubleValue());
			}
		});
		// Asynchronous; the coordinates arrive later in the listener above.
		mSerchInfoTool.serchCity(mCurrentCity);
	}

	public void getIntentCityToNetGetTerminal(Intent intent) {
		String cityName = intent.getStringExtra("cityName");
		String cityId = intent.getStringExtra("cityID");
		// A missing or empty city name stops here, and no request is sent.
		if (TextUtils.isEmpty(cityName)) {
			showToastMessage("获取城市名失败，请重新打开该界面");
		} else {
			mCurrentCity = cityName;
			if (mTopFragment != null) {
				mTopFragment.setTitle(mCurrentCity);
			}
			// cityId is passed as it is, so it is null when the intent has no "cityID" extra.
			mTerminalListNetParamsByMapMode.getDataByCityNameAndCityID(mCurrentCity, cityId);
		}
	}

	/**
	 * 点击查看附近的店铺时，判断是否定位成功和网络获取终端成功
	 */
	public boolean checkNetGetDataIsSuccess() {
		// True only when a location fix, a type name and a terminal result all exist; the type
		// name alone is set before locating.
		if (mBdLocation == null || TextUtils.isEmpty(mTypeName) || mTerminalListEntity == null)
			return false;
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the location client and the map tool when the screen goes away.
		BaiDuLocationTool.stop();
		mBaiDuMapTool.onDestroy();
	}

	/**
	 * 网络获取附近终端成功回调接口类
	 * 
	 */
	private class GetTerminalListResultListener implements GetMyAroundTerminalListResultListener {

		@Override
		public void onSuccess(MyAroundTerminalListEntity t) {

			mTerminalListEntity = t;

			// Registered again on every result; it reads each marker's own Bundle, so one listener
			// serves any list.
			setOnClcikMapOverlayListener();

			addOverLays(mTerminalListEntity);

		}

		/**
		 * 设置Marker的点击监听
		 */
		private void setOnClcikMapOverlayListener() {
			mBaiDuMapTool.setonClickMarkerListener(new MyonClickMarkerListener() {

				@Override
				public void onClickMarker(Marker marker) {
					// The Bundle was attached by addOverLayByImageDownSuccess through getBundle.
					Bundle b = marker.getExtraInfo();
					showPoPuwindow(b);
				}
			});
		}

		/**
		 * 显示弹窗
		 * 
		 * @param bundle
		 */
		private void showPoPuwindow(Bundle bundle) {
			View view = LayoutInflater.from(MyAroundMapActivity.this).inflate(R.layout.service_activity_my_around_map_popu, null);

			ImageView mPopuImg = (ImageView) view.findViewById(R.id.service_activity_my_around_map_popu_img);

			TextView mPopuName = (TextView) view.findViewById(R.id.service_activity_my_around_map_popu_name);
			TextView mPopuMemberNumber = (TextView) view.findViewById(R.id.service_activity_my_around_map_popu_member_number);
			TextView mPopuAddress = (TextView) view.findViewById(R.id.service_activity_my_around_map_popu_address);

			Button mPopuOk = (Button) view.findViewById(R.id.service_activity_my_around_map_popu_ok);

			// 显示自行车的弹窗
			if (TextUtils.isEmpty(bundle.getString("companyName"))) {
				// Bundles built by getBundle for type "7" items have no companyName, so they take
				// this branch.
				mPopuImg.setVisibility(View.VISIBLE);
				mPopuName.setText("自行车编号：" + bundle.getString("bicycleID"));
				mPopuMemberNumber.setText("收益会员编号：" + bundle.getString("bicycleBindMember"));
				mPopuAddress.setText(bundle.getString("address"));
				mPopuOk.setText("我要预约");
				mPopuOk.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();
						// 传递数据到预约界面
						Navigator navigator = new Navigator();
						// Passes the ID and member number that the bundle stored under the bicycle
						// keys.
						navigator.navigateToLeaseBicycleActivity(MyAroundMapActivity.this, bundle.getString("bicycleID"), bundle.getString("bicycleBindMember"));

					}
				});

			} else {
				// 显示地图覆盖物的弹窗
				mPopuImg.setVisibility(View.GONE);

				// Company bundles carry no member number, so its row is hidden.
				mPopuMemberNumber.setVisibility(View.GONE);

				mPopuName.setText(bundle.getString("companyName"));
				mPopuAddress.setText(bundle.getString("address"));

				mPopuOk.setText("详 情");
				mPopuOk.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mPopupWindow.dismiss();

						// Rebuilds a list item from the bundle keys set in getBundle; fields that
						// the bundle does not hold keep their defaults.
						MyAroundTerminalListItem item = new MyAroundTerminalListItem();
						item.address = bundle.getString("address");
						item.company_id = bundle.getString("commonId");
						item.distance = bundle.getString("distance");
						item.latitude = bundle.getString("latitude");
						item.longitude = bundle.getString("longitude");
						item.phone = bundle.getString("phone");
						item.title = bundle.getString("companyName");

						Navigator navigator = new Navigator();
						navigator.navigateToMyAroundCompanyInfoActivity(MyAroundMapActivity.this, item);
					}
				});

			}

			// A new window is built on every marker click, and the field keeps the latest one so
			// its button can dismiss it.
			mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
			// Together with the background drawable, this lets a touch outside the window close
			// it.
			mPopupWindow.setOutsideTouchable(true);
			// Anchored to the bottom of the activity's map layout.
			mPopupWindow.showAtLocation((View) findViewById(R.id.service_activity_my_around_map), Gravity.BOTTOM, 0, 0);
		}

		/**
		 * 在地图上将所有点标上
		 */
		private void addOverLays(MyAroundTerminalListEntity t) {
			// A new result ends any image chain still loading for the previous list.
			mLoadImageGeneration = mLoadImageGeneration + 1;
			// With an empty city no markers are cleared or added, but the counter was already
			// raised, so any older chain still stops.
			if (!TextUtils.isEmpty(mCurrentCity)) {// 当前城市名为空时，地图不会移动
				moveMapToCityCenter();
				// Old markers go before the new chain starts adding markers.
				mBaiDuMapTool.clearOverlays();

				// An empty list leaves the map cleared and starts no loads.
				if (t.list.size() != 0) {
					mCurrectLoadImageIndext = 0;
					// Only the first image is requested here; each later one is started by
					// loadNextImage in the previous item's listener.
					MyAroundTerminalListItem item = t.list.get(mCurrectLoadImageIndext);

					// 加载商家图片标点，其余图片在前一张加载完成后依次加载
					ImageLoader.getInstance().loadImage(item.image, new ImageLoaderSuccess(item));

				}
			}

		}

		@Override
		public void onFailed(String error) {
			// Shows the error text; existing markers stay on the map.
			showToastMessage(error);
		}

	}

	/**
	 * 终端图标下载成功后回调，加载覆盖物
	 * 
	 */
	private class ImageLoaderSuccess implements ImageLoadingListener {
		private MyAroundTerminalListItem mItem;

		/**
		 * Captured when the listener is built. addOverLays raises the counter before building the
		 * first listener, so result A runs with generation 1. Once result B arrives the counter is
		 * 2, and A's pending callbacks then return without adding a marker or loading more.
		 */
		private final int mGeneration = mLoadImageGeneration;

		public ImageLoaderSuccess(MyAroundTerminalListItem item) {
			mItem = item;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			// A failed image gives no marker but still moves the chain on.
			loadNextImage();
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

			// A stale listener adds nothing.
			if (mGeneration != mLoadImageGeneration) {
				return;
			}
			addOverLayByImageDownSuccess(loadedImage);

			loadNextImage();
		}

		private void loadNextImage() {
			if (mGeneration != mLoadImageGeneration) {
				return;
			}
			// The index lives in the activity, so only one chain can advance it at a time once
			// stale listeners are filtered out.
			mCurrectLoadImageIndext = mCurrectLoadImageIndext + 1;
			// Markers load one image at a time. Each completed or failed load starts the next
			// item in mTerminalListEntity.list. A cancelled load does not advance the index, so
			// later items get no marker.
			if (mCurrectLoadImageIndext < mTerminalListEntity.list.size()) {
				MyAroundTerminalListItem item = mTerminalListEntity.list.get(mCurrectLoadImageIndext);
				ImageLoader.getInstance().loadImage(item.image, new ImageLoaderSuccess(item));

			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}

		/**
		 * 加载成功后，在地图上加载终端图标
		 * 
		 * @param bitmap
		 */
		private void addOverLayByImageDownSuccess(Bitmap bitmap) {
			// Items without coordinates get no marker; the caller still advances the chain.
			if (!(TextUtils.isEmpty(mItem.latitude) || TextUtils.isEmpty(mItem.longitude))) {
				View view = LayoutInflater.from(MyAroundMapActivity.this).inflate(R.layout.service_layout_my_around_map_overlay_image, null);
				ImageView img = (ImageView) view.findViewById(R.id.service_layout_my_around_map_overlay_image);
				img.setImageBitmap(bitmap);
				// Coordinates are stored as text; non-numeric text makes parseDouble throw
				// NumberFormatException.
				LatLng ll = mBaiDuMapTool.buildLatLng(Double.parseDouble(mItem.latitude), Double.parseDouble(mItem.longitude));

				// This extra info is what onClickMarker reads back to fill the popup.
				mBaiDuMapTool.addOverLay(ll, view).setExtraInfo(getBundle());
			}
		}

		public Bundle getBundle() {
			Bundle bundle = null;
			// Type "7" items get the bicycle-style keys that the popup's first branch reads; all
			// other types get the company keys.
			if (!mItem.type.equals("7")) {
				bundle = new Bundle();
				bundle.putString("commonId", mItem.company_id);
				bundle.putString("companyName", mItem.title);
				bundle.putString("address", mItem.address);
				bundle.putString("distance", mItem.distance);
				bundle.putString("latitude", mItem.latitude);
				bundle.putString("longitude", mItem.longitude);
				bundle.putString("phone", mItem.phone);
			} else {
				bundle = new Bundle();
				bundle.putString("bicycleID", mItem.no);
				bundle.putString("bicycleBindMember", mItem.bind_register_number);
				bundle.putString("address", mItem.address);
			}

			return bundle;
		}

	}

	/**
	 * 本类点击监听
	 * 
	 */
	private class MyOnClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Each button has its own listener instance, and the view ID chooses the action.
			if (v.getId() == R.id.service_activity_my_around_back) {
				finish();
			} else if (v.getId() == R.id.service_activity_my_around_minu) {
				mBaiDuMapTool.minuMap();
			} else if (v.getId() == R.id.service_activity_my_around_add) {
				mBaiDuMapTool.addMap();
			} else if (v.getId() == R.id.service_activity_my_around_btn) {

				// The list screen needs the fix, the type and a result, which
				// checkNetGetDataIsSuccess checks.
				if (!checkNetGetDataIsSuccess()) {
					showToastMessage(StringConstant.获取数据失败);
				} else {
					// 打开列表展示的活动
					if (mTerminalListNetParamsByMapMode != null) {
						Navigator navigator = new Navigator();
						// Hands over the parameters that this screen's request object holds,
						// together with the current type name.
						navigator.navigateToMyAroundListActivity(MyAroundMapActivity.this, mTerminalListNetParamsByMapMode.getParamsEntity(),mTypeName);
					}

				}

			}
		}
	}

}
