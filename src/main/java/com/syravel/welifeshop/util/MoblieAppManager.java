/*
 * Checks whether a package is installed by asking PackageManager for its info, treating
 * NameNotFoundException as not installed.
 */
package com.syravel.welifeshop.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 手机上已安装应用的查询
 */
public class MoblieAppManager {

    /**
     * 手机上是否安装了包名为 packageName 的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flag 0 asks for basic info only, and the result itself is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
