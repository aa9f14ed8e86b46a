/*
 * Runs the forgotten-password screen. The user picks an area code, enters a phone number and
 * solves an arithmetic challenge to unlock sending an SMS code, then enters that code and a new
 * password twice and saves. onCreate builds three inner helpers that share the activity's views.
 * SmsCode reads the phone field and area-code view owned by UpdatePassWord, and UpdatePassWord's
 * save reads the SMS code back from SmsCode. A valid save is handed to FindPasswordLogic, whose
 * Boolean result reaches SetPassWordShowLoadingSubscriber. On success that subscriber confirms
 * with a dialog and moves the user to the login screen.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ServiceComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.logic.FindPasswordLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.SendSmsCodePresenter;
import com.syravel.welifeshop.presentation.view.ISendSmsCodeView;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.PasswordEncryptionTool;
import com.syravel.welifeshop.util.Verification;
import com.syravel.welifeshop.util.constant.StringConstant;
import com.syravel.welifeshop.util.view.InternationalPhoneView;

public class UserForGetActivity extends BaseActivity {

    /**
     * The helpers are held as activity fields so each can reach the others' views: save() reads
     * mSmsCode, and SmsCode reads mUpdatePassWord.
     */
    private UpdatePassWord mUpdatePassWord;
    private SmsCode mSmsCode;
    private CloseActivity mCloseActivity;

    /**
     * Builds an explicit intent with no extras; the caller starts it.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, UserForGetActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_user_forget);
        // UpdatePassWord is created first so the area-code view and phone field exist before any
        // SmsCode click handler reads them through mUpdatePassWord.
        mUpdatePassWord = new UpdatePassWord();
        mUpdatePassWord.init();
        mSmsCode = new SmsCode();
        mSmsCode.init();
        mCloseActivity = new CloseActivity();
        mCloseActivity.init();
    }

    /**
     * Wires the close icon to finish the activity without setting a result.
     */
    private class CloseActivity {
        private ImageView mClose;

        public void init() {
            mClose = findViewById(R.id.login_activity_user_forget_close);
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    private class UpdatePassWord {

        private RelativeLayout mInternationalPhoneCodeGroup;
        private InternationalPhoneView mInternationalPhoneView;

        private EditText mPhone;
        private EditText mNewPassWord;
        private EditText mSurePassWord;
        private Button mSave;

        /**
         * Adds the area-code view before looking up the form fields, then routes the save button
         * to the validation and submit path.
         */
        public void init() {
            addInternationalPhoneCodeView();
            mPhone = findViewById(R.id.login_activity_user_forget_phone);
            mNewPassWord = findViewById(R.id.login_activity_user_forget_new_password);
            mSurePassWord = findViewById(R.id.login_activity_user_forget_sure_password);
            mSave = findViewById(R.id.login_activity_user_forget_save);
            mSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }

                // Collects the phone number, the SMS code from the SmsCode helper and both
                // passwords. Each password is run through PasswordEncryptionTool.encryption before
                // the check, so the two entries are compared in encrypted form and only the
                // encrypted new password is sent.
                private void save() {
                    String mPhone = UpdatePassWord.this.mPhone.getText().toString().trim();
                    if (mSmsCode == null) {
                        ErrorHandler.toastLong(UserForGetActivity.this, "请先发送验证码");
                    } else {
                        String code = mSmsCode.getSmscode();
                        String password = PasswordEncryptionTool.encryption(UpdatePassWord.this.mNewPassWord.getText().toString().trim());
                        String surePassWord = PasswordEncryptionTool.encryption(UpdatePassWord.this.mSurePassWord.getText().toString().trim());
                        if (check(mPhone,code,password,surePassWord)){
                            FindPasswordLogic findPasswordLogic = UserComponent.findPasswordLogic();
                            // The area code is read again here; check has already rejected a null
                            // selection, so this call does not see null.
                            findPasswordLogic.setParamsByFindPassword(mPhone,code,password,mInternationalPhoneView.getSelectAreaCode().code);
                            // Runs asynchronously; success or failure arrives in
                            // SetPassWordShowLoadingSubscriber, not here.
                            findPasswordLogic.execute(new SetPassWordShowLoadingSubscriber(UserForGetActivity.this));
                        }

                    }
                }

                // Rules are tested in order and only the first failure is toasted. For example, an
                // empty code together with an empty phone shows just the code message.
                private boolean check(String mPhone,String code,String password,String surePassword) {
                    boolean result = false;
                    if (TextUtils.isEmpty(code)) {
                        ErrorHandler.toastLong(UserForGetActivity.this, "请填写验证码");
                    }else if (TextUtils.isEmpty(mPhone)) {
                        ErrorHandler.toastLong(UserForGetActivity.this, "请填写电话号码");
                    }else if (TextUtils.isEmpty(password)) {
                        ErrorHandler.toastLong(UserForGetActivity.this, "请填写修改密码");
                    }else if (!password.equals(surePassword)){
                        ErrorHandler.toastLong(UserForGetActivity.this, "2次填写的密码不一致");
                    }else if (mInternationalPhoneView.getSelectAreaCode() == null){
                        ErrorHandler.toastLong(UserForGetActivity.this, StringConstant.获取数据失败);
                    }else {
                        result = true;
                    }
                    return result;
                }
            });
        }

        /**
         * The InternationalPhoneView is built in code and its view is inserted into the
         * placeholder layout. Its getSelectAreaCode can return null, which both send and save
         * guard against.
         */
        private void addInternationalPhoneCodeView() {
            mInternationalPhoneCodeGroup = findViewById(R.id.login_activity_user_forget_phone_international_phone_view);
            mInternationalPhoneView = new InternationalPhoneView(UserForGetActivity.this);
            mInternationalPhoneCodeGroup.addView(mInternationalPhoneView.getView());
        }
    }


    /**
     * Acts as the presenter's view, so SendSmsCodePresenter reports outcomes back through
     * sendSmsCodeSuccess and failed.
     */
    private class SmsCode implements ISendSmsCodeView{

        private SendSmsCodePresenter mSmsCodePresenter;

        private EditText mEdCode;
        private TextView mSendCode;


        public  void init() {
            // The presenter wraps the SMS logic from ServiceComponent and is bound to this helper
            // before any send can be clicked.
            mSmsCodePresenter = new SendSmsCodePresenter(ServiceComponent.sendSmsCodeLogic());
            mSmsCodePresenter.setView(this);
            mEdCode = findViewById(R.id.login_activity_user_forget_ed_code);
            mSendCode = findViewById(R.id.login_activity_user_forget_send_sms);
            mSendCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSms();
                }
            });
            // The arithmetic challenge is generated once, when the screen is set up.
            bandCalculationResult();
        }

        private TextView mCalculationResultText;

        private EditText mCalculationResult;

        private Verification mVerification;
        /**
         * 设置验证码
         */
        private void bandCalculationResult() {
            mCalculationResultText = findViewById(R.id.login_activity_user_forget_calculation_text);
            mCalculationResult = findViewById(R.id.login_activity_user_forget_calculation);
            // gen() creates the challenge; toString() is what the user sees and value() is the
            // expected answer. It is not regenerated after a wrong answer or a successful send, so
            // the same answer stays valid while the screen is open.
            mVerification = new Verification();
            mVerification.gen();
            mCalculationResultText.setText(mVerification.toString());
        }

        private void sendSms() {
            // Sending needs a selected area code first, then a non-empty phone number and a
            // correct challenge answer.
            if (mUpdatePassWord.mInternationalPhoneView.getSelectAreaCode() == null) {
                showToastMessage(StringConstant.获取数据失败);
            }else {
                String phone = mUpdatePassWord.mPhone.getText().toString().trim();
                if (checkParams(phone)) {
                    mSmsCodePresenter.sendSmsByForGetPassword(phone,mUpdatePassWord.mInternationalPhoneView.getSelectAreaCode().code);
                }
            }
        }

        private boolean checkParams(String phone) {
            boolean b = false;
            if (TextUtils.isEmpty(phone)) {
                ErrorHandler.toastLong(UserForGetActivity.this, "请先填写手机号");
            }else if (!String.valueOf(mVerification.value()).equals(mCalculationResult.getText().toString().trim())) {
                ErrorHandler.toastLong(UserForGetActivity.this, "计算结果不正确");
            }else {
                b = true;
            }
            return b;
        }

        /**
         * Returns the trimmed SMS code field; an empty result makes save's check stop at its first
         * rule.
         */
        private String getSmscode() {
            return mEdCode.getText().toString().trim();
        }


        @Override
        public void sendSmsCodeSuccess() {
            // Only shows a toast; the send button stays active and can be tapped again.
            ErrorHandler.toastLong(UserForGetActivity.this,"验证短信发送成功");
        }

        @Override
        public void failed(String errorMessage) {
            // Shows whatever message the presenter passes on failure.
            ErrorHandler.toastLong(UserForGetActivity.this,errorMessage);
        }
    }



    /**
     * Receives the password-reset result, relying on ShowLoadingSubscriber for the loading
     * indicator while the request runs.
     */
    private class SetPassWordShowLoadingSubscriber extends ShowLoadingSubscriber<Boolean>{

        public SetPassWordShowLoadingSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Shows the throwable's message directly as the error toast.
            ErrorHandler.toastLong(UserForGetActivity.this,e.getMessage());
        }

        @Override
        public void onNext1(Boolean updateResult) {
            // A true result means the server accepted the reset; false is reported as a failed
            // change without leaving the screen.
            if (updateResult) {
                showDialogMessage("修改密码成功", new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override
                    public void clickSure() {
                        // Opens the login screen with no extra argument, then finishes so this
                        // screen is removed.
                        new Navigator().navigateToUserLogin(UserForGetActivity.this,null);
                        finish();
                    }
                });
            }else {
                ErrorHandler.toastLong(UserForGetActivity.this,"修改密码失败");
            }

        }
    }




}
