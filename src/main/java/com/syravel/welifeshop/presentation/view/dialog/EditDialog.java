/*
 * A title-less dialog fragment with a transparent background, holding a title, one text input and
 * confirm and quit buttons. The setters only store values. onCreateView picks the layout from
 * mMode, then bindViews finds the views and applies the stored texts and listeners, so setter
 * calls made after the view exists have no effect until it is created again. getInputData lets the
 * caller read the input's current text.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.welifeshop.R;

public class EditDialog extends DialogFragment {
    /**
     * Mode1 selects common_layout_edit and Mode2 selects common_layout_edit2. Both layouts must
     * contain the four ids looked up in bindViews.
     */
    public static final int Mode1 = 1;
    public static final int Mode2 = 2;

    private View mView;

    private TextView mTitle;
    private EditText mMessage;
    private TextView mSure;
    private TextView mQuit;

    private View.OnClickListener mSureListener;
    private View.OnClickListener mQuitListener;

    private String mTitleText;
    private String mMessageText;

    /**
     * Defaults to Mode1, so without a call to setLayoutMode the first layout is used.
     */
    private int mMode = Mode1;

    public void setLayoutMode(int mode) {
        mMode = mode;
    }

    public void setMySureListener(View.OnClickListener sureListener) {
        mSureListener = sureListener;
    }

    public void setMyQuitListener(View.OnClickListener quitListener) {
        mQuitListener = quitListener;
    }

    public void setTitleAndMessage(String titleText, String messageText) {
        mTitleText = titleText;
        mMessageText = messageText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        if (mMode == Mode1) {
            mView = inflater.inflate(R.layout.common_layout_edit, container, false);
        } else if (mMode == Mode2) {
            mView = inflater.inflate(R.layout.common_layout_edit2, container, false);
        }

        bindViews(mView);
        return mView;
    }

    private void bindViews(View view) {
        mTitle = (TextView) view.findViewById(R.id.common_dialog_new_20170305_title);
        mMessage = (EditText) view.findViewById(R.id.common_dialog_new_20170305_message);
        mQuit = (TextView) view.findViewById(R.id.common_dialog_new_20170305_quit);
        mSure = (TextView) view.findViewById(R.id.common_dialog_new_20170305_sure);

        bandTitleAndMessage();
        setSureListener();
        setQuitListener();
    }

    private void bandTitleAndMessage() {
        // Both texts are applied when either one is non-empty. The message becomes the input's
        // hint, not its text, so it shows only while the field is empty. When both are null or
        // empty, the layout's own texts stay.
        if (!TextUtils.isEmpty(mTitleText) || !TextUtils.isEmpty(mMessageText)) {
            mTitle.setText(mTitleText);
            mMessage.setHint(mMessageText);
        }
    }

    private void setSureListener() {
        // With no listener from the caller, confirm just dismisses. A caller's listener replaces
        // this and has to close the dialog itself if that is wanted.
        if (mSureListener == null) {
            mSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mSure.setOnClickListener(mSureListener);
        }
    }

    private void setQuitListener() {
        if (mQuitListener == null) {
            mQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mQuit.setOnClickListener(mQuitListener);
        }
    }

    public String getInputData() {
        // Returns an empty string while the views are not yet bound, for example when called
        // before onCreateView.
        String message = "";
        if (mMessage != null) {
            message = mMessage.getText().toString();
        }
        return message;
    }
}
