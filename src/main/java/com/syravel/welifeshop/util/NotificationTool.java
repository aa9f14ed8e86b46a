/*
 * Shows a download progress notification on a custom layout and, when progress reaches 100, turns
 * it into a tap-to-install notification for an APK file. All state is static: the first call to
 * NoDownloadNotification creates the builder, manager, view and notification, and later calls
 * update the same view and re-post under the same id, which replaces the shown notification. The
 * layout resource id serves as the notification id in every posting call.
 */
package com.syravel.welifeshop.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.ThisApplication;

import java.io.File;

public class NotificationTool {

    private static Notification mDownloadNotify;

    private static int mMax = 100;

    private static NotificationManager manager;

    private static RemoteViews contentView;

    static NotificationCompat.Builder builder;

    /**
     * Read once when the class is initialized, so the application context must already be
     * available then.
     */
    private static Context context = ThisApplication.getContextObject();

    public static void NoDownloadNotification(int position,String title,String text,File file){

        // Lazy creation also sets manager and contentView, which this method and installAPK
        // dereference.
        if(mDownloadNotify == null){
            creatNotificaition();
        }
        // Only exactly 100 completes: 45 posts the given text with the bar at 45 of 100, while 100
        // shows a fixed completion message and attaches the install action.
        if(position == 100){
            contentView.setTextViewText(R.id.notificationTitle,"下载完成!,点击安装");
            NotificationTool.installAPK(file);
        }else {
            contentView.setTextViewText(R.id.notificationTitle,text);
        }
        contentView.setProgressBar(R.id.notificationProgress, mMax ,position, false);
        manager.notify(R.layout.common_layout_notification_audoupdate,mDownloadNotify);
    }

    /**
     * Needs mDownloadNotify and manager from creatNotificaition, so a call before the first
     * NoDownloadNotification throws NullPointerException.
     */
    public static void installAPK(File ApkFile){
        //点击通知跳到系统安装界面
        mDownloadNotify.flags |= Notification.FLAG_AUTO_CANCEL;
        Uri uri = Uri.fromFile(ApkFile);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        PendingIntent updatePendingIntent = PendingIntent.getActivity(context, 0, installIntent, 0);
        mDownloadNotify.defaults = Notification.DEFAULT_SOUND;
        mDownloadNotify.contentIntent = updatePendingIntent;
        manager.notify(R.layout.common_layout_notification_audoupdate ,mDownloadNotify);
    }

    /**
     * Posts at once with the bar at 0 of 100, before the caller's first progress value is applied.
     */
    private static void creatNotificaition() {
        builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true).setContentTitle("xxxx")
                .setContentText("正在下载...")
                .setTicker("正在下载...")
                .setSmallIcon(R.drawable.common_logo);
        manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        //自定义视图
        contentView = new RemoteViews(context.getPackageName() , R.layout.common_layout_notification_audoupdate);
        contentView.setTextViewText(R.id.notificationTitle,"0%");
        contentView.setProgressBar(R.id.notificationProgress,100,0,false);
        builder.setContent(contentView);
        //发通知
        mDownloadNotify = builder.build();
        manager.notify(R.layout.common_layout_notification_audoupdate ,mDownloadNotify);

    }
}
