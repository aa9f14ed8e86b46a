// Stand-in for the one-key share service: hands the title, text and link on to Android's own share chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class ShareTool {

    /**
     * The image, comment and site arguments have no place in a plain text share and are not sent.
     */
    public static void share(Context context, String title, String titleUrl, String text, String imageUrl,
                             String url, String comment, String site, String siteUrl) {
        send(context, title, text, url);
    }

    /**
     * As share; the bitmap is not sent.
     */
    public static void shareByBitmap(Context context, String title, String titleUrl, String text, Bitmap image,
                                     String url, String comment, String site, String siteUrl) {
        send(context, title, text, url);
    }

    private static void send(Context context, String title, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(text) ? url : text + "\n" + url);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
