/*
 * Shares one loading dialog across nested loading work by counting calls. The first show creates
 * the dialog, and later shows only raise the count. The dismiss that finds the count at 1 closes
 * the dialog. For example, show, show, dismiss leaves the dialog up with a count of 1, and a
 * second dismiss closes it.
 */
package com.syravel.welifeshop.presentation;

import android.content.Context;

import com.syravel.welifeshop.presentation.view.dialog.LoadingDialog;

public class LoadingDialogManager {
    private static final String kDefaultShowMessage = "正在加载，请稍后...";
    private final Context mContext;
    private final ThreadLocal<Integer> mLoadingNums;
    private LoadingDialog mLoadingDialog;
    private String kShowMessage;

    public LoadingDialogManager(Context context, String showMessage) {
        // The count lives in a ThreadLocal that is set to 0 only for the constructing thread, so
        // show and dismiss read that thread's count.
        this.mLoadingNums = new ThreadLocal<>();
        this.mContext = context;
        this.kShowMessage = showMessage;
        this.mLoadingNums.set(0);
    }

    public LoadingDialogManager(Context context) {
        this(context, kDefaultShowMessage);
    }

    public void show() {
        if(this.mContext != null) {
            if(this.mLoadingNums.get().intValue() == 0) {
                this.mLoadingDialog = new LoadingDialog();
                this.mLoadingDialog.show(this.mContext, this.kShowMessage);
            }

            this.mLoadingNums.set(this.mLoadingNums.get().intValue() + 1);
        }

    }

    public void dismiss() {
        if(this.mLoadingDialog != null) {
            if(this.mLoadingNums.get().intValue() == 1) {
                this.mLoadingDialog.dismiss();
                this.mLoadingDialog = null;
            }

            this.mLoadingNums.set(this.mLoadingNums.get().intValue() - 1);
        }

    }
}
