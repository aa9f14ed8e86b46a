/*
 * Starts system and third-party screens from app code: browser, dialer, a QQ chat, gallery pick,
 * camera capture and launching another app by package name. Each startActivity call goes through
 * start, which adds the new-task flag when the context is not an Activity. Gallery and camera take
 * an Activity because their results come back through startActivityForResult.
 */
package com.syravel.welifeshop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

import moon.android.util.logging.Logger;

/**
 * 调用系统界面: 浏览器、拨号、相册、相机、QQ、其他应用
 * 相册和相机的结果回到调用的 Activity 的 onActivityResult, 请求码分别为 0 和 1
 */
public class SystemIntentTool {
    private static final String TAG_LOG = "SystemIntentTool";
    private static final int REQUEST_CODE_ALBUM = 0;
    private static final int REQUEST_CODE_CAMERA = 1;

    /**
     * 用浏览器打开网址
     */
    public static void gotoInternet(String url, Context context) {
        // If no installed app can handle the intent, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(context, intent);
    }

    /**
     * 打开拨号界面并填好号码
     */
    public static void geCall(Context context, String phone) {
        // ACTION_DIAL only fills in the number and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        start(context, intent);
    }

    /**
     * 打开与该 QQ 号的会话
     */
    public static void goToQQ(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        start(context, intent);
    }

    /**
     * 从相册选一张图片
     */
    public static void getImageFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 用相机拍一张照片, 结果图片在返回 Intent 的 "data" 中
     */
    public static void getImageFromCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No output location is given, so the camera returns only a small preview bitmap in the
        // "data" extra.
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 按包名启动已安装的应用, extras 放入启动的 Intent; 没有安装时回调 onFailed
     */
    public static void doStartApplicationWithPackageName(String packageName, Context context,
                                                         DoStartApplicationWithPackageNameListener listener,
                                                         HashMap<String, Integer> extras) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity; that is the failure path below.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Logger.debug(TAG_LOG, "没有安装 " + packageName);
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        // Values go in as Integer extras, so the target app reads them as ints.
        if (extras != null) {
            for (Map.Entry<String, Integer> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Reports only failure; a successful launch gets no callback.
     */
    public interface DoStartApplicationWithPackageNameListener {
        /**
         * 应用没有安装, 无法启动
         */
        void onFailed();
    }
}
