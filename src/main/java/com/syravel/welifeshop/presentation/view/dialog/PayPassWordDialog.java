/*
 * Shows a password-entry dialog built from a layout holding a GridPasswordView, an OK button and a
 * quit button. showPassword inflates a new view, wires both buttons, builds the dialog through
 * DialogTool and moves focus to the password input. On OK the button is disabled, the registered
 * listener runs, and then the dialog is dismissed. Because of that order, the listener can still
 * call getPassword while the view exists.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.external.view.gridpasswordview.GridPasswordView;

import moon.android.util.logging.Logger;

public class PayPassWordDialog {
    private GridPasswordView mGridPasswordView;
    private Button mQuit;

    private Context mContext;
    private Dialog mDialog;
    private Button mSure;
    private View mView;
    public OnPayPassWordDialogClickOkListener mClickOkListener;

    public PayPassWordDialog(Context context) {
        this.mContext = context;
    }

    public void setClickOkListener(OnPayPassWordDialogClickOkListener clickOkListener) {
        this.mClickOkListener = clickOkListener;
    }

    /**
     * Creates a new view and dialog on every call and replaces any listener set earlier. The
     * context must be an Activity, because it is cast for DialogTool.DialogSize, which gets 0.7
     * and 0.27.
     */
    public void showPassword(OnPayPassWordDialogClickOkListener clickOkListener) {
        this.mClickOkListener = clickOkListener;

        this.mView = LayoutInflater.from(this.mContext).inflate(R.layout.common_layout_pay_password, null);

        this.mSure = (Button) this.mView.findViewById(R.id.common_layout_pay_password_ok);
        this.mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the callback runs, so further taps on this button do nothing.
                mSure.setEnabled(false);
                Logger.debug("PayPassWordDialog", "mSure.setEnabled(false)");
                if (mClickOkListener != null) {
                    mClickOkListener.onClick();
                }

                PayPassWordDialog.this.dismiss();
            }
        });

        this.mQuit = (Button) this.mView.findViewById(R.id.common_layout_pay_password_quit);
        this.mGridPasswordView = (GridPasswordView) this.mView.findViewById(R.id.common_layout_pay_password_edit);

        this.setListener();
        this.mDialog = DialogTool.getViewDialogHaveEditText(this.mContext, this.mView);
        DialogTool.DialogSize((Activity) this.mContext, this.mDialog, 0.7, 0.27);
        this.mGridPasswordView.forceInputViewGetFocus();
    }

    private void setListener() {
        this.mQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    public void dismiss() {
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
    }

    /**
     * Works only after showPassword, which is the only place the grid view is set.
     */
    public String getPassword() {
        return this.mGridPasswordView.getPassWord();
    }


    public interface OnPayPassWordDialogClickOkListener {
        void onClick();
    }
}
