/*
 * Shows a form for changing the payment password, with a submit button that is enabled only while
 * every field is filled and the typed check value matches. onCreate builds Code, which generates
 * and shows the check value, then Pay, which finds the fields, fetches one ModifyPayPasswordLogic
 * and attaches the click listener. It then wires SureButtonIsCanUse's text watchers, which read
 * fields owned by both. Each watcher updates one flag and re-evaluates the button. A click still
 * re-runs the check value and field validation, including the password match that the watchers do
 * not test, before executing the logic.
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

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.logic.ModifyPayPasswordLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.Verification;

public class PayPasswordMgrActivity extends BaseTitleActivity {


    public static Intent getCallingIntent(Context context){
        Intent intent = new Intent(context, PayPasswordMgrActivity.class);
       return intent;
    }


    private Code mCode;
    private Pay mPay;
    /**
     * This is created with the activity but does nothing until setEditViewWacth runs in onCreate,
     * because it reaches into mPay and mCode.
     */
    private SureButtonIsCanUse mSureButtonIsCanUse = new SureButtonIsCanUse();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_pay_password_mgr);
        setTitleName("修改支付密码");
        setLineIsShow(false);
        mCode = new Code();
        mPay = new Pay();
        // This call must follow both constructors, because the watchers attach to EditTexts held
        // by mPay and mCode, which are null before this point.
        mSureButtonIsCanUse.setEditViewWacth();
    }

    @Override
    protected void onDestroy() {
        // The logic is fetched in Pay's constructor, so it exists whether or not a submit ever
        // happened. It is released before super.onDestroy().
        mPay.mModifyPayPasswordLogic.unsubscribe();
        super.onDestroy();
    }



    private class Pay{
        private EditText mPhone;
        private EditText mOldPassword;
        private EditText mNewPassword;
        private EditText mAgainNewPassword;
        private Button mSetPayPassWord;
        private ModifyPayPasswordLogic mModifyPayPasswordLogic;

        public Pay(){
            // One logic instance serves every click. Each valid submit resets its params and
            // executes it again with a new subscriber.
            mModifyPayPasswordLogic = UserComponent.modifyPayPasswordLogic();

            mPhone = (EditText) findViewById(R.id.login_activity_pay_password_phone);
            mOldPassword = (EditText) findViewById(R.id.login_activity_pay_password_old_password);
            mNewPassword = (EditText) findViewById(R.id.login_activity_pay_password_new_password);
            mAgainNewPassword = (EditText) findViewById(R.id.login_activity_pay_password_again_new_password);
            mSetPayPassWord = (Button) findViewById(R.id.login_activity_pay_password_set_password);
            setPayPassWord();
        }


        public void setPayPassWord(){
            mSetPayPassWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = mPhone.getText().toString();
                    String oldPassword = mOldPassword.getText().toString();
                    String newPassword = mNewPassword.getText().toString();
                    String againNewPassword = mAgainNewPassword.getText().toString();

                    // checkVer here shows no toast on a mismatch, so a wrong check value returns
                    // silently. The only feedback is mErrorHint, set by the code-field watcher.
                    // The && skips the field checks in that case.
                    if(mCode.checkVer() && check(phone,oldPassword,newPassword,againNewPassword)){
                        mModifyPayPasswordLogic.setParams(newPassword,phone,oldPassword);
                        // The anonymous subscriber handles the Boolean result. True toasts success
                        // and closes the screen, false toasts failure and keeps the form, and an
                        // error appends the exception message to the failure toast.
                        mModifyPayPasswordLogic.execute(new ShowLoadingSubscriber<Boolean>(PayPasswordMgrActivity.this) {
                            @Override
                            public void onCompleted1() {

                            }

                            @Override
                            public void onError1(Throwable e) {
                                ErrorHandler.toastShort(PayPasswordMgrActivity.this,"修改支付密码失败！"+e.getMessage());
                            }

                            @Override
                            public void onNext1(Boolean t) {
                                if(t){
                                    ErrorHandler.toastShort(PayPasswordMgrActivity.this,"修改支付密码成功！");
                                    finish();
                                }else{
                                    ErrorHandler.toastShort(PayPasswordMgrActivity.this,"修改支付密码失败！");
                                }
                            }
                        });
                    }
                }
            });
        }

        /**
         * This is the only place the two new-password entries are compared. The button gating
         * checks only that both are non-empty, so a mismatch is reported on click. Checks stop at
         * the first failure, and values are not trimmed.
         */
        private boolean check(String phone,String oldPassword,String newPassword,String againNewPassword){
            if(TextUtils.isEmpty(phone)){
                ErrorHandler.toastShort(PayPasswordMgrActivity.this,"手机号不能为空");
                return false;
            }
            if(TextUtils.isEmpty(oldPassword)){
                ErrorHandler.toastShort(PayPasswordMgrActivity.this,"旧支付密码不能为空");
                return false;
            }
            if(TextUtils.isEmpty(newPassword)){
                ErrorHandler.toastShort(PayPasswordMgrActivity.this,"新支付密码不能为空");
                return false;
            }
            if(TextUtils.isEmpty(againNewPassword)){
                ErrorHandler.toastShort(PayPasswordMgrActivity.this,"确认密码不能为空");
                return false;
            }
            if(!newPassword.equals(againNewPassword)){
                ErrorHandler.toastShort(PayPasswordMgrActivity.this,"二次输入支付密码不一样");
                return false;
            }
            return true;
        }
    }

    private class Code{
        private EditText mCodeEd;
        private TextView mCodeText;
        Verification mVerification;

        public Code(){
            mCodeEd = (EditText) findViewById(R.id.login_activity_pay_password_code_ed);
            mCodeText = (TextView) findViewById(R.id.login_activity_pay_password_code_text);
            bandVer();
        }
        private void bandVer(){
            mVerification = new Verification();
            mVerification.gen();
            mCodeText.setText(mVerification.toString());
        }

        /**
         * This comparison has no side effects, so the watcher can call it on every keystroke. The
         * input is trimmed before it is compared with String.valueOf(value()), so " 12 " matches
         * "12".
         */
        protected boolean checkVer(){
            String inputVerificatio = mCodeEd.getText().toString().trim();
            if(String.valueOf(mVerification.value()).equals(inputVerificatio)){
               return true;
            }else{
                return false;
            }
        }
    }

    /**
     * Tracks one filled flag per watched field. The flags start false and change only inside the
     * watchers, so the button state reflects the latest edit of each field.
     */
    private class SureButtonIsCanUse{
        private boolean mPhoneIsFill;
        private boolean mOldPasswordIsFill;
        private boolean mNewPasswordIsFill;
        private boolean mAgainNewPasswordIsFill;
        private boolean mCodeEdIsFill;
        private TextView mErrorHint;

        private void setEditViewWacth(){
            mErrorHint = (TextView) findViewById(R.id.login_activity_pay_password_set_error_hint);

            mPay.mPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // s holds the field's full text after the change, so deleting the last
                    // character sets the flag back to false.
                    if(!TextUtils.isEmpty(s.toString())){
                        mPhoneIsFill = true;
                    }else{
                        mPhoneIsFill = false;
                    }
                    checkSureIsCanUse();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mPay.mOldPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(!TextUtils.isEmpty(s.toString())){
                        mOldPasswordIsFill = true;
                    }else{
                        mOldPasswordIsFill = false;
                    }
                    checkSureIsCanUse();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mPay.mNewPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(!TextUtils.isEmpty(s.toString())){
                        mNewPasswordIsFill = true;
                    }else{
                        mNewPasswordIsFill = false;
                    }
                    checkSureIsCanUse();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mPay.mAgainNewPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(!TextUtils.isEmpty(s.toString())){
                        mAgainNewPasswordIsFill = true;
                    }else{
                        mAgainNewPasswordIsFill = false;
                    }
                    checkSureIsCanUse();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mCode.mCodeEd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The hint follows the match on every edit, including partial input. With an
                    // expected "12", typing "1" shows the hint and typing the "2" hides it.
                    if(mCode.checkVer()){
                        mErrorHint.setVisibility(View.GONE);
                        mErrorHint.setText("");
                    }
                    else{
                        mErrorHint.setVisibility(View.VISIBLE);
                        mErrorHint.setText("计算结果不正确");
                    }
                    // The code flag needs both non-empty text and a match, so only a correct
                    // answer, not just any input, counts toward enabling the button.
                    if(!TextUtils.isEmpty(s.toString()) && mCode.checkVer()){
                        mCodeEdIsFill = true;
                    }else{
                        mCodeEdIsFill = false;
                    }
                    checkSureIsCanUse();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        private void checkSureIsCanUse(){
            // The non-short-circuit & gives the same result as && for these booleans. All five
            // flags must be true; for example, four filled fields plus a wrong check value keep
            // the button disabled.
            if(mPhoneIsFill & mOldPasswordIsFill & mNewPasswordIsFill & mAgainNewPasswordIsFill
                    & mCodeEdIsFill){
                // The enabled state is paired with common_long_red_button_bg and the disabled
                // state with common_long_hui_se_button_bg, so each branch changes both the
                // background and the enabled flag together.
                mPay.mSetPayPassWord.setBackgroundResource(R.drawable.common_long_red_button_bg);
                mPay.mSetPayPassWord.setEnabled(true);
            }else{
                mPay.mSetPayPassWord.setEnabled(false);
                mPay.mSetPayPassWord.setBackgroundResource(R.drawable.common_long_hui_se_button_bg);
            }
        }
    }
}
