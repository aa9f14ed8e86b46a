/*
 * Shows a reusable confirm dialog with a title, a message, an OK button and an optional quit
 * button. Callers set the text, listeners and mode on a new instance before showing it, because
 * onCreateView reads those fields only once, when it builds the view. OK always dismisses the
 * dialog and then calls the sure listener. Quit runs the caller's click listener if one was set,
 * and otherwise just dismisses. The mode then decides whether the quit button is shown.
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

/**
 * 公共的yes 或者 quit 弹框
 */
public class SureOrQuitDialogFragment extends DialogFragment {
    /**
     * With mode 1, both OK and quit are made visible.
     */
    public static final int MODE_OkAndQuit = 1;
    /**
     * With mode 2, OK stays visible and quit is set to GONE.
     */
    public static final int MODE_Ok = 2;
    private String mTitleText;
    private String mMessageText;
    private ClickSureListener mClickSureListener;
    private View.OnClickListener mQuitListener;
    private TextView mSure;
    private TextView mQuit;
    /**
     * Starts at 0, which matches neither mode constant, so changeUIByMode leaves both buttons as
     * the layout defines them.
     */
    private int mMode;
    private TextView mTitle;
    private TextView mMessage;

    public SureOrQuitDialogFragment() {

    }

    /**
     * The title is only stored here and is copied into the view in onCreateView, so a call made
     * after the dialog is shown does not change the visible title.
     */
    public void setTitle(String title) {
        mTitleText = title;
    }

    public void setMessage(String message) {
        mMessageText = message;
    }

    public void setOkListener(ClickSureListener clickSureListener) {
        mClickSureListener = clickSureListener;
    }

    public void setQuitListener(View.OnClickListener quitListener) {
        mQuitListener = quitListener;
    }

    /**
     * Sets the same field as setMode. The value only takes effect if it is set before onCreateView
     * runs.
     */
    public void mode(int Mode) {
        mMode = Mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Removes the platform title bar so that only the layout's own title view appears.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.common_dialog_sure_or_quit, container, false);

        mTitle = (TextView) view.findViewById(R.id.common_dialog_sure_or_quit_title);
        mMessage = (TextView) view.findViewById(R.id.common_dialog_sure_or_quit_message);

        mTitle.setText(mTitleText);
        mMessage.setText(mMessageText);

        // Buttons are bound before changeUIByMode runs, so mSure and mQuit are set by the time
        // their visibility is changed.
        bandSure(view);
        bandQuitListener(view);
        changeUIByMode();

        return view;
    }

    private void bandSure(View view) {
        mSure = (TextView) view.findViewById(R.id.common_dialog_sure_or_quit_ok);

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog or changes the screen does so after this one is closed.
                dismiss();

                if (mClickSureListener!=null){
                    mClickSureListener.clickSure();
                }
            }
        });
    }

    private void bandQuitListener(View view) {
        mQuit = (TextView) view.findViewById(R.id.common_dialog_sure_or_quit_quit);

        // With no quit listener set, the fallback just dismisses. A listener the caller supplies
        // replaces that fallback entirely, so it must dismiss the dialog itself if it should
        // close.
        if (mQuitListener == null) {
            mQuit.setOnClickListener(new ClickQuitListeners());
        } else {
            mQuit.setOnClickListener(mQuitListener);
        }
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    private void changeUIByMode() {
        // Any value other than the two mode constants falls through without changing either
        // button.
        switch (mMode) {
            case MODE_OkAndQuit:
                showOkAndQuitButton();
                break;
            case MODE_Ok:
                showOkHideQuit();
                break;
        }
    }

    private void showOkAndQuitButton() {
        // The null checks cover a mode change requested before the buttons have been looked up.
        if (mSure!=null){
            mSure.setVisibility(View.VISIBLE);
        }

        if (mQuit!=null){
            mQuit.setVisibility(View.VISIBLE);
        }
    }

    private void showOkHideQuit() {
        if (mSure!=null){
            mSure.setVisibility(View.VISIBLE);
        }

        if (mQuit!=null){
            mQuit.setVisibility(View.GONE);
        }
    }

    public interface ClickSureListener{
        void clickSure();
    }

    private class ClickQuitListeners implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
