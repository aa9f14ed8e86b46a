/*
 * Resets the payment password on one screen: the user answers a challenge generated by
 * Verification, enters a phone number and requests an SMS code through SendSmsCodePresenter, then
 * submits phone and code through ResetPayPasswordLogic. Text watchers on the challenge, phone and
 * code fields keep non-empty flags and re-run the button checks on every edit, and those checks
 * also refresh the challenge error hint. Taps reach onClick, which dispatches by view id. The
 * reset outcome arrives in a ShowLoadingSubscriber subclass that shows a dialog and, on success,
 * moves to the screen for setting the pay password by login password.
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
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ServiceComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.logic.ResetPayPasswordLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.SendSmsCodePresenter;
import com.syravel.welifeshop.presentation.view.ISendSmsCodeView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.Verification;

import moon.android.util.logging.Logger;

public class PayPasswordResetActivity extends BaseTitleActivity implements View.OnClickListener {
    private static final String LOG_TAG = "PayPasswordResetActivity";
    private static final String TAG_RESET_FAILED = "重置密码失败：";
    private static final String TAG_RESET_OK = "重置密码成功";

    /**
     * Builds an explicit intent with no extras; the screen needs no input from its caller.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, PayPasswordResetActivity.class);
        return intent;
    }

    protected static final String TAG_HINT_SEND_MESSAGE_OK = "发送短信成功";
    protected static final String TAG_HINT_SEND_MESSAGE_FAILED = "发送短信失败：";

    @Bind(R.id.login_activity_pay_password_reset_calculation_edit)
    TextView          mCalculationEdit;
    @Bind(R.id.login_activity_pay_password_reset_calculation_text)
    TextView          mCalculationText;
    @Bind(R.id.login_activity_pay_password_reset_phone)
    EditText          mPhone;
    @Bind(R.id.login_activity_pay_password_reset_button)
    Button            mSure;
    @Bind(R.id.login_activity_pay_password_reset_send_sms)
    Button            mSendSms;
    @Bind(R.id.login_activity_pay_password_reset_sms_code)
    EditText          mSmsCode;
    @Bind(R.id.login_activity_pay_password_reset_sms_error_hint)
    TextView          mErrorHint;
    private SendSmsCodePresenter mSmsCodePresenter;
    /**
     * Generated once in onCreate, so the challenge shown and the answer checked stay fixed for the
     * activity's life.
     */
    private Verification         mVerification       = new Verification();
    /**
     * Fill flags record only whether each field's raw text is non-empty; they are written by the
     * watchers in buttonIsCanUse.
     */
    private boolean              mCalculationEditIsFill  = false;
    private boolean              mPhoneIsFill            = false;
    private boolean              mSmsCodeIsFill          = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_pay_password_reset);
        // Must follow setContentView and precede bandCalculationText and buttonIsCanUse, which
        // both use the bound views.
        ButterKnife.bind(this);
        setTitleName("重置支付密码");
        setLineIsShow(true);
        bandCalculationText();
        mSmsCodePresenter = new SendSmsCodePresenter(ServiceComponent.sendSmsCodeLogic());
        buttonIsCanUse();
    }

    private void bandCalculationText() {
        mVerification.gen();
        mCalculationText.setText(mVerification.toString());
    }

    @Override
    @OnClick({R.id.login_activity_pay_password_reset_button, R.id.login_activity_pay_password_reset_send_sms})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_activity_pay_password_reset_button:
                reset();
                break;
            case R.id.login_activity_pay_password_reset_send_sms:
                sendSms();
                break;

        }
    }

    /**
     * Rechecks the challenge and the trimmed phone at tap time; the presenter's view is set just
     * before each request so its callbacks toast on this activity.
     */
    private void sendSms() {
        if (!checkCalculationIsSure()) {
            showToastMessage("计算结果错误");
        } else if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            showToastMessage("请填写手机号");
        }
        else {
            mSmsCodePresenter.setView(new ISendSmsCodeView() {
                @Override
                public void sendSmsCodeSuccess() {
                    showToastMessage(TAG_HINT_SEND_MESSAGE_OK);
                }

                @Override
                public void failed(String errorMessage) {
                    showToastMessage(TAG_HINT_SEND_MESSAGE_FAILED + errorMessage);
                }
            });
            mSmsCodePresenter.sendSmsByResetPayPassword(mPhone.getText().toString().trim());
        }
    }

    /**
     * The match is textual: value() is turned into a string and compared with the trimmed input,
     * so if value() gives 12, " 12 " passes but "012" fails. On every call it also clears and
     * hides the error hint on a match or shows it otherwise, so each caller, watchers included,
     * refreshes the hint.
     */
    private boolean checkCalculationIsSure() {
        boolean result = false;
        String userResult = mCalculationEdit.getText().toString().trim();
        if (userResult.equals(mVerification.value() + "")) {
            mErrorHint.setText("");
            mErrorHint.setVisibility(View.GONE);
            result = true;
        } else {
            mErrorHint.setVisibility(View.VISIBLE);
            mErrorHint.setText("计算结果错误!");
        }
        return result;
    }

    /**
     * Nothing is checked here; reset is reached only through the confirm button, and
     * checkSureIsCanUse disables that button whenever the challenge is wrong or a field is empty.
     */
    private void reset() {
        ResetPayPasswordLogic resetPayPasswordLogic = UserComponent.resetPayPasswordLogic();
        resetPayPasswordLogic.setParams(mPhone.getText().toString().trim(),mSmsCode.getText().toString().trim());
        resetPayPasswordLogic.execute(new ResetPayPasswordRestule(this));
    }

    /**
     * Handles the Boolean outcome of the reset request through the onError1 and onNext1 hooks of
     * ShowLoadingSubscriber.
     */
    private class ResetPayPasswordRestule extends ShowLoadingSubscriber<Boolean> {
        public ResetPayPasswordRestule(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // The failure dialog appends the exception message to the failure prefix and has no
            // click listener.
            showDialogMessage(TAG_RESET_FAILED + e.getMessage(), PayPasswordResetActivity.class.getName(), null);
        }

        @Override
        public void onNext1(Boolean t) {
            // On true, confirming the dialog opens the set-pay-password-by-login-password screen
            // and then finishes this one; false shows the bare failure prefix.
            if (t) {
                showDialogMessage(TAG_RESET_OK, PayPasswordResetActivity.class.getName(), new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override
                    public void clickSure() {
                        Navigator navigator = new Navigator();
                        navigator.navigateToSetPayPassWordByLoginPassword(PayPasswordResetActivity.this);
                        PayPasswordResetActivity.this.finish();
                    }
                });
            } else {
                showDialogMessage(TAG_RESET_FAILED, PayPasswordResetActivity.class.getName(), null);
            }
        }
    }

    /**
     * Each watcher sets its flag from the untrimmed text, so a field holding only spaces counts as
     * filled, while sendSms trims and rejects a blank phone. The phone and challenge watchers
     * update both buttons; the SMS code watcher updates only the confirm button, since sending a
     * code does not depend on it.
     */
    private void buttonIsCanUse() {
        mPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mPhoneIsFill = true;
                } else {
                    mPhoneIsFill = false;
                }
                checkSendSmsIsCanUse();
                checkSureIsCanUse();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mCalculationEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mCalculationEditIsFill = true;
                } else {
                    mCalculationEditIsFill = false;
                }
                checkSendSmsIsCanUse();
                checkSureIsCanUse();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSmsCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mSmsCodeIsFill = true;
                } else {
                    mSmsCodeIsFill = false;
                }
                checkSureIsCanUse();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void checkSendSmsIsCanUse() {
        // The non-short-circuit & always runs checkCalculationIsSure, so the hint refreshes even
        // when the phone is empty. The SMS code field is enabled and disabled together with the
        // send button, and the disable path also re-evaluates the confirm button.
        if (checkCalculationIsSure() & mPhoneIsFill) {
            Logger.debug(LOG_TAG,"checkCalculationIsSure()==true&mPhoneIsFill==true");
            setSendSmsButtonIsCanUse(true);
            mSmsCode.setEnabled(true);
        } else {
            Logger.debug(LOG_TAG,"checkCalculationIsSure()==%s||mPhoneIsFill==%s",checkCalculationIsSure(),mPhoneIsFill);
            mSmsCode.setEnabled(false);
            setSendSmsButtonIsCanUse(false);
            checkSureIsCanUse();
        }
    }

    /**
     * Example: correct answer, phone filled, code empty gives false and the disabled state; a
     * wrong answer disables the button regardless of the flags.
     */
    private void checkSureIsCanUse() {
        if (!checkCalculationIsSure()) {
            Logger.debug(LOG_TAG,"!checkCalculationIsSure()");
            setSureButtonIdCanUse(false);
        } else {
            if (mCalculationEditIsFill & mPhoneIsFill & mSmsCodeIsFill) {
                Logger.debug(LOG_TAG,"all == true");
                setSureButtonIdCanUse(true);
            } else {
                Logger.debug(LOG_TAG,"mCalculationEditIsFill=%s,mPhoneIsFill=%s,mSmsCodeIsFill=%s",mCalculationEditIsFill,mPhoneIsFill,mSmsCodeIsFill);
                setSureButtonIdCanUse(false);
            }
        }
    }

    /**
     * Enabled state and background always change together: the red drawable when usable, the
     * hui_se drawable otherwise; setSureButtonIdCanUse does the same for the long confirm button.
     */
    private void setSendSmsButtonIsCanUse(boolean isCanUse) {
        if (isCanUse) {
            mSendSms.setEnabled(true);
            mSendSms.setBackgroundResource(R.drawable.common_short_red_button_bg);
        } else {
            mSendSms.setEnabled(false);
            mSendSms.setBackgroundResource(R.drawable.common_short_hui_se_button_bg);
        }
    }

    private void setSureButtonIdCanUse(boolean isCanUse) {
        if (isCanUse) {
            mSure.setEnabled(true);
            mSure.setBackgroundResource(R.drawable.common_long_red_button_bg);
        } else {
            mSure.setEnabled(false);
            mSure.setBackgroundResource(R.drawable.common_long_hui_se_button_bg);
        }
    }
}
