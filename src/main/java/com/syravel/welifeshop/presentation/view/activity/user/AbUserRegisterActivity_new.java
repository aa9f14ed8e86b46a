/*
 * Abstract registration screen that binds the form, lets a presenter fill and check it, requires
 * the user-protocol box and then hands off to the subclass's gotoVerificationActivity. When the
 * calculation-answer field loses focus, the typed answer is compared with the presenter's expected
 * value. If it matches and a phone number is present, a registration SMS code is requested with
 * the chosen country code. RegisterSubscriber lets subclasses react to a registration result: on
 * success it logs in with the typed user name and password through Login, which opens the main
 * page and finishes this activity.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ServiceComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.AbUserRegisterActivityPresenter;
import com.syravel.welifeshop.presentation.presenter.SendSmsCodePresenter;
import com.syravel.welifeshop.presentation.presenter.user.UserLoginPresenter;
import com.syravel.welifeshop.presentation.view.IAbUserRegisterActivitView;
import com.syravel.welifeshop.presentation.view.ISendSmsCodeView;
import com.syravel.welifeshop.presentation.view.UserLoginView;
import com.syravel.welifeshop.presentation.view.activity.BaseLoginAndRegisterActivity;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.view.InternationalPhoneView;
import com.syravel.welifeshop.util.view.MyWebView;

public abstract class AbUserRegisterActivity_new extends BaseLoginAndRegisterActivity
        implements IAbUserRegisterActivitView, View.OnClickListener {
    protected TextView mExtension;
    private TextView mCalculationText;
    private TextView mShowAgreement;
    private EditText mCalculationResult;
    private EditText mAgainPassword;
    private EditText mPassword;
    private EditText mReference;
    protected EditText mUserName;
    protected EditText mGive;
    private CheckBox mIsAgree;
    private Button mSure;
    protected EditText mMyselfPhone;
    private AbUserRegisterActivityPresenter mPresenter;
    /**
     * Toast shown when the form passes the presenter's checks but the protocol box is unticked.
     */
    private final static String HINT_NO_PROTOCOL = "请先同意协议";
    protected EditText mSmsCode;
    private InternationalPhoneView mInternationalPhoneView;
    private RelativeLayout mInternationalPhoneCodeGroup;
    
    /**
     * Public, so other classes can show the same wrong-answer message.
     */
    public final static String HINT_VER_CODE_NO = "计算结果不正确";
    private static final String HINT_PONE_NULL = "请填写手机号，再填写计算结果";
    private static final String HINT_SMS_SEND_SUCCESS = "发送短信成功";
    /**赠送积分模块**/
    private View mGiveMoudle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register_new02);
        // The presenter is created before init binds the views, and bandVer runs only after init,
        // so any view method it calls there finds its fields set.
        mPresenter = new AbUserRegisterActivityPresenter(this);
        init();
        mPresenter.bandVer();
        setListener();
    }
    
    /**
     * mTitle comes from the base activity; subclasses call this to set the heading text.
     */
    public void setTitltHead(String head) {
        mTitle.setText(head);
    }
    
    private void init() {
        mReference = (EditText) findViewById(R.id.login_activity_register_new02_phone);
        mUserName = (EditText) findViewById(R.id.login_activity_register_new02_user_name);
        mGive = (EditText) findViewById(R.id.login_activity_register_new02_give);
        mExtension = (TextView) findViewById(R.id.login_activity_register_new02_extension);
        mCalculationText = (TextView) findViewById(R.id.login_activity_register_new02_calculation_text);
        mCalculationResult = (EditText) findViewById(R.id.login_activity_register_new02_calculation_result);
        mPassword = (EditText) findViewById(R.id.login_activity_register_new02_password);
        mAgainPassword = (EditText) findViewById(R.id.login_activity_register_new02_again_password);
        mIsAgree = (CheckBox) findViewById(R.id.login_activity_register_new02_check);
        mShowAgreement = (TextView) findViewById(R.id.login_activity_register_new02_show_agreement);
        mSure = (Button) findViewById(R.id.login_activity_register_new02_sure);
        mGiveMoudle = findViewById(R.id.login_activity_register_new02_give_moudle);
        mMyselfPhone = (EditText) findViewById(R.id.login_activity_register_new02_myself_phone);
        mSmsCode = (EditText) findViewById(R.id.login_activity_register_new02_sms_code);
        // When an account is already logged in, mReference is prefilled with that account's
        // register number.
        if (UserSession.getInstance().logined()) {
            mReference
                    .setText(UserSession.getInstance().getUserModel().getRegisterNumber());
        }
        addInternationalPhoneCodeView();
    }
    
    private void addInternationalPhoneCodeView() {
        mInternationalPhoneCodeGroup = (RelativeLayout) findViewById(R.id.login_activity_register_new02_international_phone_view);
        this.mInternationalPhoneView = new InternationalPhoneView(this);
        // The area-code picker builds its own view inside the placeholder group;
        // getPhoneCountryCode reads its selection later.
        mInternationalPhoneCodeGroup.addView(mInternationalPhoneView.getView());
    }
    
    private void setListener() {
        mShowAgreement.setOnClickListener(this);
        mSure.setOnClickListener(this);
        // Only the calculation field has a focus listener, so the SMS request is sent when that
        // field loses focus, not from a button.
        mCalculationResult.setOnFocusChangeListener(new SmsCodeEdittextFocusChange());
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_activity_register_new02_show_agreement:
                showRegisterExplain();
                break;
            case R.id.login_activity_register_new02_sure:
                // checkParams runs first, and the protocol box is checked only after it passes, so
                // field errors appear before the agreement hint.
                if (mPresenter.checkParams()) {
                    //还需要判断是否同意用户协议
                    if (!getIsAgree()) {
                        ErrorHandler.toastShort(this, HINT_NO_PROTOCOL);
                        return;
                    }
                    //校验验证码成功之后进入手机验证页面
                    gotoVerificationActivity();
                }
                break;
            default:
                break;
        }
        
    }
    
    private void showRegisterExplain() {
        DialogTool tool = new DialogTool(this);
        View explainContext = LayoutInflater.from(this).inflate(
                R.layout.login_layout_register_new02_agreement, null);
        // The web view is placed inside a container found in the inflated agreement layout,
        // filling the width and wrapping the height.
        ViewGroup group = (ViewGroup) explainContext
                .findViewById(R.id.additional_activity_ad_video_play_context);
        MyWebView app_explain_context_myWebView = new MyWebView();
        app_explain_context_myWebView.initWebView(
                "http://app.shop.example/login/protocol.html", this, true,
                5);
        group.addView(app_explain_context_myWebView.getView(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Dialog dialog = DialogTool.getViewDialog(this, explainContext);
        // The dialog is built with the inflated layout as its content, then sized through
        // DialogTool.DialogSize.
        DialogTool.DialogSize(this, dialog, 1.0, 0.8);
    }
    
    @Override
    public String getReference() {
        // Like the other text getters here, this trims surrounding whitespace, so "  abc " is read
        // as "abc".
        return mReference.getText().toString().trim();
    }
    
    @Override
    public void setReference(String content) {
        mReference.setText(content);
    }
    
    @Override
    public String getUserName() {
        return mUserName.getText().toString().trim();
    }
    
    @Override
    public String getGive() {
        return mGive.getText().toString().trim();
    }
    
    @Override
    public void setExtension(String content) {
        mExtension.setText(content);
        
    }
    
    @Override
    public void setCalculationText(String content) {
        mCalculationText.setText(content);
        
    }
    
    @Override
    public String getCalculationResult() {
        return mCalculationResult.getText().toString().trim();
    }
    
    @Override
    public String getPassword() {
        return mPassword.getText().toString().trim();
    }
    
    @Override
    public String getAgainPassword() {
        return mAgainPassword.getText().toString().trim();
    }
    
    @Override
    public boolean getIsAgree() {
        return mIsAgree.isChecked();
    }
    
    @Override
    public int getReferenceSize() {
        // Counts the raw text, spaces included, unlike getReference, which trims.
        return mReference.length();
    }
    
    @Override
    public void setSureText(String suretext) {
        this.mSure.setText(suretext);
        
    }
    
    @Override
    public void setReferenceIsEn(boolean b) {
        this.mReference.setEnabled(b);
    }
    
    protected class RegisterSubscriber extends ShowLoadingSubscriber<Boolean> {
        /**
         * Each subscriber gets its own Login helper, used only after a successful registration.
         */
        private Login mLogin =  new Login();
        public RegisterSubscriber(Context context) {
            super(context);
        }
        
        @Override
        public void onCompleted1() {
        }
        
        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }
        
        @Override
        public void onNext1(Boolean t) {
            // Logs in with the untrimmed user name and password, while the getters used elsewhere
            // trim. A value typed with spaces is therefore sent with its spaces here.
            if (t) {
                showToastMessage("注册成功，现在为你登录！");
                String username = mUserName.getText().toString();
                String password = mPassword.getText().toString();
                mLogin.login(username, password);
            } else {
                ErrorHandler.toastShort(AbUserRegisterActivity_new.this, "注册失败！");
            }
        }
    }
    
    /** 输入验证码焦点改变监听listener **/
    private class SmsCodeEdittextFocusChange implements View.OnFocusChangeListener {
        
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Acts only when focus leaves the field; gaining focus does nothing.
            if (!hasFocus) {// 失去焦点
                if (checkCalculationResult()) {
                    checkPhoneIsNullAndsendSms();
                }
            }
        }
        
        private boolean checkCalculationResult() {
            boolean result;
            // equals is called on the presenter's expected value and compared with the trimmed
            // input, so an expected "7" matches a typed " 7 ".
            if (mPresenter.getVerCalculationResult()
                    .equals(mCalculationResult.getText().toString().trim())) {
                result = true;
            } else {
                ErrorHandler.toastShort(AbUserRegisterActivity_new.this, HINT_VER_CODE_NO);
                result = false;
            }
            return result;
        }
        
        private void checkPhoneIsNullAndsendSms() {
            checkPhoneISNull();
            
        }
        
        private void checkPhoneISNull() {
            // The phone is read untrimmed, so a field holding only spaces passes the emptiness
            // check and is sent.
            String phone = mMyselfPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ErrorHandler.toastShort(AbUserRegisterActivity_new.this, HINT_PONE_NULL);
            } else {
                sendSms(phone);
            }
        }
        
        private void sendSms(String phone) {
            // Each time focus leaves with a correct answer and a phone number, a new presenter and
            // result view are built and another request is sent.
            SendSmsCodePresenter mSendSms = new SendSmsCodePresenter(
                    ServiceComponent.sendSmsCodeLogic());
            mSendSms.setView(new SendSmsCodeResult());
            // The country code comes from the area picker, defaulting to "86" as in
            // getPhoneCountryCode.
            mSendSms.sendSmsByForRegister(phone, getPhoneCountryCode());
        }
        
        private class SendSmsCodeResult implements ISendSmsCodeView {
            
            @Override
            public void sendSmsCodeSuccess() {
                ErrorHandler.toastShort(AbUserRegisterActivity_new.this, HINT_SMS_SEND_SUCCESS);
            }
            
            @Override
            public void failed(String errorMessage) {
                ErrorHandler.toastShort(AbUserRegisterActivity_new.this, errorMessage);
                
            }
            
        }
        
    }
    
    private class Login implements UserLoginView {
        private final UserLoginPresenter mUserLoginPresenter = new UserLoginPresenter(
                UserComponent.getUserLoginLogic());

        public void login(String loginName, String loginPass) {
            // The view and activity are attached right before each login request so that results
            // come back to this helper.
            mUserLoginPresenter.setView(this, AbUserRegisterActivity_new.this);
            mUserLoginPresenter.loginByUserName(loginName, loginPass);
        }
        
        @Override
        public void hasLogined() {
            getNavigator().navigateToMainPage(AbUserRegisterActivity_new.this);
            // Finishing after navigating removes the registration screen from the back stack.
            finish();
        }
        
        @Override
        public void showError(String error) {
            ErrorHandler.toastShort(AbUserRegisterActivity_new.this, error);
        }

		@Override
		public Context context() {
			return AbUserRegisterActivity_new.this;
		}

        @Override
        public void checkOutLoginSmsCode() {
        }
        
    }

    @Override
    public String getPhoneCountryCode() {
        // Falls back to "86" when no area is selected; otherwise it returns the selected area's
        // code.
        return mInternationalPhoneView.getSelectAreaCode() == null ? "86" 
                : mInternationalPhoneView.getSelectAreaCode().code;
    }
    
    @Override
    public void setGiveMoudleIsShow(boolean isShow) {
        if (isShow) {
            mGiveMoudle.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the module's layout space, unlike INVISIBLE.
            mGiveMoudle.setVisibility(View.GONE);
        }
    }

    /**
     * Called once the presenter's checks pass and the protocol box is ticked; subclasses choose
     * the next screen.
     */
    public abstract void gotoVerificationActivity();
}
