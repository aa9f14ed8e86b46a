/*
 * Holds one shared set of device values. init reads the MAC address, falls back to a fixed address
 * when it is missing or too short, and derives the device id as its MD5 hash. initDeviceType
 * separately picks the device type from the phone system type.
 */
package com.syravel.welifeshop.util;

import com.syravel.welifeshop.domain.util.Md5Tool;

import moon.android.util.logging.Logger;

public class DeviceData {
	private String mMacAddress=null;
	private String mDeviceId=null;
	private static DeviceData instance=new DeviceData();
	private static final String kLogTag="_VS_DEVICE_DATA";
	private static final String kDefaultMac="80:D3:E5:6F:34:5E";
	private static String mDeviceType_android="android_phone";
	private static String mDeviceType_shadow="shadow_phone";
	private static String mDeviceType=mDeviceType_android;

	public static DeviceData getInstance(){
		return instance;
	}

	private DeviceData(){
	}

	public static void initDeviceType(){
		SystemInfoTool systemInfoTool=new SystemInfoTool();
		if (systemInfoTool.getPhoneSystemType().equals("HCHM1")) {
			mDeviceType = mDeviceType_shadow;
		}else{
			mDeviceType = mDeviceType_android;
		}
	}

	public void init() {
		mMacAddress = new SystemInfoTool().getMacAddress();
		// Any value under four characters counts as missing. Every device that falls back shares
		// the same MAC and therefore the same id.
		if (mMacAddress==null || mMacAddress.length()<4){
			mMacAddress=kDefaultMac;
		}
		mDeviceId=Md5Tool.md5(mMacAddress);
		Logger.debug(kLogTag, "mMacAddress:" + mMacAddress);
		Logger.debug(kLogTag, "mDeviceId:" + mDeviceId);
	}

	/**
	 * Returns null, like getDeviceId, until init has run.
	 */
	public String getMacAddress(){
		return mMacAddress;
	}

	public String getDeviceType(){
		return mDeviceType;
	}

	public String getDeviceId(){
		return mDeviceId;
	}
}
