/*
 * Reads the running app's own package name, version name and version code from the Context and its
 * PackageManager, falling back to null, an empty string or 0 when the lookup fails instead of
 * throwing.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoTool {
    public static String getAppPackeg(Context context) {
        String reslult = null;
        try {
            reslult = context.getPackageName();
        } catch (Exception e) {
            reslult = null;
        }
        return reslult;
    }

    /**
     * 获取应用的版本号
     */
    public static String getVersion(Context context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // Flags 0 asks for no extra package data, since only the version fields are read;
            // UpdateMgr compares this int against the server's version code.
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
