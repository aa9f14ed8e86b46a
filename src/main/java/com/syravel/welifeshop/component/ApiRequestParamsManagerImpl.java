/*
 * Supplies the device MAC, device type, device id and app version code that the network layer's
 * ApiRequestParamsManager asks for. Each value is read again from DeviceData or AppInfoTool on
 * every call.
 */
package com.syravel.welifeshop.component;

import com.syravel.welifeshop.ThisApplication;
import com.syravel.welifeshop.data.core.net.ApiRequestParamsManager;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.update.AppInfoTool;
import com.syravel.welifeshop.util.DeviceData;

/**
 * Description: android 层网络请求参数管理。</br>
 */
public class ApiRequestParamsManagerImpl implements ApiRequestParamsManager {
    @Override
    public String getDevMac() {
        return DeviceData.getInstance().getMacAddress();
    }

    @Override
    public String getDevType() {
        return DeviceData.getInstance().getDeviceType();
    }

    @Override
    public String getDevId() {
        return DeviceData.getInstance().getDeviceId();
    }

    @Override
    public String getAppVersionCode() {
        // Concatenating with the empty string turns the version code into text; for example, a
        // code of 12 becomes "12".
        return "" + AppInfoTool.getVersionCode(ThisApplication.getContextObject());
    }
}
