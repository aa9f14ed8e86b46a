/*
 * A title-less dialog fragment with two password fields and confirm and quit buttons. onCreateView
 * inflates the layout and binds the annotated fields through ButterKnife before attaching click
 * handlers, since the buttons stay null until they are bound. Confirm trims the text of both
 * fields and passes it to the registered ClickSureListener, while quit only dismisses.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class BoundRemoveDialog extends DialogFragment {
    @Bind(R.id.usermanager_layout_dialog_bound_phone_bound_remove_sure)
    Button mSure;
    @Bind(R.id.usermanager_layout_dialog_bound_phone_bound_remove_quit)
    Button mQuit;

    @Bind(R.id.usermanager_layout_dialog_bound_phone_bound_remove_login_password)
    EditText mLoginPassword;
    @Bind(R.id.usermanager_layout_dialog_bound_phone_bound_remove_pay_password)
    EditText mPayPassword;

    private ClickSureListener mClickSureListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which is why it comes first in
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.usermanager_layout_dialog_bound_phone_bound_remove, container, false);
        ButterKnife.bind(this, view);
        mSure.setOnClickListener(new MyonClick());
        mQuit.setOnClickListener(new MyonClick());
        return view;
    }

    private class MyonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.usermanager_layout_dialog_bound_phone_bound_remove_sure:
                    sure();
                    break;
                case R.id.usermanager_layout_dialog_bound_phone_bound_remove_quit:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Does not dismiss the dialog; closing after a confirm is left to the listener, and with no
     * listener set the click does nothing. Note the argument order: pay password first, then login
     * password.
     */
    public void sure() {
        String payPassword = mPayPassword.getText().toString().trim();
        String loginPasswore = mLoginPassword.getText().toString().trim();
        if (mClickSureListener != null) {
            mClickSureListener.clickSure(payPassword, loginPasswore);
        }
    }

    /**
     * Receives the trimmed texts; an empty field arrives as an empty string, not null.
     */
    public interface ClickSureListener {
        void clickSure(String payPassword, String loginPasswore);
    }

    public void setClickSureListener(ClickSureListener clickSureListener) {
        mClickSureListener = clickSureListener;
    }
}
