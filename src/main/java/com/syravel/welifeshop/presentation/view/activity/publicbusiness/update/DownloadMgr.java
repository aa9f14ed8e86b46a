/*
 * Downloads a file from a URL into a fixed path under the external storage root, shows percentage
 * progress as a notification, and launches the package installer only when the copy is whole.
 * StartDownload creates the directory and runs AsynDownload. Its background step opens the
 * connection through initConnection, which caches it in mConnection; getInputStream then reads
 * from that cached connection, so it must be called after initConnection. BeforeProgress is shared
 * by isSendNotification and onProgressUpdate, so one notification is posted for each whole percent
 * that changes.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.syravel.welifeshop.ThisApplication;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NotificationTool;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadMgr {
    private String mSDcardpath = FilePathTool.getNormalSDCardPath();
    /**
     * The target file is <external root>/wulian/wulian.app. createDir makes the folder first
     * because FileOutputStream does not create missing parent directories.
     */
    private String mDirpath = mSDcardpath + "/wulian/";
    private String mFileName = "wulian.app";
    private String mFilePath = mDirpath + mFileName;

    private int mDownlaodnum = 5000;

    private HttpURLConnection mConnection;
    private Context mContext;
    private AsynDownload mAsynDownload;
    /**
     * Last percent posted as a notification; it starts at 0, so an update of 0% is never posted.
     */
    private int BeforeProgress = 0;

    public DownloadMgr(Context context) {
        this.mContext = context;
    }

    public AsynDownload getAsynDownload() {
        return mAsynDownload;
    }

    // 开始下载
    public void StartDownload(String url) {
        // 如果文件夹不存在则先创建这个文件夹

        createDir(mDirpath);
        mAsynDownload = new AsynDownload();
        mAsynDownload.execute(url);
    }

    public InputStream getInputStream() {
        InputStream is = null;
        try {
            is = new BufferedInputStream(mConnection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * 开启安装界面
     */
    public void installAPK(String FilePath) {
        Uri uri = Uri.fromFile(new File(FilePath));
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start from a context outside an Activity task;
        // EXCLUDE_FROM_RECENTS keeps the installer screen out of the recent-apps list.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        ThisApplication.getContextObject().startActivity(installIntent);

    }

    /**
     * 判断是否要发送通知已更新进度
     */
    public boolean isSendNotification(int beforeProgress, int curProgress) {
        boolean result = false;
        // Also records curProgress as the new baseline, so this is not a pure check. Example: with
        // BeforeProgress at 0, the values 3, 3, 4 return true, false, true.
        if (beforeProgress == curProgress) {
            result = false;
        } else {
            BeforeProgress = curProgress;
            result = true;
        }
        return result;

    }

    /**
     * 初始化链接
     */
    private HttpURLConnection initConnection(String urlstr) {
        HttpURLConnection connection = null;
        // Once a connection is cached, later calls return it and ignore urlstr.
        if (mConnection != null) {
            return mConnection;
        }
        try {
            URL url = new URL(urlstr);
            connection = (HttpURLConnection) url.openConnection();
            mConnection = connection;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return connection;
    }

    public OutputStream getOutputStream(String path) {
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return os;
    }

    class AsynDownload extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ErrorHandler.toastShort(mContext, "开始下载，可在通知栏查看");
        }

        @Override
        protected Boolean doInBackground(String... params) {

            HttpURLConnection connection = initConnection(params[0]);
            if (connection == null) {
                return false;
            }

            final InputStream is = getInputStream();
            final OutputStream os = getOutputStream(mFilePath);
            byte[] buffer = new byte[mDownlaodnum];

            int num = 0;
            int sum = 0;
            // getContentLength is -1 when the server sends no length; getprogress then reports 0,
            // and the completion check accepts any byte count.
            int max = connection.getContentLength();
            boolean ok = false;
            try {
                try {
                    if (is == null || os == null) {
                        // Returning here still runs the finally block, which closes whichever
                        // stream did open.
                        return false;
                    }
                    while ((num = is.read(buffer)) > 0) {
                        os.write(buffer, 0, num);
                        sum += num;
                        // Posts after every buffer; repeated equal percentages are filtered later
                        // in onProgressUpdate.
                        publishProgress(getprogress(sum, max));

                    }
                    os.flush();
                    // Example: max 10000 and sum 10000 gives true. A stream that ends early at
                    // 9000 gives false, and an IOException also leaves ok false.
                    ok = max < 0 || sum == max;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Returns true only when the copy completed, so onPostExecute runs the installer
            // only on a whole file.
            return ok;
        }

        public void stopDownload() {
            mAsynDownload.cancel(true);
        }

        /**
         * Here currentprogress is the bytes read and sum is the total length. Example: 2500 of
         * 10000 gives 0.25f * 100 = 25. Float division avoids integer division, which would give 0
         * for every partial value, and avoids overflowing currentprogress * 100 on large files.
         */
        private int getprogress(int currentprogress, int sum) {
            if (sum <= 0) {
                return 0;
            }
            int progress = (int) ((float) currentprogress / sum * 100);
            return progress;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread. The notification gets the percent, the title from
            // TitleString.downTitle and the target file.
            if (isSendNotification(BeforeProgress, values[0])) {
                NotificationTool.NoDownloadNotification(values[0], TitleString.downTitle, values[0] + "%",
                        new File(mFilePath));
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (Boolean.TRUE.equals(result)) {
                installAPK(mFilePath);
            }

        }

    }

    /**
     * 检查文件夹是否存在
     */
    private boolean isFileorDirExists(String path) {
        File f = new File(path);
        return f.exists();
    }

    /**
     * 创建一个文件夹
     */
    private void createDir(String path) {
        File f = new File(path);
        if (!isFileorDirExists(path)) {
            // mkdirs also creates missing parent directories; its boolean result is not checked.
            f.mkdirs();
        }
    }
}
