/*
 * Shows a dialog whose content view is built here and handed to FragmnetDialogCanSetView, with a
 * download button and a close button. showMyDialog first inflates the layout and wires both
 * buttons, then wraps that view in a new dialog fragment and shows it, so the view exists before
 * the fragment asks for it. Clicks on either button go through one listener, which either opens a
 * fixed web address or dismisses the fragment kept in mDialogCanSetView.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.util.SystemIntentTool;

public class APPDownLoadDialog {
    private Context mContext;
    /**
     * Set only in createDialog, which runs in the same showMyDialog call that wires the close
     * button, so closeDialog always finds it set.
     */
    private FragmnetDialogCanSetView mDialogCanSetView;
    private View mDialogView;

    public APPDownLoadDialog(Context context) {
        mContext = context;
    }

    public void showMyDialog() {
        initDialogView();
        createDialog();
    }

    private void initDialogView() {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_more_app_down_dialog, null);
        TextView mNorDownload = (TextView) mDialogView.findViewById(R.id.usermanager_layout_more_app_down_dialog_nor_download);
        Button close = (Button) mDialogView.findViewById(R.id.usermanager_layout_more_app_down_dialog_close);
        close.setOnClickListener(new onDialogClickListener());
        mNorDownload.setOnClickListener(new onDialogClickListener());
    }

    private void createDialog() {
        mDialogCanSetView = new FragmnetDialogCanSetView();
        mDialogCanSetView.setView(mDialogView);
        // The cast requires the Context given to the constructor to be a FragmentActivity; any
        // other Context throws ClassCastException here.
        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        mDialogCanSetView.show(fragmentManager, APPDownLoadDialog.class.getName());
    }

    /**
     * One class serves both buttons by switching on the clicked view's id; any other id is
     * ignored.
     */
    private class onDialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.usermanager_layout_more_app_down_dialog_nor_download:
                    goToDownUrl();
                    break;
                case R.id.usermanager_layout_more_app_down_dialog_close:
                    closeDialog();
                    break;
            }
        }

        private void goToDownUrl() {
            SystemIntentTool.gotoInternet("http://openbox.mobilem.360.cn/index/d/sid/3172618", mContext);
        }

        private void closeDialog() {
            mDialogCanSetView.dismiss();
        }
    }

}
