/*
 * Reads device details (Wi-Fi MAC, IMEI, model), reads Android system properties by reflection,
 * and saves bitmaps to the media store, each through the application context. getTouYingImID tries
 * a system property through getProperty first and falls back to the telephony device id from
 * getIMID.
 */
package com.syravel.welifeshop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.syravel.welifeshop.ThisApplication;

import java.lang.reflect.Method;

import moon.android.util.logging.Logger;

/**
 * 获取系统信息的工具类<br>
 * 包括获取MAC地址,IMID地址,手机的系统型号<br>
 */
public class SystemInfoTool {
    private static final String TAG_LOG = "SystemInfoTool";

    /**
     * 获取MAC地址<br>
     *
     * @return MAC地址
     */
    public String getMacAddress() {
        //获取wifi管理器
        WifiManager wifiMng = (WifiManager) ThisApplication.getInstance().getContextObject().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMng.getConnectionInfo();
        String mac = wifiInfo.getMacAddress();
        return mac;
    }
    /**
     * 获取手机类型<br>
     *
     * @return 手机类型
     */
    public String getPhoneType() {
        return "android_phone";
    }

    /**
     * 获取IMEI地址<br>
     *
     * @return IMEI地址
     */
    public String getIMID() {
        TelephonyManager telephonyManager = (TelephonyManager)ThisApplication.getInstance().getContextObject().getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI =telephonyManager.getDeviceId();
        return IMEI;
    }
    /**
     * 头盈Android获取IMEI地址<br>
     *
     * @return IMEI地址
     */
    public String getTouYingImID() {
        String imei = null;
        // With a null default, an absent property or a failed reflective call gives null, which
        // the empty check treats like an empty string.
        imei = getProperty("gsm.mtk.imei1", null);
        if (!TextUtils.isEmpty(imei)) {
            Logger.debug(TAG_LOG,"!TextUtils.isEmpty(imei) = "+imei);
        }else {
            Logger.debug(TAG_LOG,"TextUtils.isEmpty(imei) = "+getIMID());
            // On this fallback path getIMID runs twice, once for the log line and once for the
            // returned value.
            imei = getIMID();
        }
        return imei;
    }

    public static String getProperty(String key,String defaultValue) {
        String value = defaultValue;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class );
            // SystemProperties.get is static, so invoke ignores the Class object passed as
            // receiver.
            value = (String)(get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally discards any throwable from the try or catch, so the method
            // always returns, giving defaultValue when the lookup fails.
            return value;
        }
    }

    /**
     * 获取本机型号<br>
     *
     * @return 手机的系统型号
     */
    public String getPhoneSystemType() {
        return Build.MODEL;
    }

    /**
     * 保存图片
     */
    public static void saveImage(Bitmap bitmap) {
        Context mContext = ThisApplication.getInstance().getContextObject();

        // Stores the bitmap in the device's image collection with a fixed title and description.
        MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "title", "description");
    }

}
