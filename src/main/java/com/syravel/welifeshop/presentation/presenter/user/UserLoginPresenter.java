/*
 * Runs the login flow. Each login method stores the entered name or phone, the password and the
 * login type in fields, then passes them to UserLoginLogic together with two device identifiers
 * and the app version code, and executes it with a LoginSubscriber. When a result arrives, an
 * empty ApiTokenManagerImpl.sToken sends the view to SMS code verification, and that path finishes
 * in checkLoginCodeSuccess. Otherwise the session is marked logged in and the login details are
 * written through SharedPreferencesTool. setView must run before any login or getLocal* call,
 * because mUserLoginView and mContext are read there.
 */
package com.syravel.welifeshop.presentation.presenter.user;

import android.content.Context;
import android.text.TextUtils;

import com.syravel.welifeshop.component.ApiRequestParamsManagerImpl;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.data.my_common.entity.CheckOutLoginSmsCodeEntity;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.UserLoginLogic;
import com.syravel.welifeshop.domain.user.model.UserModel;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.UserLoginView;
import com.syravel.welifeshop.util.GetPhoneOnlyIDTool;
import com.syravel.welifeshop.util.GetPhoneOnlyIDTool_old;
import com.syravel.welifeshop.util.SharedPreferencesTool;

import moon.android.util.logging.Logger;

/**
 * 处于Public Abstract Logic Presentation（面向概念的逻辑呈现）层的逻辑，具有以下职责：
 * <p>
 * 1.初始化Logic所处理的模型（Model）对象，模型（Model）可以通过其他数据源获得。
 * 2.初始化要呈现到用户界面（UI）的数据，并传递到UI以供用户访问。
 * 3.还负责处理用户界面（UI）产生的动作，比如响应用户交互（点击事件），并决定如何处理这些交互。
 */
public class UserLoginPresenter {
    private final String LOG_TAG = "UserLoginPresenter";
    private final UserLoginLogic mUserLoginLogic;
    private UserLoginView mUserLoginView;
    private Context mContext;

    /**
     * These fields keep the values of the latest attempt so that later callbacks, which receive
     * only a UserModel or an SMS entity, can still save them.
     */
    private String mLoginName;
    private String mLoginPhone;
    private String mLoginType;
    private String mLoginPassword;
    /**
     * Starts as false, so the stored password is overwritten with "" unless
     * setIsSavePassword(true) is called before a login succeeds.
     */
    private boolean mIsSavePassword = false;
    /**
     * These two values are stored under the LoginType key. Saving compares only against
     * "username", so any other type, including "phone", is saved as a phone login.
     */
    public final static String  SharedPreferences_Value_UserName_Login = "username";
    public final static String  SharedPreferences_Value_Phone_Login = "phone";
    public final static String SharedPreferences_KEY_UserName = "UserName";
    public final static String SharedPreferences_KEY_Phone = "Phone";
    public final static String SharedPreferences_KEY_Login_Type = "LoginType" ;
    public final static String SharedPreferences_KEY_Login_Password = "LoginPassword";

    public UserLoginPresenter(UserLoginLogic userLoginLogic) {
        mUserLoginLogic = userLoginLogic;
    }

    /**
     * The context given here is used for every SharedPreferencesTool read and write, and the view
     * receives all login outcomes.
     */
    public void setView(UserLoginView userLoginView,Context context) {
        mUserLoginView = userLoginView;
        mContext = context;
    }

    /**
     * The flag is read only when a login succeeds, so it must be set before that moment for the
     * password to be stored.
     */
    public void setIsSavePassword(boolean isSavePassword){
        mIsSavePassword = isSavePassword;
    }
    /* 通过用户名进行登录*/
    public void loginByUserName(String userLoginName , String userLoginPassword){
        mLoginName = userLoginName;
        mLoginType = SharedPreferences_Value_UserName_Login;
        mLoginPassword = userLoginPassword;
        // Argument order is account, password, login type, the ID from GetPhoneOnlyIDTool_old, the
        // app version code, then the ID from GetPhoneOnlyIDTool.
        mUserLoginLogic.setParams(userLoginName,userLoginPassword,mLoginType,
                GetPhoneOnlyIDTool_old.getPhoneOnlyID(),
                new ApiRequestParamsManagerImpl().getAppVersionCode(),
                GetPhoneOnlyIDTool.getPhoneOnlyID());
        // The subscriber gets the view's own context, not mContext.
        mUserLoginLogic.execute(new LoginSubscriber(mUserLoginView.context()));
    }
    /* 通过手机号码进行登录*/
    public void loginByPhone(String userLoginPhone, String userLoginPassword){
        // mLoginName keeps any value from an earlier username login, but the phone path saves only
        // mLoginPhone, so that value is not written.
        mLoginPhone = userLoginPhone;
        mLoginType = SharedPreferences_Value_Phone_Login;
        mLoginPassword = userLoginPassword;
        mUserLoginLogic.setParams(userLoginPhone,userLoginPassword,mLoginType,
                GetPhoneOnlyIDTool_old.getPhoneOnlyID(),
                new ApiRequestParamsManagerImpl().getAppVersionCode(),
                GetPhoneOnlyIDTool.getPhoneOnlyID());
        mUserLoginLogic.execute(new LoginSubscriber(mUserLoginView.context()));
    }
    /* 取消登录Logic的订阅 */
    public void destroy() {
        mUserLoginLogic.unsubscribe();
    }

    /**
     * Completes a login that needed an SMS code. It sets the shared static token from the entity
     * and marks the session, then saves and notifies the view the same way a direct success does.
     */
    public void checkLoginCodeSuccess(CheckOutLoginSmsCodeEntity checkOutLoginSmsCodeEntity){
        ApiTokenManagerImpl.sToken = checkOutLoginSmsCodeEntity.token;
        UserSession.getInstance().setLogin(true);
        saveUserNameAndPhoneAndPassword();
        mUserLoginView.hasLogined();
    }

    /**
     * An inner class, so its callbacks can read the presenter's view and the fields set by the
     * login method.
     */
    private class LoginSubscriber extends ShowLoadingSubscriber<UserModel> {
        @Override
        public void onCompleted1() {

        }
        public LoginSubscriber(Context context){
            super(context);
        }
        @Override
        public void onError1(Throwable e) {
            // The throwable's message goes to the view unchanged and may be null.
            mUserLoginView.showError(e.getMessage());
            Logger.warn(LOG_TAG, "Message[%s] - info:%s", e.getMessage(), e.toString());
        }

        @Override
        public void onNext1(UserModel userModel) {
            // TextUtils.isEmpty treats null as empty. A missing token therefore means the login is
            // not complete and SMS verification is required.
            if (TextUtils.isEmpty(ApiTokenManagerImpl.sToken)) {
                mUserLoginView.checkOutLoginSmsCode();
            } else {
                UserSession.getInstance().setLogin(true);
                // The session is marked logged in even when userModel is null. Saving and
                // hasLogined happen only for a non-null model.
                if (userModel != null) {
                    saveUserNameAndPhoneAndPassword(); // 保存用户名，保存类型
                    mUserLoginView.hasLogined();
                }
            }
        }
    }

    /* 保存登录类型、密码以及用户名或电话号码*/
    private void saveUserNameAndPhoneAndPassword(){
        SharedPreferencesTool.setParam(mContext,SharedPreferences_KEY_Login_Type,mLoginType);
        saveLoginPassword();
        // mLoginType is set by both login methods. For example, loginByPhone(p, pw) stores type
        // "phone" and writes p under the Phone key, and the UserName key keeps its old value.
        if(mLoginType.equals(SharedPreferences_Value_UserName_Login)){
            saveUserNameLoginInfo();
        }else {
            savePhoneLoginInfo();
        }
    }

    /**
     * Writing "" when saving is off replaces any password kept from an earlier login, instead of
     * leaving it in place.
     */
    private void saveLoginPassword(){
        if(mIsSavePassword){
            SharedPreferencesTool.setParam(mContext,SharedPreferences_KEY_Login_Password,mLoginPassword);
        }else {
            SharedPreferencesTool.setParam(mContext,SharedPreferences_KEY_Login_Password,"");
        }
    }

    private void saveUserNameLoginInfo(){
        Logger.debug(LOG_TAG,"用户名登录成功，保存登录名称%s类型%s",mLoginName,mLoginType);
        SharedPreferencesTool.setParam(mContext,SharedPreferences_KEY_UserName,mLoginName);
    }

    private void savePhoneLoginInfo(){
        Logger.debug(LOG_TAG,"用户名登录成功，保存电话号码%s类型%s",mLoginPhone,mLoginType);
        SharedPreferencesTool.setParam(mContext,SharedPreferences_KEY_Phone,mLoginPhone);
    }
    /*获取存储的用户名*/
    public String getLocalName(){
        // Each getter passes "" as the default, so a key that was never saved reads back as an
        // empty string.
        return (String) SharedPreferencesTool.getParam(mContext,SharedPreferences_KEY_UserName,"");
    }
    /*获取存储的电话号码*/
    public String getLocalUserPhone(){
        return (String) SharedPreferencesTool.getParam(mContext,SharedPreferences_KEY_Phone,"");
    }
    /*获取存储的登录类型*/
    public String getLocalLoginType(){
        return (String) SharedPreferencesTool.getParam(mContext,SharedPreferences_KEY_Login_Type,"");
    }
    /*获取保存的密码*/
    public String getLocalSaveLoginPassword(){
        return (String) SharedPreferencesTool.getParam(mContext,SharedPreferences_KEY_Login_Password,"");
    }
}
