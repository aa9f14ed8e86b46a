/*
 * A title-less dialog fragment with a transparent background that shows a title, a message, a
 * confirm button and an optional quit button. Callers store the texts, the listeners and the quit
 * button's visibility through the setters before showing. bindViews applies all of them once
 * common_dialog_new_20170305 has been inflated, so setter calls made later do not change a dialog
 * that is already showing.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syravel.welifeshop.R;

public class HintDialognew_20170305 extends DialogFragment {
    private View.OnClickListener mSureListener;
    private View.OnClickListener mQuitListener;
    private TextView mTitle;
    private TextView mMessage;
    private TextView mQuit;
    private TextView mSure;

    private String mTitleText;
    private String mMessageText;
    /**
     * False by default, so the quit button is GONE and takes no space unless
     * setQuitBtnIsShow(true) is called before the view is created.
     */
    private boolean mQuitBtnIsShow;

    public void setMySureListener(View.OnClickListener sureListener) {
        mSureListener = sureListener;
    }

    public void setMyQuitListener(View.OnClickListener quitListener) {
        mQuitListener = quitListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        View view = inflater.inflate(R.layout.common_dialog_new_20170305, container, false);

        bindViews(view);
        return view;
    }

    public void setTitleAndMessage(String titleText, String messageText) {
        mTitleText = titleText;
        mMessageText = messageText;
    }

    public void setQuitBtnIsShow(boolean isShow) {
        mQuitBtnIsShow = isShow;
    }

    private void bindViews(View view) {
        mTitle = (TextView) view.findViewById(R.id.common_dialog_new_20170305_title);
        mMessage = (TextView) view.findViewById(R.id.common_dialog_new_20170305_message);
        mQuit = (TextView) view.findViewById(R.id.common_dialog_new_20170305_quit);
        mSure = (TextView) view.findViewById(R.id.common_dialog_new_20170305_sure);

        // Applied even when null, so unset texts leave both views empty and override any text in
        // the layout.
        mTitle.setText(mTitleText);
        mMessage.setText(mMessageText);

        if (mQuitBtnIsShow) {
            mQuit.setVisibility(View.VISIBLE);
        } else {
            mQuit.setVisibility(View.GONE);
        }

        setSureListener();
        setQuitListener();
    }

    private void setSureListener() {
        // The default confirm just dismisses. A caller's listener replaces it and has to close the
        // dialog itself.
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

                }
            });
        } else {
            mQuit.setOnClickListener(mQuitListener);
        }
    }
}
