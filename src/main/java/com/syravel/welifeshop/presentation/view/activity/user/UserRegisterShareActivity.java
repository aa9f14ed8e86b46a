/*
 * Shows the share-registration form with the logged-in user's register number set as the
 * reference, and sends the registration from this screen. Its gotoVerificationActivity override
 * builds the request from the form fields and the session's register number.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.UserRegisterLogic;
import com.syravel.welifeshop.util.PasswordEncryptionTool;

public class UserRegisterShareActivity extends AbUserRegisterActivity_new {
    public static final String Tag = "UserRegisterShareActivity";


    /**
     * 打开分享注册页面
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, UserRegisterShareActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setReferenceIsEn(false);
        // The reference shown here is the same session value that gotoVerificationActivity sends
        // as the share parameter, so both always match the current session user.
        setReference(UserSession.getInstance().getUserModel().getRegisterNumber());
        setTitltHead("我的分享页");
    }

    @Override
    public void gotoVerificationActivity() {
        // The SMS code and phone are trimmed, but the name and passwords go to the logic exactly
        // as the getters return them.
        String VerificationCode = mSmsCode.getText().toString().trim();
        String Phone = mMyselfPhone.getText().toString().trim();
        String name = getUserName();
        String Password = getPassword();
        String AgainPassword = getAgainPassword();
        String countryCode = getPhoneCountryCode();
//直接注册
        UserRegisterLogic userRegisterLogic = UserComponent.userRegisterLogic();
        // Both password entries pass through PasswordEncryptionTool here, so the logic receives
        // the processed strings rather than the typed text.
        userRegisterLogic.setCommonParams(Phone, VerificationCode, PasswordEncryptionTool.encryption(Password),
                PasswordEncryptionTool.encryption(AgainPassword), name, countryCode);
        userRegisterLogic.setShareRegisterParams(UserSession.getInstance().getUserModel().getRegisterNumber());
        // The outcome is handled by a RegisterSubscriber bound to this activity.
        userRegisterLogic.execute(new RegisterSubscriber(this));
    }

}
