/*
 * Shows a screen where the user types a login password and a pay password to bind this device's
 * unique id, which is read through GetPhoneOnlyIDTool and displayed partly masked. onCreate binds
 * the views with ButterKnife, then runs setup inside a try block, so an exception becomes a toast
 * rather than ending the screen. Text watchers on both password fields keep the bind button
 * enabled only while both are non-empty. A click sends the trimmed passwords and the raw id to a
 * BandOnlyPhoneIDLogic, whose loading subscriber toasts the Boolean result and closes the screen
 * on true.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.logic.BoundPhoneMgrLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.GetPhoneOnlyIDTool;

public class BoundPhoneActivity extends BaseTitleActivity {
    private static final String HINT_ERROR2 = "出现异常！";
    private static final String Hint_ERROR1 = "绑定失败！";
    private static final String Hint_OK = "绑定成功!";
    /**
     * These four fields stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.usermanager_bound_phone_login_password) EditText mLoginPassword;
    @Bind(R.id.usermanager_bound_phone_pay_password) EditText mPayPassword;
    @Bind(R.id.usermanager_bound_phone_bound) Button mBound;
    @Bind(R.id.usermanager_bound_phone_only_id) TextView mOnlyID;

    /**
     * Raw, unmasked id: only the masked form is shown, but this exact value is sent with the bind
     * request.
     */
    private String mOnlyPhoneId;

    /**
     * Carries no extras because this screen reads the device id itself.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, BoundPhoneActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_bound_phone);
        setTitleName("绑定手机");
        // Must come after setContentView so the ids exist in the inflated layout, and before
        // mayBeError, which uses the bound fields.
        ButterKnife.bind(this);
        mayBeError();
    }

    private void mayBeError() {
        try {
            // Any exception, including one from reading the device id, is printed and toasted
            // after HINT_ERROR2; the setup steps after the failing one are skipped, so the click
            // listener may never be attached.
            catchError();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorHandler.toastShort(this, HINT_ERROR2+e.getMessage());
        }
    }

    private void catchError() {
        // Must be set before encryption() and before any click, since both read this field.
        mOnlyPhoneId = GetPhoneOnlyIDTool.getPhoneOnlyID();
        mOnlyID.setText("当前手机唯一码:"+encryption());
        // Both fields get a watcher running the same check, so typing in either one re-evaluates
        // the button.
        mPayPassword.addTextChangedListener(new MyTextWatcher());
        mLoginPassword.addTextChangedListener(new MyTextWatcher());
        mBound.setOnClickListener(new OnClick());
    }

    // Masks characters 4-6 of the id and shows at most its first 16 characters
    private String encryption() {
        // Example: a 19-character id "ABCDEFGHIJKLMNOPQRS" keeps indexes 0-3 and 7-15 and gives
        // "ABCD***HIJKLMNOP"; a 5-character id "ABCDE" gives "ABCD*".
        if (!TextUtils.isEmpty(mOnlyPhoneId)) {
            char[] strs=mOnlyPhoneId.toCharArray();
            StringBuffer sb=new StringBuffer();
            for (int i=0;i<strs.length;i++) {
                // Breaking at index 16 caps the output at 16 characters.
                if (i!=16) {
                    if (i==4||i==5||i==6) {
                        sb.append("*");
                    } else {
                        sb.append(strs[i]);
                    }
                } else {
                    break;
                }
            }
            return sb.toString();
        }
        // A null or empty id leaves only the label prefix on screen.
        return "";
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads both fields instead of s, because s holds only the field that just changed.
            // The button's state is first set on the first text change; until then it keeps
            // whatever the layout gives it.
            if (!TextUtils.isEmpty(mPayPassword.getText().toString())&&!TextUtils.isEmpty(mLoginPassword.getText().toString())) {
                mBound.setEnabled(true);
                mBound.setBackgroundResource(R.drawable.usermanager_bound_phone_bound);
            } else {
                mBound.setEnabled(false);
                mBound.setBackgroundResource(R.drawable.usermanager_bound_phone_bound_un);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class OnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            bound();
        }

        private void bound() {
            // A new logic object is fetched for each click, and its parameters must be set before
            // execute.
            BoundPhoneMgrLogic.BandOnlyPhoneIDLogic bandOnlyPhoneIDLogic=UserComponent.bandOnlyPhoneIDLogic();
            String payPassword=mPayPassword.getText().toString().trim();
            String loginPassword=mLoginPassword.getText().toString().trim();
            // Argument order is pay password, login password, then the raw id.
            bandOnlyPhoneIDLogic.setLoginLogParams(payPassword, loginPassword, mOnlyPhoneId);
            bandOnlyPhoneIDLogic.execute(new bandOnlyPhoneIDResult(BoundPhoneActivity.this));
        }

        /**
         * Receives the Boolean outcome through the onError1 and onNext1 callbacks of
         * ShowLoadingSubscriber.
         */
        private class bandOnlyPhoneIDResult extends ShowLoadingSubscriber<Boolean> {

            public bandOnlyPhoneIDResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                // The failure toast adds the throwable's message after Hint_ERROR1.
                ErrorHandler.toastShort(BoundPhoneActivity.this, Hint_ERROR1+e.getMessage());
            }

            @Override
            public void onNext1(Boolean t) {
                // On true, the success toast shows and the screen closes; on false, the screen
                // stays open and shows Hint_ERROR1 without any detail.
                if (t) {
                    ErrorHandler.toastShort(BoundPhoneActivity.this, Hint_OK);
                    finish();
                } else {
                    ErrorHandler.toastShort(BoundPhoneActivity.this, Hint_ERROR1);
                }
            }
        }
    }
}
