/*
 * A second behalf-registration screen that skips the give amount and the params fetch. onCreate
 * fixes the reference to the signed-in user's phone. Submission sends the common fields with
 * encrypted passwords plus share params carrying that same phone, and the result is handled by
 * RegisterSubscriber.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.UserRegisterLogic;
import com.syravel.welifeshop.util.PasswordEncryptionTool;

public class UserRegisterHelpActivity_new extends AbUserRegisterActivity_new {

    public static final String Tag = "UserRegisterShareActivity";

    public static Intent getCallingIntent(final Context context) {
        return new Intent(context, UserRegisterHelpActivity_new.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setReferenceIsEn(false);
        setReference(UserSession.getInstance().getUserModel().getTelphone());
        setTitltHead("代为注册");
    }

    @Override
    public void gotoVerificationActivity() {
        // The trimmed SMS-code field is passed as the second common parameter.
        String phone = mSmsCode.getText().toString().trim();
        String myselfPhone = mMyselfPhone.getText().toString().trim();
        String userName = getUserName();
        String password1 = getPassword();
        String password2 = getAgainPassword();
        String countryCode = getPhoneCountryCode();

        UserRegisterLogic logic = UserComponent.userRegisterLogic();
        logic.setCommonParams(myselfPhone, phone, PasswordEncryptionTool.encryption(password1),
                PasswordEncryptionTool.encryption(password2), userName, countryCode);
        // The only extra registration field is the session user's phone.
        logic.setShareRegisterParams(UserSession.getInstance().getUserModel().getTelphone());
        logic.execute(new RegisterSubscriber(UserRegisterHelpActivity_new.this));

    }
}
