/*
 * Compares the installed version code with one sent by the server and, when the server's is
 * higher, shows a dialog. A forced dialog closes the Activity on cancel; an optional one records
 * the cancel date in shared preferences. The constructor reads the installed code once, and update
 * then runs isUpdate and picks the dialog from the force flag. An onISUpdate listener set through
 * setUpdate before update hears only the no-update outcome. Both dialogs' confirm buttons open an
 * external web page rather than starting DownloadMgr.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.ThisApplication;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.util.SharedPreferencesTool;
import com.syravel.welifeshop.util.SystemIntentTool;

import java.text.ParseException;
import java.util.Date;

import moon.android.util.logging.Logger;

public class UpdateMgr {
    public onISUpdate mIsUpdate;
    /**
     * Preference key holding the first date the user dismissed the optional update; saveCancelDate
     * writes it and CheckIsOutDate reads it.
     */
    private static final String CancelDateKey = "date";
    private int versionCode;
    private static String _VS_DOWNLOAD = "_VS_DOWNLOAD";
    private Context context;
    private String mServiceVersionCode;
    private String mServiceVersionForce;
    private String mServiceVersionNote;
    private String mServicePackLink;
    private DownloadMgr downloadMgr;

    public static interface onISUpdate {
        public void isUpdate(boolean isUpdate);
    }

    public void setUpdate(onISUpdate isUpdate) {
        mIsUpdate = isUpdate;
    }

    public UpdateMgr(Context context, String ServiceVersionCode, String ServiceVersionForce, String ServiceVersionNote, String ServicePackLink) {
        this.context = context;
        // Read once here, so isUpdate compares against the version that was installed when this
        // object was built.
        this.versionCode = AppInfoTool.getVersionCode(context);

        this.mServiceVersionCode = ServiceVersionCode;
        this.mServiceVersionForce = ServiceVersionForce;
        this.mServiceVersionNote = ServiceVersionNote;
        this.mServicePackLink = ServicePackLink;
    }

    public void update() {
        autoUpdate();
    }

    private void autoUpdate() {
        if (isUpdate()) {
            try {
                Logger.debug(_VS_DOWNLOAD, "版本号低需要更新");
                // A force flag of "1" shows the forced dialog; anything else shows the optional one.
                if (mServiceVersionForce.equals("1")) {
                    Logger.debug(_VS_DOWNLOAD, "服务器返回强制更新");
                    hintUserMustUPdate(mServiceVersionNote);
                } else {
                    Logger.debug(_VS_DOWNLOAD, "服务器返回提示更新，用户可以不更新");
                    hintUserUpdate(mServiceVersionNote);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    public boolean isUpdate() {
        boolean result = false;
        // The server code arrives as a string and is parsed here; a value that is not a decimal
        // integer throws NumberFormatException.
        int serviceVersion = Integer.valueOf(mServiceVersionCode);
        Logger.debug(_VS_DOWNLOAD, "判断是否进行更新服务器返回的版本号为" + serviceVersion);
        // Example: installed 12 and server "13" gives true; installed 13 or 14 gives false. The
        // listener is called only in the false case.
        if (versionCode >= serviceVersion) {
            result = false;
            if (mIsUpdate != null) {
                mIsUpdate.isUpdate(result);
            }
        } else {
            result = true;
        }
        return result;
    }

    /*
     * 检查保存的取消日期距今的天数是否超过服务器给出的天数
     */
    private boolean CheckIsOutDate(int outDateFromWeb)
            throws ParseException {
        boolean result = false;
        String datestr = (String) SharedPreferencesTool.getParam(context,
                CancelDateKey, "");
        Date cancelDate = DateTool.StringToDate(datestr);
        // A null cancelDate, meaning no parsable saved date, counts as not expired.
        if (cancelDate != null) {
            int sBetweenDay = DateTool.daysBetween(cancelDate,
                    DateTool.getCurrentDataObj());

            // The comparison is strictly greater. With a threshold of 7, a date saved 8 days ago
            // gives true and one saved 7 days ago gives false.
            if (sBetweenDay > outDateFromWeb) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public class DialogView {

        private View view;
        private Button btnSure, btnQuit;
        private TextView txtdec;
        private TextView txtDownload;

        /**
         * Inflates the layout shared by both prompts. The quit button is forced visible, and the
         * download text opens the same external page as the confirm buttons.
         */
        public DialogView() {
            view = LayoutInflater.from(context).inflate(
                    R.layout.common_autoupdate_dialogview, null);
            btnSure = (Button) view.findViewById(R.id.sure);
            btnQuit = (Button) view.findViewById(R.id.quit);
            btnQuit.setVisibility(View.VISIBLE);
            txtdec = (TextView) view.findViewById(R.id.txtdec);
            txtDownload = (TextView) view.findViewById(R.id.download);
            txtDownload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SystemIntentTool.gotoInternet("http://openbox.mobilem.360.cn/index/d/sid/3172618", context);
                }
            });
        }

        public View getView() {
            return view;
        }

        public Button getBtnSure() {
            return btnSure;
        }

        public Button getBtnQuit() {
            return btnQuit;
        }

        public TextView getTxtdec() {
            return txtdec;
        }

    }

    private void hintUserUpdate(String contextstr) {
        final DialogView dialogView = new DialogView();
        // Optional prompt: confirming opens the download page, and declining stores the cancel
        // date so the choice persists across launches.
        dialogView.getTxtdec().setText(contextstr);
        final Dialog dialog = DialogTool.getViewDialog(context,
                dialogView.getView());

        dialogView.getBtnSure().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.debug(_VS_DOWNLOAD, "开始下载更新");
                SystemIntentTool.gotoInternet("http://openbox.mobilem.360.cn/index/d/sid/3172618", context);
                dialog.dismiss();
            }
        });

        dialogView.getBtnQuit().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveCancelDate();
                dialog.dismiss();
            }
        });
    }

    private void hintUserMustUPdate(String contextstr) {
        final DialogView dialogView = new DialogView();
        final Dialog dialog = DialogTool.getViewDialog(context,
                dialogView.getView());

        dialogView.getTxtdec().setText(contextstr);
        dialogView.getBtnSure().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SystemIntentTool.gotoInternet("http://openbox.mobilem.360.cn/index/d/sid/3172618", context);
            }
        });

        // Forced prompt: declining finishes the hosting screen, so context must be an Activity or
        // the cast below throws ClassCastException.
        dialogView.getBtnQuit().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
    }

    private void saveCancelDate() {
        String CancelFlag = (String) SharedPreferencesTool.getParam(context,
                CancelDateKey, "");
        // Only the first cancel date is kept. Later dismissals leave an existing value untouched,
        // so the days counted by CheckIsOutDate start from the first decline.
        if (CancelFlag.equals("")) {// ---尚未保存过则记录当前日期
            Date curDate = DateTool.getCurrentDataObj();
            String DateStr = DateTool.DateToString(curDate);
            SharedPreferencesTool.setParam(context, CancelDateKey, DateStr);
        }
    }

    public void deleteCancelDate(String key) {
        // Removes whatever key the caller passes. CancelDateKey is private, so callers must supply
        // the key themselves.
        SharedPreferencesTool.remove(key, context);
    }

    private void satrtDownload(String url) {
        // Gives DownloadMgr the context from ThisApplication rather than this object's context.
        downloadMgr = new DownloadMgr(ThisApplication.getContextObject());
        downloadMgr.StartDownload(url);
    }
}
