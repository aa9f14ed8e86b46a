/*
 * Runs the final step of registration: the user enters a phone number and SMS code, and the
 * activity submits the registration using the name, passwords and country code carried in the
 * intent extras. onCreate builds SendSmsM, which requests the SMS code and holds the code field,
 * and RegisterM, which holds the phone field and the confirm button. Whichever getCallingIntentby*
 * factory starts the screen sets the "type" extra. That extra picks which register path the
 * confirm button takes. After a successful registration, the inner Login class signs in with the
 * same username and password from the extras and opens the main page.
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
import com.syravel.welifeshop.component.ServiceComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.UserRegisterLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.SendSmsCodePresenter;
import com.syravel.welifeshop.presentation.presenter.user.UserLoginPresenter;
import com.syravel.welifeshop.presentation.view.ISendSmsCodeView;
import com.syravel.welifeshop.presentation.view.UserLoginView;
import com.syravel.welifeshop.presentation.view.activity.BaseLoginAndRegisterActivity;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.PasswordEncryptionTool;

/**
 * 注册页面
 */
public class UserRegisterVerificationActivity extends BaseLoginAndRegisterActivity {
    /**
     * RegisterM owns the phone field, which SendSmsM reads when the get-code button is clicked.
     */
    private RegisterM mRegisterM;
    private SendSmsM mSendSmsM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before either init call, because both look up their views with
        // findViewById.
        setContentView(R.layout.login_activity_register_verification);
        mTitle.setText("新用户注册");
        mSendSmsM = new SendSmsM();
        mSendSmsM.init();
        mRegisterM = new RegisterM();
        mRegisterM.init();
    }

    /**
     * Adapts this activity to UserLoginView so that a successful registration can be followed by a
     * sign-in.
     */
    private class Login implements UserLoginView {
        private final UserLoginPresenter mUserLoginPresenter;

        private Login() {
            mUserLoginPresenter = new UserLoginPresenter(UserComponent.getUserLoginLogic());
        }

        public void login(String userName, String password) {
            // The view is attached on each login call, just before loginByUserName runs.
            mUserLoginPresenter.setView(this, UserRegisterVerificationActivity.this);
            mUserLoginPresenter.loginByUserName(userName, password);
        }

        @Override
        public void hasLogined() {
            // After a successful login, the screen opens the main page and finishes, so pressing
            // back does not return to this screen.
            getNavigator().navigateToMainPage(UserRegisterVerificationActivity.this);
            finish();
        }


        @Override
        public void showError(String message) {
            ErrorHandler.toastShort(UserRegisterVerificationActivity.this, message);
        }


        @Override
        public void checkOutLoginSmsCode() {
        }

        @Override
        public Context context() {
            return UserRegisterVerificationActivity.this;
        }
    }

    private class RegisterM {
        public EditText mUserPhone;
        public Button mSuer;
        /**
         * One Login is created with each RegisterM, so onCreate creates its presenter.
         */
        private Login mLogin = new Login();

        public void init() {
            mUserPhone = (EditText) findViewById(R.id.login_activity_register_verification_phone);
            mSuer = (Button) findViewById(R.id.login_activity_register_verification_sure);
            mSuer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sure();
                }
            });
        }

        public void sure() {
            // The "type" extra holds the Tag given to a factory. For example,
            // getCallingIntentbyHelp(ctx, "UserRegisterHelpActivity", ...) routes to helpRegister.
            // A value that matches none of the three names makes the click do nothing.
            String tyep = getIntent().getStringExtra("type");
            if (tyep.equals("UserRegisterNorActivity")) {
                norRegister();
            } else if (tyep.equals("UserRegisterShareActivity")) {
                shareRegister();
            } else if (tyep.equals("UserRegisterHelpActivity")) {
                helpRegister();
            }

        }

        /**
         * The phone comes from the field without trimming, unlike the SMS request, which trims it.
         * The code comes from SendSmsM. Everything else comes from the extras. Only
         * getCallingIntentbyNor writes the mReference extra.
         */
        private void norRegister() {
            String protocol = getIntent().getStringExtra("protocol");
            String VerificationCode = mSendSmsM.getCode();
            String Phone = mUserPhone.getText().toString();
            String name = getIntent().getStringExtra("username");
            String Password = getIntent().getStringExtra("password");
            String countryCode = getIntent().getStringExtra("countryCode");
            String AgainPassword = getIntent().getStringExtra("repeatPassword");
            String mReference = getIntent().getStringExtra("mReference");
//直接注册
            UserRegisterLogic userRegisterLogic = UserComponent.userRegisterLogic();
            // The extras carry the raw passwords. Only the copies passed to the logic are
            // processed, and the raw ones are reused for login after success.
            userRegisterLogic.setCommonParams(Phone, VerificationCode, PasswordEncryptionTool.encryption(Password),
                    PasswordEncryptionTool.encryption(AgainPassword), name, countryCode);
            userRegisterLogic.setNorRegisterParams(mReference);
            userRegisterLogic.execute(new RegisterSubscriber(UserRegisterVerificationActivity.this));
        }

        private void shareRegister() {
            String protocol = getIntent().getStringExtra("protocol");
            String VerificationCode = mSendSmsM.getCode();
            String Phone = mUserPhone.getText().toString();
            String name = getIntent().getStringExtra("username");
            String Password = getIntent().getStringExtra("password");
            String countryCode = getIntent().getStringExtra("countryCode");
            String AgainPassword = getIntent().getStringExtra("repeatPassword");

//直接注册
            UserRegisterLogic userRegisterLogic = UserComponent.userRegisterLogic();
            userRegisterLogic.setCommonParams(Phone, VerificationCode, PasswordEncryptionTool.encryption(Password),
                    PasswordEncryptionTool.encryption(AgainPassword), name, countryCode);
            // On this path, the share parameter is the session user's telephone.
            userRegisterLogic.setShareRegisterParams(UserSession.getInstance().getUserModel().getTelphone());
            userRegisterLogic.execute(new RegisterSubscriber(UserRegisterVerificationActivity.this));
        }

        /**
         * Only getCallingIntentbyHelp writes the "give" extra that this path reads.
         */
        private void helpRegister() {
            String protocol = getIntent().getStringExtra("protocol");
            String VerificationCode = mSendSmsM.getCode();
            String Phone = mUserPhone.getText().toString();
            String name = getIntent().getStringExtra("username");
            String Password = getIntent().getStringExtra("password");
            String AgainPassword = getIntent().getStringExtra("repeatPassword");
            String give = getIntent().getStringExtra("give");
            String countryCode = getIntent().getStringExtra("countryCode");
//直接注册
            UserRegisterLogic userRegisterLogic = UserComponent.userRegisterLogic();
            userRegisterLogic.setCommonParams(Phone, VerificationCode, PasswordEncryptionTool.encryption(Password),
                    PasswordEncryptionTool.encryption(AgainPassword), name, countryCode);
            // The behalf parameters are the session user's id, the give extra and the session
            // user's telephone, in that order.
            userRegisterLogic.setBehalfRegisterParams(UserSession.getInstance().getUserModel().getId(), give, UserSession.getInstance().getUserModel().getTelphone());
            userRegisterLogic.execute(new RegisterSubscriber(UserRegisterVerificationActivity.this));
        }

        /**
         * Receives the Boolean result of UserRegisterLogic through ShowLoadingSubscriber's
         * suffixed callbacks.
         */
        private class RegisterSubscriber extends ShowLoadingSubscriber<Boolean> {
            public RegisterSubscriber(Context context) {
                super(context);
            }

            @Override
            public void onCompleted1() {

            }

            @Override
            public void onError1(Throwable e) {
                // A failed call shows the throwable's message as a toast and does not start a
                // login.
                UserRegisterVerificationActivity.this.showToastMessage(e.getMessage());
            }

            @Override
            public void onNext1(Boolean registerIsSucess) {
                // A true result starts the login. A false result only shows a failure toast, and
                // the user stays on this screen.
                if (registerIsSucess) {
                    UserRegisterVerificationActivity.this.showToastMessage("注册成功，现在为你登录！");
                    // The login uses the raw username and password extras, not the processed
                    // values that were sent for registration.
                    mLogin.login(getIntent().getStringExtra("username"), getIntent().getStringExtra("password"));

                } else {
                    ErrorHandler.toastShort(UserRegisterVerificationActivity.this, "注册失败！");
                }
            }


        }
    }

    /**
     * Implements ISendSmsCodeView so that SendSmsCodePresenter can report the outcome of the SMS
     * request back through toasts.
     */
    private class SendSmsM implements ISendSmsCodeView {
        private TextView mGetCode;
        private EditText mCode;
        private SendSmsCodePresenter mSendSmsCodePresenter;

        public SendSmsM() {
            mSendSmsCodePresenter = new SendSmsCodePresenter(ServiceComponent.sendSmsCodeLogic());
        }

        public void init() {
            // The view is attached before the listener is set, so the presenter has a view before
            // any click can trigger a send.
            mSendSmsCodePresenter.setView(this);
            mGetCode = (TextView) findViewById(R.id.login_activity_register_verification_getCode);
            mCode = (EditText) findViewById(R.id.login_activity_register_verification_ver);
            mGetCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone number is trimmed before sending, so input made only of spaces
                    // counts as empty.
                    String phon = mRegisterM.mUserPhone.getText().toString().trim();
                    Send(phon);
                }
            });
        }

        public String getCode() {
            return mCode.getText().toString();
        }

        public void Send(String mCountryPhone) {
            // An empty phone shows a prompt toast and sends no request.
            if (TextUtils.isEmpty(mCountryPhone)) {
                ErrorHandler.toastShort(UserRegisterVerificationActivity.this, "请填写手机号");
                return;
            }
            // All three factories write the "countryCode" extra, so the SMS request and the
            // registration use the same country code.
            String mCountryCode = getIntent().getStringExtra("countryCode");
            mSendSmsCodePresenter.sendSmsByForRegister(mCountryPhone, mCountryCode);

        }

        @Override
        public void sendSmsCodeSuccess() {
            ErrorHandler.toastShort(UserRegisterVerificationActivity.this, "验证短信发送成功");
        }

        @Override
        public void failed(String errorMessage) {
            ErrorHandler.toastShort(UserRegisterVerificationActivity.this, errorMessage);
        }
    }

    /**
     * Each factory stores the given Tag as "type" along with the shared extras. This one also adds
     * mReference, which norRegister needs.
     */
    public static Intent getCallingIntentbyNor(Context context, String Tag, String protocol, String mReference, String username, String password, String repeatPassword, String countryCode) {
        Intent intent = new Intent(context, UserRegisterVerificationActivity.class);
        intent.putExtra("type", Tag);
        intent.putExtra("protocol", protocol);
        intent.putExtra("mReference", mReference);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        intent.putExtra("repeatPassword", repeatPassword);
        intent.putExtra("countryCode", countryCode);

        return intent;
    }

    /**
     * Sets neither mReference nor give, because shareRegister takes its extra parameter from the
     * session.
     */
    public static Intent getCallingIntentbyShare(Context context, String Tag, String protocol, String username, String password, String repeatPassword, String countryCode) {
        Intent intent = new Intent(context, UserRegisterVerificationActivity.class);
        intent.putExtra("type", Tag);
        intent.putExtra("protocol", protocol);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("repeatPassword", repeatPassword);
        return intent;
    }

    /**
     * Adds the "give" extra, which helpRegister passes into setBehalfRegisterParams.
     */
    public static Intent getCallingIntentbyHelp(Context context, String Tag, String protocol, String username, String password, String repeatPassword, String give, String countryCode) {
        Intent intent = new Intent(context, UserRegisterVerificationActivity.class);
        intent.putExtra("type", Tag);
        intent.putExtra("protocol", protocol);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        intent.putExtra("repeatPassword", repeatPassword);
        intent.putExtra("give", give);
        intent.putExtra("countryCode", countryCode);
        return intent;
    }
}
