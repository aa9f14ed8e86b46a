/*
 * Fetches an alert notice through GetAlertNoticeLogic and shows it in a WebView dialog only when
 * it is new. A notice counts as new when its last update time differs from the one stored in
 * SharedPreferences under PopNoticeLastTime, or when nothing is stored. In that case the new time
 * is saved and the dialog is shown. Errors and completion from the fetch are ignored, so a failed
 * fetch shows nothing.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PublicbusinessComponent;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetAlertNoticeLogic;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.presentation.DefaultSubscriber;
import com.syravel.welifeshop.util.SharedPreferencesTool;

public class PopNoticeDialog {

    private static final String Key = "PopNoticeLastTime";
    private NewsEntity mNewsEntity;
    private Context mContext;
    private Dialog mDialog;
    private GetAlertNoticeLogic mPopNoticeLogic;

    public PopNoticeDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Each notice delivered to onNext replaces mNewsEntity before isPop and saveInfo read it.
     */
    public void showDialog() {
        this.mPopNoticeLogic = PublicbusinessComponent.getAlertNoticeLogic();
        this.mPopNoticeLogic.execute(new DefaultSubscriber<NewsEntity>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NewsEntity t) {
                mNewsEntity = t;
                if (isPop()) {
                    // Saving before showing records the notice as seen as soon as it is chosen for
                    // display.
                    saveInfo();
                    show();
                }
            }
        });
    }

    private void saveInfo() {
        SharedPreferencesTool.setParam(this.mContext, Key, mNewsEntity.getLastUpdateTime());
    }

    private void show() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.usermanager_layout_pop_notice_dialog, null);
        mDialog = DialogTool.getViewDialog(this.mContext, view);
        // The context is cast to Activity here, so showDialog needs an Activity context.
        DialogTool.DialogSize((Activity) this.mContext, this.mDialog, 1.0, 0.8);
        Button close = (Button) view.findViewById(R.id.usermanager_layout_pop_notice_dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        WebView webView = (WebView) view.findViewById(R.id.usermanager_layout_pop_notice_dialog_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        // The HTML content is loaded with no base URL.
        webView.loadDataWithBaseURL(null, mNewsEntity.getContent(), "text/html", "utf-8", null);
    }

    /**
     * For example, a stored "A" with a notice time of "A" returns false. A notice time of "B", or
     * an empty stored value, returns true.
     */
    private boolean isPop() {
        String result = (String) SharedPreferencesTool.getParam(this.mContext, Key, "");
        if (TextUtils.isEmpty(result)) {
            return true;
        }
        if (result.equals(mNewsEntity.getLastUpdateTime())) {
            return false;
        }

        return true;
    }

}
