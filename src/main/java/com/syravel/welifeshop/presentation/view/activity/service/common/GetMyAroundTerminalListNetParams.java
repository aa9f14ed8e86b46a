/*
 * Builds and sends the paged request for nearby terminals, then passes the result to a caller's
 * listener. GetMyAroundTerminalListParamsEntity holds the query fields and the paging state. Its
 * netGetData hands them to the logic object from CommonComponent and runs it with a loading
 * subscriber. The map-mode and list-mode wrappers each own one entity and set fields on it before
 * every fetch. List mode resets paging on each new query and keeps it for pullMore.
 * pullDownRefreshListMode can copy the query from another entity, such as the map wrapper's
 * getParamsEntity().
 */
package com.syravel.welifeshop.presentation.view.activity.service.common;

import android.content.Context;

import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalListEntity;
import com.syravel.welifeshop.domain.common.logic.MyAroundManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.util.PageTool;

import java.io.Serializable;

public class GetMyAroundTerminalListNetParams {
	/**
	 * 获取附近店铺参数界面统一的结果回调
	 */
	public interface GetMyAroundTerminalListResultListener {
		public void onSuccess(MyAroundTerminalListEntity terminal);

		public void onFailed(String failed);
	}

	/**
	 * type 类型
	 */
	public enum TerminalType {
		Type1, Type2, Type3, Type4, Type5, Type99
	}

	/**
	 * 获取附近店铺的参数实体类
	 */
	public static class GetMyAroundTerminalListParamsEntity implements
			Serializable {
		private static final long serialVersionUID = 1L;
		private PageTool mPageTool = new PageTool();
		public String longitude;// (string) (×) 经度
		public String latitude;// (string) (×) 纬度
		public String np;// (string) (√) 是否定位 1=是,0=否
		public String city_name;// (string) (×) 城市名
		public String city_key;// (string) (×) 城市id
		public String type;// (string) (√) 类型
		public String companyKey;// (string) (√) 选填,搜索时需要,搜索店铺共用
		/**
		 * Mirrors mPageTool: set by initPage and initSerchPage, and advanced after each successful
		 * response.
		 */
		public int page; // 页码
		public int limit;// 条数

		private transient Context mContext;
		private transient GetMyAroundTerminalListResultListener mResultListener;

		public GetMyAroundTerminalListParamsEntity(Context context,
				GetMyAroundTerminalListResultListener resultListener) {
			mContext = context;
			mResultListener = resultListener;
		}

		private transient MyAroundTerminalListEntity mMyAroundTerminalListEntity;

		/**
		 * Starts paging over, copying PageTool's first page and limit into the fields that
		 * netGetData sends.
		 */
		public void initPage() {
			mPageTool.initPage();
			this.page = mPageTool.getPage();
			this.limit = mPageTool.getLimit();
		}

		/**
		 * Resets paging only when page is 0. Trace: initSerchCompanyList sets page to 0, so the
		 * next search starts from the first page. A success then moves page past 0, so repeating
		 * the same search loads the following page.
		 */
		public void initSerchPage() {
			if (this.page == 0) {
				mPageTool.initPage();
				this.page = mPageTool.getPage();
				this.limit = mPageTool.getLimit();
			}
		}

		public void setTerminalTypeByEnum(String id) {
			this.type = id;
		}

		/**
		 * page and limit are sent as strings built by concatenation. Each call starts a new
		 * request on a new subscriber, and any fields left from the previous call are sent again
		 * unchanged.
		 */
		public void netGetData() {
			MyAroundManager.GetMyAroundTerminalListLogic aroundTerminalListLogic = CommonComponent
					.GetMyAroundTerminalListLogic();
			aroundTerminalListLogic
					.setParams(this.type, this.longitude, this.latitude,
							this.city_name, this.city_key, this.np, this.page
									+ "", this.limit + "", this.companyKey);
			aroundTerminalListLogic
					.execute(new GetMyAroundTerminalListLogicResult(mContext));
		}

		/**
		 * 获取附近店铺结果回调类
		 */
		private class GetMyAroundTerminalListLogicResult extends
				ShowLoadingSubscriber<MyAroundTerminalListEntity> {

			public GetMyAroundTerminalListLogicResult(Context context) {
				super(context);
			}

			/**
			 * The page is not advanced on error, so calling netGetData again asks for the same
			 * page. With no listener set, the failure is dropped.
			 */
			@Override
			public void onError1(Throwable e) {
				if (mResultListener != null) {
					mResultListener.onFailed(e.getMessage());
				}
			}

			@Override
			public void onNext1(MyAroundTerminalListEntity t) {
				// Advancing before notifying means that by the time onSuccess runs, page already
				// points at the next page to load. pullMore depends on this.
				mPageTool.nextPage();
				page = mPageTool.getPage();
				mMyAroundTerminalListEntity = t;
				if (mResultListener != null) {
					mResultListener.onSuccess(mMyAroundTerminalListEntity);
				}
			}
		}
	}

	/**
	 * 用于地图获取数据
	 * 
	 */
	public static class GetMyAroundTerminalListNetParamsByMapMode {

		private GetMyAroundTerminalListParamsEntity mParamsEntity;

		/**
		 * 构造方法
		 * 
		 * @param resultListener
		 *            结果回调
		 */
		public GetMyAroundTerminalListNetParamsByMapMode(Context context,
				GetMyAroundTerminalListResultListener resultListener) {
			this.mParamsEntity = new GetMyAroundTerminalListParamsEntity(
					context, resultListener);
		}

		public GetMyAroundTerminalListParamsEntity getParamsEntity() {
			return this.mParamsEntity;
		}

		/**
		 * 获取附近店铺数据
		 * 
		 * @param desc
		 *            当前区域名字
		 * @param longitude
		 *            经度
		 * @param latitude
		 *            纬度
		 * @param type
		 *            类型
		 */
		public void getDataByCityDefault(String desc, String longitude,
				String latitude, String type) {
			// This mode never calls initPage, so page and limit are sent as they currently stand,
			// and city_key and companyKey keep earlier values.
			this.mParamsEntity.city_name = desc;
			this.mParamsEntity.longitude = longitude;
			this.mParamsEntity.latitude = latitude;
			// Marks the request as not located: "0" here, while the list mode sends "1".
			this.mParamsEntity.np = "0";// 是否定位,1=是,0=否
			this.mParamsEntity.type = type;
			this.mParamsEntity.netGetData();
		}

		/**
		 * 获取附近店铺
		 * 
		 * @param desc
		 *            城市名
		 * @param key
		 *            城市id
		 */
		public void getDataByCityNameAndCityID(String desc, String key) {
			// Only the city changes; type, coordinates and np stay as the last call set them.
			this.mParamsEntity.city_name = desc;
			this.mParamsEntity.city_key = key;
			this.mParamsEntity.netGetData();
		}

		/**
		 * 类型切换获取数据
		 * 
		 * @param id
		 *            类型id
		 */
		public void getDataByType(String id) {
			this.mParamsEntity.setTerminalTypeByEnum(id);
			this.mParamsEntity.netGetData();
		}
	}

	/**
	 * 用于列表
	 * 
	 */
	public static class GetMyAroundTerminalListNetParamsByListMode {
		private GetMyAroundTerminalListParamsEntity mParamsEntity;

		/**
		 * 构造方法
		 * 
		 * @param resultListener
		 *            结果回调
		 */
		public GetMyAroundTerminalListNetParamsByListMode(Context context,
				GetMyAroundTerminalListResultListener resultListener) {
			this.mParamsEntity = new GetMyAroundTerminalListParamsEntity(
					context, resultListener);
		}

		public void pullDownRefreshListMode(
				GetMyAroundTerminalListParamsEntity paramsEntityByMapMode) {
			// Copies only the query fields from the other entity. Paging is then reset locally,
			// and companyKey is left as this entity had it.
			this.mParamsEntity.type = paramsEntityByMapMode.type;
			this.mParamsEntity.longitude = paramsEntityByMapMode.longitude;
			this.mParamsEntity.latitude = paramsEntityByMapMode.latitude;
			this.mParamsEntity.city_name = paramsEntityByMapMode.city_name;
			this.mParamsEntity.city_key = paramsEntityByMapMode.city_key;
			this.mParamsEntity.np = "1";// 是否定位,1=是,0=否
			this.mParamsEntity.initPage();
			this.mParamsEntity.netGetData();
		}

		/**
		 * 获取附近店铺
		 * 
		 * @param desc
		 *            城市名
		 * @param key
		 *            城市id
		 */
		public void getDataByCityNameAndCityID(String desc, String key) {
			this.mParamsEntity.city_name = desc;
			this.mParamsEntity.city_key = key;
			this.mParamsEntity.initPage();
			this.mParamsEntity.netGetData();
		}

		/**
		 * 类型切换获取数据
		 * 
		 * @param id
		 *            类型id
		 */
		public void getDataByType(String id) {
			this.mParamsEntity.setTerminalTypeByEnum(id);
			this.mParamsEntity.initPage();
			this.mParamsEntity.netGetData();
		}

		/**
		 * 上拉加载
		 */
		public void pullMore() {
			// Adds no reset: the request uses the page stored by the last successful response.
			this.mParamsEntity.netGetData();
		}

		/**
		 * 搜索店铺
		 * 
		 * @param key
		 *            关键字
		 */
		public void getSerchCompanyList(String key) {
			this.mParamsEntity.companyKey = key;
			// Clears type so the search covers all types, and sets np to "1" as pull-down refresh
			// does.
			this.mParamsEntity.type = "";
			this.mParamsEntity.np = "1";
			this.mParamsEntity.initSerchPage();
			this.mParamsEntity.netGetData();
		}

		/**
		 * 初始化搜索
		 */
		public void initSerchCompanyList() {
			// Only clears page. The next getSerchCompanyList call then restarts from the first
			// page through initSerchPage.
			this.mParamsEntity.page = 0;
		}
	}
}
