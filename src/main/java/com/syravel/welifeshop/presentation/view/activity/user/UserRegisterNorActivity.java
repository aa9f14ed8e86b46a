/*
 * Plain new-user registration on the shared form. Submission reads the form fields, encrypts both
 * password entries and adds the reference the user typed. It then runs the register logic, whose
 * result goes to RegisterSubscriber.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.logic.UserRegisterLogic;
import com.syravel.welifeshop.util.PasswordEncryptionTool;

public class UserRegisterNorActivity extends AbUserRegisterActivity_new {
    public static final String Tag = "UserRegisterNorActivity";

    public static Intent getCallingIntent(final Context context) {
        return new Intent(context, UserRegisterNorActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitltHead("新用户注册");
    }


    @Override
    public void gotoVerificationActivity() {
        String phone = mSmsCode.getText().toString().trim();
        String cellphoneNumber = mMyselfPhone.getText().toString().trim();
        String username = getUserName();
        String password1 = getPassword();
        String password2 = getAgainPassword();
        // The reference comes from the form, whereas both helper screens set it from the session
        // user's phone.
        String reference = getReference();
        String countryCode = getPhoneCountryCode();

        UserRegisterLogic logic = UserComponent.userRegisterLogic();
        logic.setCommonParams(cellphoneNumber, phone,
                PasswordEncryptionTool.encryption(password1), PasswordEncryptionTool.encryption(password2), username, countryCode);
        // The normal registration params carry only this typed reference.
        logic.setNorRegisterParams(reference);
        logic.execute(new RegisterSubscriber(UserRegisterNorActivity.this));

    }
}
