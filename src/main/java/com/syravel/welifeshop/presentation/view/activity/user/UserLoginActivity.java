/*
 * Shows a login screen with two modes, username or phone, toggled by two checkboxes that also swap
 * the background and prefill the account field from values the presenter keeps locally.
 * getCallingIntent parks an optional success listener in a static field, and onCreate moves it
 * into this instance and checks its age. onCreate then links the presenter and restores the saved
 * password, mode and account. Login clicks pass through onClick to a no-double-click listener,
 * which reads the fields and asks the presenter to log in by username or by phone. The presenter
 * answers through UserLoginView methods such as hasLogined, which either runs the captured
 * listener or opens the main page.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.my_common.entity.CheckOutLoginSmsCodeEntity;
import com.syravel.welifeshop.domain.common.logic.CheckoutLoginSmsCodeLogic;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.user.UserLoginPresenter;
import com.syravel.welifeshop.presentation.view.NoDoubleClickListener;
import com.syravel.welifeshop.presentation.view.UserLoginView;
import com.syravel.welifeshop.presentation.view.activity.BaseLoginAndRegisterActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.update.AppInfoTool;
import com.syravel.welifeshop.presentation.view.dialog.EditDialog;

import moon.android.util.logging.Logger;

/**
 * UserLoginActivity登陆界面的view实现层
 */
public class UserLoginActivity extends BaseLoginAndRegisterActivity implements UserLoginView {
    /**
     * Maximum age of a registered listener, measured from getCallingIntent to onCreate: 1500 ms.
     */
    private static final long DURATION_LISTENER_INVALID_MILLIS = 1500L;
    @Bind(R.id.usr_et_remember_password)
    CheckBox mCheckRememberPassword;
    @Bind(R.id.activity_usr_user_login__version_code)
    TextView mVersionCode;
    @Bind(R.id.usr_et_username)
    EditText mUsername;

    // 登陆页面背景
    @Bind(R.id.login_activity_user_login_bg)
    LinearLayout mLoginGroup;

    // 用户名登陆
    @Bind(R.id.activity_usr_user_login_check_username_login)
    CheckBox mUserNameLogin;

    @Bind(R.id.usr_et_password)
    EditText mPassword;

    @Bind(R.id.usr_btn_login)
    Button mLogin;

    @Bind(R.id.usr_btn_find_password)
    TextView mFindPassword;

    // 手机号码登陆
    @Bind(R.id.activity_usr_user_login_check_phone_login)
    CheckBox mCheckPhoneLogin;
    private final String LOG_TAG = "UserLoginActivity";

    // 外部注册的监听，在登陆成功后响应
    private static LoginSucessListener sLoginSucessListener;
    /**
     * Instance copy of the static listener, taken once in onCreate and cleared after it fires.
     */
    private LoginSucessListener mListener;
    private String mLocalSaveUserName;
    private String mLocalSavePhone;
    /**
     * Set only when a non-null listener is registered. While it is still 0, the elapsed time is
     * the whole epoch in milliseconds, far above 1500, so no listener counts as valid.
     */
    private static long sListenerLastModified = 0L;
    /**
     * Computed once in onCreate, so a slow login after that does not expire the listener.
     */
    private boolean mIsListenerValid = false;
    /**
     * The presenter gets its view in onCreate and is destroyed in onStop.
     */
    private final UserLoginPresenter mUserLoginPresenter = new UserLoginPresenter(UserComponent.getUserLoginLogic());

    /**
     * 跳转到UserLoginActivity Activity的方法
     *
     * @param listener 当值非空的时候,且存在的时间不超过DURATION_LISTENER_INVALID_MILLIS，
     *                 登陆成功后回调listener.onLoginSuccess()，否则跳转到主页
     */
    public static Intent getCallingIntent(Context context, LoginSucessListener listener) {
        // A null listener clears the static slot so an earlier caller's listener is not reused.
        // The timestamp is left unchanged.
        if (listener != null) {
            sLoginSucessListener = listener;
            sListenerLastModified = System.currentTimeMillis();
        } else {
            sLoginSucessListener = null;
        }
        // The intent carries no extras; the listener reaches the new activity only through the
        // static field.
        return new Intent(context, UserLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_usr_user_login);

        ButterKnife.bind(this);

        // Validity is checked before the listener is copied. For example, a listener registered at
        // t and read at t+2000 is kept in mListener but marked invalid.
        mIsListenerValid = isListenerValid();
        mListener = sLoginSucessListener;
        // Clearing the slot stops a later launch without a fresh registration from picking up this
        // listener.
        sLoginSucessListener = null;

        mUserLoginPresenter.setView(this, this);

        initViews();

        bandVersionCode();

        // Runs after ButterKnife.bind, because it writes into the bound fields and selects the
        // login mode.
        getSharedPreferencesInfo();
    }

    private void initViews() {
        mTitle.setText(getString(R.string.usr_btn_login));
        mRight.setText(getString(R.string.usr_text_register));
        // mTitle and mRight are inherited title-bar views; the right one opens normal
        // registration.
        mRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View v) {
                new Navigator().navigateToUserRegisterNor(UserLoginActivity.this.context());
            }
        });

        // 用户名登陆的显示
        mUserNameLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckUserNameLogin(mLocalSaveUserName);
            }
        });
        mCheckPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckPhoneLogin(mLocalSavePhone);
            }
        });
    }

    private void bandVersionCode() {
        mVersionCode.setText("版本号：" + AppInfoTool.getVersion(this));
    }

    /**
     * 获取存在sharedpreferences中的登陆信息
     */
    private void getSharedPreferencesInfo() {
        // Three stored values are read; the stored type string alone decides which mode is shown.
        mLocalSaveUserName = mUserLoginPresenter.getLocalName();
        String localLoginType = mUserLoginPresenter.getLocalLoginType();
        mLocalSavePhone = mUserLoginPresenter.getLocalUserPhone();
        saveLocalPasswordAndSetIsSelectSavePassword();

        // TextUtils.isEmpty also covers null, so a missing type falls back to username mode with a
        // blank field.
        if (TextUtils.isEmpty(localLoginType)) {
            Logger.debug(LOG_TAG, "第一次登陆，没有保存登录信息");
            CheckUserNameLogin(""); // 默认的方式
        } else {
            // 选择之前登陆的方式
            Logger.debug(LOG_TAG, "第二次登陆，读取最后一次登录成功的登录信息,用户名:%s,登录类型:%s", mLocalSaveUserName, localLoginType);
            // Any stored type other than "username" or "phone" selects neither mode here, leaving
            // the checkboxes as the layout set them.
            if (localLoginType.equals("username")) {
                Logger.debug(LOG_TAG, "选择用户名登录");
                CheckUserNameLogin(mLocalSaveUserName);
            } else if (localLoginType.equals("phone")) {
                Logger.debug(LOG_TAG, "选择电话号码登录");
                CheckPhoneLogin(mLocalSavePhone);
            }
        }
    }

    /**
     * Fills the password field from storage; the remember checkbox is checked only when the stored
     * password is non-empty.
     */
    private void saveLocalPasswordAndSetIsSelectSavePassword() {
        String password = mUserLoginPresenter.getLocalSaveLoginPassword();
        mPassword.setText(password);

        if (TextUtils.isEmpty(password)) {
            mCheckRememberPassword.setChecked(false);
        } else {
            mCheckRememberPassword.setChecked(true);
        }
    }

    /**
     * This method and CheckPhoneLogin each set both checkboxes, so exactly one is checked
     * afterwards, which isUserNameLogin relies on. The two text colours are swapped to match.
     */
    private void CheckUserNameLogin(String localSaveUserName) {
        mUsername.setText(localSaveUserName);

        mUserNameLogin.setChecked(true);
        mCheckPhoneLogin.setChecked(false);

        mUserNameLogin.setTextColor(Color.parseColor("#ff3636"));
        mCheckPhoneLogin.setTextColor(Color.parseColor("#000000"));

        mLoginGroup.setBackgroundResource(R.drawable.activity_usr_user_login_username_login_bg);
    }

    private void CheckPhoneLogin(String localSavePhone) {
        mUsername.setText(localSavePhone);

        mUserNameLogin.setChecked(false);
        mCheckPhoneLogin.setChecked(true);

        mUserNameLogin.setTextColor(Color.parseColor("#000000"));
        mCheckPhoneLogin.setTextColor(Color.parseColor("#ff3636"));

        mLoginGroup.setBackgroundResource(R.drawable.activity_usr_user_login_phone_login_bg);
    }

    /**
     * One listener serves both the login button and the find-password view and tells them apart by
     * view id.
     */
    private NoDoubleClickListener mNoDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(final View v) {
            int id = v.getId();
            if (id == R.id.usr_btn_login) {
                String username = mUsername.getText().toString();
                String password = mPassword.getText().toString();

                // The remember flag goes to the presenter before the login call, so it is already
                // set when the login result is handled.
                mUserLoginPresenter.setIsSavePassword(mCheckRememberPassword.isChecked());

                // Only the username checkbox is read; any state where it is unchecked logs in by
                // phone.
                if (isUserNameLogin()) { // 采用用户名登陆
                    Logger.debug(LOG_TAG, "用户名登录ing");
                    mUserLoginPresenter.loginByUserName(username, password);
                } else { // 采用电话登陆
                    Logger.debug(LOG_TAG, "电话号号码登录ing");
                    mUserLoginPresenter.loginByPhone(username, password);
                }
            } else if (id == R.id.usr_btn_find_password) {
                new Navigator().navigateToForGet(UserLoginActivity.this.context());
            }
        }

        /**
         * 用户名登陆还是采用电话号码登陆
         *
         * @return true 用户名登陆,否则电话号码登陆
         */
        private boolean isUserNameLogin() {
            boolean isUserNameLogin = mUserNameLogin.isChecked();
            return isUserNameLogin;
        }
    };

    /**
     * Called by the generated binder's debounced listeners for both views.
     */
    @OnClick({R.id.usr_btn_login, R.id.usr_btn_find_password})
    void onClick(final View v) {
        mNoDoubleClickListener.onNoDoubleClick(v);
    }

    /**
     * The listener runs only if one was captured and was fresh at onCreate. It is nulled before
     * finish so it fires at most once; otherwise the main page opens.
     */
    @Override
    public void hasLogined() {
        if (mListener != null && mIsListenerValid) {
            mListener.onLoginSuccess();
            mListener = null;
            finish();
        } else {
            Logger.info(LOG_TAG, "Login callback is null or invalid!");
            getNavigator().navigateToMainPage(this);
            finish();
        }
    }

    @Override
    public void showError(final String message) {
        showToastMessage(message);
    }

    @Override
    public Context context() {
        return this;
    }

    /**
     * Clears the static slot again, dropping any listener registered after this instance read it.
     */
    @Override
    protected void onStop() {
        super.onStop();

        mUserLoginPresenter.destroy();
        sLoginSucessListener = null;
    }

    /**
     * Example: registered at 10000, now 11600, elapsed 1600 > 1500 gives false. An elapsed time of
     * exactly 1500 still counts as valid.
     */
    private boolean isListenerValid() {
        long nowMillis = System.currentTimeMillis();
        long timePass = nowMillis - sListenerLastModified;
        if (timePass > DURATION_LISTENER_INVALID_MILLIS) {
            Logger.warn(LOG_TAG, "Listener expired, currentMillis[%d] - sListenerLastModified[%d]", nowMillis,
                    sListenerLastModified);
            return false;
        } else {
            return true;
        }
    }

    public interface LoginSucessListener {
        void onLoginSuccess();
    }

    @Override
    public void checkOutLoginSmsCode() {
        final EditDialog editDialog = new EditDialog();
        editDialog.setLayoutMode(2);
        editDialog.setMySureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckoutLoginSmsCodeLogic loginSmsCodeLogic = CommonComponent.CheckoutLoginSmsCodeLogic();
                loginSmsCodeLogic.setParams(editDialog.getInputData(), UserSession.getInstance().getUserModel().getPhone());
                loginSmsCodeLogic.execute(new CheckoutLoginSmsCodeListener(UserLoginActivity.this));
            }
        });
        editDialog.setTitleAndMessage("提示", "请输入短信验证码");
        editDialog.show(getSupportFragmentManager(), "UserLoginActivity");
    }


    /**
     * Errors are shown as a toast; a successful entity is handed to the presenter to finish the
     * login.
     */
    private class CheckoutLoginSmsCodeListener extends ShowLoadingSubscriber<CheckOutLoginSmsCodeEntity> {

        public CheckoutLoginSmsCodeListener(Context context) {
            super(context);
        }


        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(CheckOutLoginSmsCodeEntity checkOutLoginSmsCodeEntity) {
            mUserLoginPresenter.checkLoginCodeSuccess(checkOutLoginSmsCodeEntity);
        }
    }

}
