/*
 * Reports whether shared external storage is mounted and gives its root path, which DownloadMgr
 * uses as the base of its download folder.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.update;

import android.os.Environment;

public class FilePathTool {
    public static boolean InnerSDCardPathISExists() {
        boolean result = false;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            result = true;
        } else {
            result = false;
        }
        return result;

    }

    /**
     * Same check as InnerSDCardPathISExists: both read the one external storage state and return
     * true only for MEDIA_MOUNTED.
     */
    public static boolean OutSDCardPathISExists() {
        boolean result = false;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            result = true;
        } else {
            result = false;
        }

        return result;

    }

    public static String getNormalSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();// 获取根目录
    }
}
