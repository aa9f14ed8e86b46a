/*
 * Shows a form for setting the initial payment password, guarded by a generated check value the
 * user must type back. onCreate builds Code first, which generates the value and displays it, then
 * Pay, which finds the input fields and attaches the submit listener. On click, Pay asks Code to
 * verify the typed value, then validates the four form fields. If both pass, it hands the new
 * password, phone and old password to a SetPayPasswordLogic run with a loading subscriber.
 * onDestroy unsubscribes the last logic that was started.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.logic.SetPayPasswordLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.Verification;

public class PayPasswordActivity extends BaseTitleActivity {


    /**
     * Builds an explicit Intent with no extras, so the screen opens with an empty form and a newly
     * generated check value.
     */
    public static Intent getCallingIntent(Context context){
        Intent intent = new Intent(context, PayPasswordActivity.class);
       return intent;
    }


    private Code mCode;
    private Pay mPay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_pay_password);
        setTitleName("初始化支付密码");
        // Code must exist before any click, because the listener that Pay installs calls
        // mCode.checkVer(). Both constructors call findViewById, so they must run after
        // setContentView.
        mCode = new Code();
        mPay = new Pay();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the logic from the most recent valid click is unsubscribed; earlier instances were
        // overwritten in the field.
        mPay.unSubscriber();
    }

    /**
     * Owns the four form fields and the submit button. The logic field stays null until a click
     * passes both checks.
     */
    private class Pay{
        private EditText mPhone;
        private EditText mOldPassword;
        private EditText mNewPassword;
        private EditText mAgainNewPassword;
        private Button mSetPayPassWord;
        private SetPayPasswordLogic mSetPayPasswordLogic;

        public Pay(){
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

                    // The && short-circuits: when the typed check value is wrong, Code has already
                    // shown its toast and the field checks are skipped, so a click shows at most
                    // one error toast.
                    if(mCode.checkVer() && check(phone,oldPassword,newPassword,againNewPassword)){
                        // A new logic instance is fetched on every valid click and replaces the
                        // previous one, which is why unSubscriber can only reach the latest.
                        mSetPayPasswordLogic = UserComponent.getSetPayPasswordLogic();
                        // The argument order is new password, phone, old password, which differs
                        // from the order of the form fields.
                        mSetPayPasswordLogic.setParams(newPassword,phone,oldPassword);
                        mSetPayPasswordLogic.execute(new SetPayPassWordSubscriber(PayPasswordActivity.this));
                    }
                }
            });
        }
        class  SetPayPassWordSubscriber extends ShowLoadingSubscriber<Boolean>{

            public SetPayPassWordSubscriber(Context context) {
                super(context);
            }

            @Override
            public void onCompleted1() {

            }

            @Override
            public void onError1(Throwable e) {
                ErrorHandler.toastShort(PayPasswordActivity.this,"修改支付密码失败！"+e.getMessage());
            }

            @Override
            public void onNext1(Boolean t) {
                // A true result means success, so the screen toasts and closes. False keeps the
                // form open with a failure toast so the user can retry.
                if(t){
                    ErrorHandler.toastShort(PayPasswordActivity.this,"修改支付密码成功！");
                    finish();
                }else{
                    ErrorHandler.toastShort(PayPasswordActivity.this,"修改支付密码失败！");
                }
            }
        }

        public void unSubscriber(){
            // This is null until some click has passed validation, since the logic is only created
            // in the click handler.
            if(mSetPayPasswordLogic!=null){
                mSetPayPasswordLogic.unsubscribe();
            }
        }

        /**
         * Checks run in form order and stop at the first failure; for example, an empty phone with
         * mismatched passwords reports only the phone. Values are not trimmed, so a field of
         * spaces counts as filled and the two passwords must match exactly.
         */
        private boolean check(String phone,String oldPassword,String newPassword,String againNewPassword){
            if(TextUtils.isEmpty(phone)){
                ErrorHandler.toastShort(PayPasswordActivity.this,"手机号不能为空");
                return false;
            }
            if(TextUtils.isEmpty(oldPassword)){
                ErrorHandler.toastShort(PayPasswordActivity.this,"之前密码不能为空");
                return false;
            }
            if(TextUtils.isEmpty(newPassword)){
                ErrorHandler.toastShort(PayPasswordActivity.this,"支付密码不能为空");
                return false;
            }
            if(TextUtils.isEmpty(againNewPassword)){
                ErrorHandler.toastShort(PayPasswordActivity.this,"确认密码不能为空");
                return false;
            }
            if(!newPassword.equals(againNewPassword)){
                ErrorHandler.toastShort(PayPasswordActivity.this,"二次输入支付密码不一样");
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
        /**
         * Generates the challenge once per activity instance. It is not regenerated after a wrong
         * answer, so the same value stays expected for the life of the screen.
         */
        private void bandVer(){
            mVerification = new Verification();
            mVerification.gen();
            mCodeText.setText(mVerification.toString());
        }

        protected boolean checkVer(){
            String inputVerificatio = mCodeEd.getText().toString().trim();
            // The input is trimmed and compared as text with String.valueOf(value()). If that text
            // is "12", typing " 12 " passes but "012" fails.
            if(String.valueOf(mVerification.value()).equals(inputVerificatio)){
               return true;
            }else{
                ErrorHandler.toastShort(PayPasswordActivity.this,"计算结果不正确！");
                return false;
            }
        }
    }

}
