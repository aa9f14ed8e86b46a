/*
 * Keeps one province/city/district address selection in static fields shared by the whole process.
 * setSelectProvince and setSelectCity only stage their values in the Temporary fields.
 * setSelectDistrict stores the district and then copies the staged province and city into the
 * fields the getters read. So the getters show a new province or city only once a district has
 * been picked. clear resets the committed fields but leaves the staged ones.
 */
package com.syravel.welifeshop.presentation.view.activity.user.common;

import moon.android.util.logging.Logger;

public class ReceivingAddressSaveSelectAddress {
	private static final String TAG_LOG = null;
	/**
	 * 省id
	 */
	private static String ProvinceID;
	/**
	 * 省名称
	 */
	private static String ProvinceName;
	/**
	 * 市id
	 */
	private static String CityID;
	/**
	 * 市名称
	 */
	private static String CityName;
	/**
	 * 区id
	 */
	private static String DistrictID;
	/**
	 * 区名称
	 */
	private static String DistrictName;
	
	/**
	 * 暂时保存用户选择的省id
	 */
	private static String TemporaryProvinceID;
	/**
	 * 暂时保存用户选择的省名称
	 */
	private static String TemporaryProvinceName;
	/**
	 * 暂时保存用户选择的市id
	 */
	private static String TemporaryCityID;
	/**
	 * 暂时保存用户选择的市名称
	 */
	private static String TemporaryCityName;
	
	/**
	 * 获取省ID
	 * @return
	 */
	public static String getProvinceID() {
		Logger.debug(TAG_LOG, "获取省ID" + ProvinceID);
		return ProvinceID;
	}
	/**
	 * 获取省名称
	 * @return
	 */
	public static String getProvinceName() {
		Logger.debug(TAG_LOG, "获取省名称" + ProvinceName);
		return ProvinceName;
	}
	/**
	 * 获取市ID
	 * @return
	 */
	public static String getCityID() {
		Logger.debug(TAG_LOG, "获取市ID" + CityID);
		return CityID;
	}
	/**
	 * 获取市名称
	 * @return
	 */
	public static String getCityName() {
		Logger.debug(TAG_LOG, "获取市名称" + CityName);
		return CityName;
	}
	/**
	 * 获取区id
	 * @return
	 */
	public static String getDistrictID() {
		Logger.debug(TAG_LOG, "获取区id" + DistrictID);
		return DistrictID;
	}
	/**
	 * 获取区名称
	 * @return
	 */
	public static String getDistrictName() {
		Logger.debug(TAG_LOG, "获取区名称" + DistrictName);
		return DistrictName;
	}
	/**
	 * 暂时保存用户选择的省的id和名称
	 * @param provinceID
	 * @param provinceName
	 */
	public static void setSelectProvince(String provinceID,String provinceName){
		Logger.debug(TAG_LOG, "暂时保存住省id%s和名称%s", provinceID,provinceName);
		// Staged only; getProvinceID still returns the previous committed value.
		TemporaryProvinceID = provinceID;
		TemporaryProvinceName = provinceName;
	}
	/**
	 * 暂时保存用户选择的市的id和名称
	 * @param cityID
	 * @param cityName
	 */
	public static void setSelectCity(String cityID,String cityName){
		Logger.debug(TAG_LOG, "暂时保存住市id%s和名称%s", cityID,cityName);
		TemporaryCityID = cityID;
		TemporaryCityName = cityName;
	}
	/**
	 * 用户选择了区的时候
	 * @param districtID
	 * @param districtName
	 */
	public static void setSelectDistrict(String districtID,String districtName){
		Logger.debug(TAG_LOG, "用户选择了区ID%s和名称%s", districtID,districtName);
		DistrictID = districtID;
		DistrictName = districtName;
		
		///这时候说明用户的数据是完整的了 所以要保存一份数据到正式的位置
		Logger.debug(TAG_LOG, "这时候真正保存省和市的数据");
		// Commits whatever is staged, null included; if setSelectCity was not called after a new
		// province, the earlier city is committed with it.
		ProvinceID = TemporaryProvinceID;
		ProvinceName = TemporaryProvinceName;
		CityID = TemporaryCityID;
		CityName = TemporaryCityName;
		Logger.debug(TAG_LOG, "这时候才真正保存省id%s和名称%s", ProvinceID,ProvinceName);
		Logger.debug(TAG_LOG, "这时候才真正保存市id%s和名称%s", CityID,CityName);
	}
	/**
	 * 清理数据
	 */
	public static void clear(){
		// The Temporary fields survive, so a district picked after clear commits the province and
		// city staged before it.
		ProvinceID = null;
		/**
		 * 省名称
		 */
		ProvinceName = null;
		/**
		 * 市id
		 */
		CityID = null;
		/**
		 * 市名称
		 */
		CityName = null;
		/**
		 * 区id
		 */
		DistrictID = null;
		/**
		 * 区名称
		 */
		DistrictName = null;
	}
}
