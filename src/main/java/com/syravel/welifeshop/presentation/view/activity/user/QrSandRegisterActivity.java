/*
 * Registration screen that takes a referrer value from its launching intent, hands it to the
 * inherited registration form, and submits registration with it.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.logic.UserRegisterLogic;
import com.syravel.welifeshop.util.PasswordEncryptionTool;

public class QrSandRegisterActivity extends AbUserRegisterActivity_new {
    public static final String Tag = "QrSandRegisterActivity";

    /**
     * The reference travels under the "num" extra, the same key onCreate reads back.
     */
    public static Intent getCallingIntent(Context context, String reference) {
        Intent intent = new Intent(context, QrSandRegisterActivity.class);
        intent.putExtra("num", reference);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setReferenceIsEn(false);
        setReference(getIntent().getStringExtra("num"));
        setTitltHead("新用户注册");
    }

    /**
     * Builds and runs the registration request here: both passwords pass through
     * PasswordEncryptionTool before sending, the intent's reference goes through
     * setNorRegisterParams, and RegisterSubscriber receives the result.
     */
    @Override
    public void gotoVerificationActivity() {
        String smsCode = mSmsCode.getText().toString().trim();
        String phone = mMyselfPhone.getText().toString().trim();
        String userName = getUserName();
        String password = getPassword();
        String againPassword = getAgainPassword();
        String reference = getReference();
        String mobileAreaCode = getPhoneCountryCode();

        UserRegisterLogic userRegisterLogic = UserComponent.userRegisterLogic();
        userRegisterLogic.setCommonParams(phone, smsCode, PasswordEncryptionTool.encryption(password), PasswordEncryptionTool.encryption(againPassword), userName, mobileAreaCode);
        userRegisterLogic.setNorRegisterParams(reference);
        userRegisterLogic.execute(new RegisterSubscriber(this));
    }
}
