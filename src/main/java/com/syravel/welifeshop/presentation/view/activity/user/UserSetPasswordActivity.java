/*
 * Builds a change-password screen: a close icon, a form of phone, old password, new password,
 * repeated new password and an arithmetic check answer, and a save button. onCreate sets up the
 * form and close icon first, then attaches text watchers, which read the form's fields and so need
 * them bound already. The watchers keep one "filled" flag per field and enable the save button
 * only when all five are set. Tapping save validates again, then sends the request through
 * ModifyLoginPasswordLogic; a true result shows a dialog whose OK marks the session logged out and
 * closes the screen.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.ModifyLoginPasswordLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.PasswordEncryptionTool;
import com.syravel.welifeshop.util.Verification;

/**
 * Splits its work across three inner helpers that share the activity's views through findViewById,
 * with SureButtonIsCanUse reading fields straight out of UpdatePassWord.
 */
public class UserSetPasswordActivity extends BaseActivity {

    private UpdatePassWord mUpdatePassWord;
    private CloseActivity mCloseActivity;

    /**
     * Title and message of the dialog shown only after the server reports success.
     */
    private static final String HINT_TITLE = "提示";
    private static final String HINT_MESSAGE = "修改成功！";
    private SureButtonIsCanUse mSureButtonIsCanUse;

    /**
     * Builds an explicit intent for this screen; the caller adds flags or extras and starts it.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, UserSetPasswordActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_user_set_password);

        // UpdatePassWord.init must run before SureButtonIsCanUse.setListener, because the watchers
        // are attached to EditTexts that init binds; swapping the order would throw a
        // NullPointerException.
        mUpdatePassWord = new UpdatePassWord();
        mUpdatePassWord.init();

        mCloseActivity = new CloseActivity();
        mCloseActivity.init();

        // The save button's enabled state is only set from inside the watchers, so until the user
        // types into a watched field it keeps whatever state the layout gives it.
        mSureButtonIsCanUse = new SureButtonIsCanUse();
        mSureButtonIsCanUse.setListener();

    }

    /**
     * Binds the close icon so that a tap finishes the activity without saving anything.
     */
    private class CloseActivity {
        private ImageView mClose;

        public void init() {
            mClose = (ImageView) findViewById(R.id.login_activity_user_forget_close);
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });

        }


    }

    /**
     * Owns the form's views and the arithmetic check, and runs validation and submission when save
     * is tapped.
     */
    private class UpdatePassWord {
        private EditText mPhone;
        private EditText mNewPassWord;
        private EditText mSurePassWord;
        private Button mSave;
        private EditText mCalculationResult;
        private EditText mOldPassword;

        private Verification mVerification;
        private TextView mCalculationResultText;

        /**
         * Generates and shows the arithmetic question before binding the other fields, so
         * mCalculationResult is never null once save can be tapped.
         */
        public void init() {
            bandCalculationResult();

            mPhone = (EditText) findViewById(R.id.login_activity_user_forget_phone);
            mNewPassWord = (EditText) findViewById(R.id.login_activity_user_forget_new_password);
            mSurePassWord = (EditText) findViewById(R.id.login_activity_user_forget_sure_password);
            mOldPassword = (EditText) findViewById(R.id.login_activity_user_forget_login_password);
            mSave = (Button) findViewById(R.id.login_activity_user_forget_save);
            mSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }

                // Reads every field at tap time and submits only when check passes; failed checks
                // leave the form untouched for correction.
                private void save() {
                    String phone = mPhone.getText().toString().trim();
                    // Both new-password entries are trimmed and encrypted the same way, so the
                    // equality test in check compares encrypted values, not the typed text.
                    String password = PasswordEncryptionTool.encryption(mNewPassWord.getText().toString().trim());
                    String surePassWord = PasswordEncryptionTool.encryption(mSurePassWord.getText().toString().trim());
                    // The old password is neither trimmed nor encrypted here and is passed on as
                    // typed.
                    String oldPassword = mOldPassword.getText().toString();
                    String calculationResult = mCalculationResult.getText().toString();

                    if (check(phone, password, surePassWord, oldPassword, calculationResult)) {

                        // A new logic object is made for every submit, each with its own
                        // parameters and its own subscriber tied to this activity.
                        ModifyLoginPasswordLogic modifyLoginPasswordLogic = UserComponent.modifyLoginPassword();
                        modifyLoginPasswordLogic.setParams(phone, password, surePassWord, oldPassword);
                        modifyLoginPasswordLogic.execute(new ModifyLoginPasswordListener(UserSetPasswordActivity.this));
                    }

                }

                // Stops at the first failing rule in the order phone, new password, match, old
                // password, arithmetic answer, so at most one toast appears per tap. The parameter
                // mPhone hides the outer field of that name.
                private boolean check(String mPhone, String password, String surePassword, String oldPassword, String calculationResult) {

                    boolean flag = true;

                    if (TextUtils.isEmpty(mPhone)) {
                        ErrorHandler.toastLong(UserSetPasswordActivity.this, "请填写电话号码");
                        flag = false;
                    } else if (TextUtils.isEmpty(password)) {
                        ErrorHandler.toastLong(UserSetPasswordActivity.this, "请填写修改密码");
                        flag = false;
                    } else if (!password.equals(surePassword)) {
                        ErrorHandler.toastLong(UserSetPasswordActivity.this, "2次填写的密码不一致");
                        flag = false;
                    } else if (TextUtils.isEmpty(oldPassword)) {
                        ErrorHandler.toastLong(UserSetPasswordActivity.this, "请填写登录密码");
                        flag = false;
                    } else if (!checkCalculationResult()) {
                        ErrorHandler.toastLong(UserSetPasswordActivity.this, "计算结果不对");
                        flag = false;
                    }
                    return flag;

                }
            });

        }

        /**
         * Creates a fresh Verification, generates it and shows its text as the question; the
         * expected answer lives only in mVerification, so calling this again replaces the question
         * and makes older answers fail.
         */
        private void bandCalculationResult() {
            mCalculationResultText = (TextView) findViewById(R.id.login_activity_user_forget_calculation_text);
            mCalculationResult = (EditText) findViewById(R.id.login_activity_user_forget_calculation);
            mVerification = new Verification();
            mVerification.gen();
            mCalculationResultText.setText(mVerification.toString());
        }

        /**
         * Receives the result of the password change; as a ShowLoadingSubscriber it is built with
         * the activity context.
         */
        private class ModifyLoginPasswordListener extends ShowLoadingSubscriber<Boolean> {

            public ModifyLoginPasswordListener(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                // Shows the exception message as a long toast and leaves the screen open so the
                // user can retry.
                ErrorHandler.toastLong(UserSetPasswordActivity.this, e.getMessage());
            }

            @Override
            public void onNext1(Boolean t) {
                // A false result is a failure with no reason attached, so only a generic failure
                // toast is shown.
                if (t) {
                    SureOrQuitDialogFragment sureOrQuitDialogFragment = new SureOrQuitDialogFragment();
                    sureOrQuitDialogFragment.setTitle(HINT_TITLE);
                    sureOrQuitDialogFragment.setMessage(HINT_MESSAGE);
                    sureOrQuitDialogFragment.setMode(2);
                    sureOrQuitDialogFragment.setOkListener(new SureOrQuitDialogFragment.ClickSureListener() {
                        @Override
                        public void clickSure() {
                            // Clears the session's login flag before closing, since the old
                            // credentials no longer apply after the change.
                            UserSession.getInstance().setLogin(false);
                            finish();
                        }
                    });
                    sureOrQuitDialogFragment.show(getSupportFragmentManager(), UserSetPasswordActivity.class.getName());
                } else {
                    ErrorHandler.toastLong(UserSetPasswordActivity.this, "修改失败：未知错误");
                }
            }
        }

        /**
         * Turns the expected answer into a string and compares it with the raw input, with no
         * trimming or number parsing; if value() returns 12, only the exact text "12" passes,
         * while " 12" or "012" fail.
         */
        private boolean checkCalculationResult() {
            String value = mVerification.value() + "";
            return value.equals(mCalculationResult.getText().toString());
        }
    }

    /**
     * Keeps the save button in step with the form: every watched field updates its flag and then
     * recomputes the button state.
     */
    private class SureButtonIsCanUse {

        /**
         * One flag per input; each is written only by its own watcher, and all five start false.
         */
        private boolean mPhoneFill;
        private boolean mCalculationResultFill;
        private boolean mOldPasswordFill;
        private boolean mNewPassWordFill;
        private boolean mSurePassWordFill;
        private TextView mErrorHint;

        /**
         * Binds the error hint and attaches one watcher per field; only onTextChanged does work,
         * and the before and after callbacks are left empty.
         */
        private void setListener() {
            mErrorHint = (TextView) findViewById(R.id.login_activity_user_forget_error_hint);
            mUpdatePassWord.mPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-empty text counts as filled, so a value made only of spaces sets the
                    // flag even though save trims it later.
                    if (!TextUtils.isEmpty(s.toString())) {
                        mPhoneFill = true;
                    } else {
                        mPhoneFill = false;
                    }
                    checkSureIsCanUse();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            mUpdatePassWord.mCalculationResult.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows or hides the inline error on every keystroke, so a partly typed answer
                    // displays the error until it matches.
                    if (mUpdatePassWord.checkCalculationResult()) {
                        mErrorHint.setVisibility(View.GONE);
                        mErrorHint.setText("");
                    } else {
                        mErrorHint.setVisibility(View.VISIBLE);
                        mErrorHint.setText("计算结果错误");
                    }
                    // The non-short-circuit & runs checkCalculationResult again even when the text
                    // is empty; the flag is true only when the answer is present and correct.
                    if (!TextUtils.isEmpty(s.toString()) & mUpdatePassWord.checkCalculationResult()) {
                        mCalculationResultFill = true;
                    } else {
                        mCalculationResultFill = false;
                    }
                    checkSureIsCanUse();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            mUpdatePassWord.mOldPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mOldPasswordFill = true;
                    } else {
                        mOldPasswordFill = false;
                    }
                    checkSureIsCanUse();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mUpdatePassWord.mNewPassWord.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mNewPassWordFill = true;
                    } else {
                        mNewPassWordFill = false;
                    }
                    checkSureIsCanUse();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mUpdatePassWord.mSurePassWord.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mSurePassWordFill = true;
                    } else {
                        mSurePassWordFill = false;
                    }
                    checkSureIsCanUse();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        /**
         * Uses & over all five flags; one false flag disables the button and gives it the grey
         * background, and all true enables it with the red background.
         */
        private void checkSureIsCanUse() {
            if (mPhoneFill & mCalculationResultFill & mOldPasswordFill & mNewPassWordFill & mSurePassWordFill) {
                mUpdatePassWord.mSave.setEnabled(true);
                mUpdatePassWord.mSave.setBackgroundResource(R.drawable.common_long_red_button_bg);
            } else {
                mUpdatePassWord.mSave.setEnabled(false);
                mUpdatePassWord.mSave.setBackgroundResource(R.drawable.common_long_hui_se_button_bg);
            }
        }


    }
}
