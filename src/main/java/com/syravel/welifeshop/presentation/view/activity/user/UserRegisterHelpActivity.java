/*
 * Registers a new account on behalf of the signed-in user, using the shared registration form.
 * onCreate fixes the reference to the current user's phone, shows the give field and starts an
 * asynchronous fetch of the behalf-registration params. While the give amount is typed, a watcher
 * shows the amount times the fetched multiple. Submission is refused until that fetch has
 * succeeded. It then sends the common fields with encrypted passwords, plus the current user's id,
 * the give amount and their phone.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.GetBehalfRegisterParamsLogic;
import com.syravel.welifeshop.domain.user.logic.UserRegisterLogic;
import com.syravel.welifeshop.domain.user.model.UserBehalfRegisterParamsModel;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.PasswordEncryptionTool;
import com.syravel.welifeshop.util.listener.EditViewNoInsertZero;

public class UserRegisterHelpActivity extends AbUserRegisterActivity_new {

    public static final String Tag = "UserRegisterHelpActivity";
    private UserBehalfRegisterParamsModel mUserBehalfRegisterParamsModel;
    private GetBehalfRegisterParamsLogic mBehalfRegisterParamsLogic = UserComponent.getBehalfRegisterParamsLogic();
    /**
     * Set to true only in onNext1, so a failed or still-pending fetch keeps submission blocked.
     */
    private boolean mGetParamsSuccess = false;

    public static Intent getCallingIntent(final Context context) {
        return new Intent(context, UserRegisterHelpActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitltHead("代为注册");
        setReference(UserSession.getInstance().getUserModel().getTelphone());
        setReferenceIsEn(false);
        setGiveMoudleIsShow(true);
        // The watcher recomputes the reward text on each change of the give field through
        // RatioConversion.
        mGive.addTextChangedListener(new editViewNoInsertZero());

        // Initial text showing a zero reward before any amount is entered.
        setExtension("奖励额度0推广额度");

        // The result arrives later in BehalfRegisterParamsSubscriber; until then the multiple is
        // unknown.
        getParams_2();
    }


    /**
     * 获取倍率
     */
    private void getParams_2() {
        mBehalfRegisterParamsLogic.execute(new BehalfRegisterParamsSubscriber(this));
    }


    @Override
    public void gotoVerificationActivity() {
        // Blocks registration with a toast if the params were never received.
        if (!mGetParamsSuccess) {
            ErrorHandler.toastShort(UserRegisterHelpActivity.this, "获取参数失败，无法注册");
            return;
        }
        // The trimmed SMS-code field is passed as the second common parameter.
        String phone = mSmsCode.getText().toString().trim();
        String cellphoneNumber = mMyselfPhone.getText().toString().trim();
        String username = getUserName();
        String password1 = getPassword();
        String password2 = getAgainPassword();
        String give = getGive();
        String countryCode = getPhoneCountryCode();

        UserRegisterLogic logic = UserComponent.userRegisterLogic();
        // Each password entry is encrypted separately before it reaches the register logic.
        logic.setCommonParams(cellphoneNumber, phone,
                PasswordEncryptionTool.encryption(password1),
                PasswordEncryptionTool.encryption(password2), username, countryCode);
        logic.setBehalfRegisterParams(UserSession.getInstance().getUserModel().getId(), give,
                UserSession.getInstance().getUserModel().getTelphone());
        logic.execute(new RegisterSubscriber(UserRegisterHelpActivity.this));
    }

    /********************************************跟推广信息有关的各种listener *************************************************************/
    private class editViewNoInsertZero extends EditViewNoInsertZero {

        @Override
        public void RatioConversion() {
            // An empty amount or missing params shows a zero reward. Otherwise the amount is
            // multiplied by the multiple: give 5 with a multiple of 3 shows 15.
            if (TextUtils.isEmpty(mGive.getText().toString().trim()) || mUserBehalfRegisterParamsModel == null) {
                setExtension("奖励额度0推广额度");
            } else {
                int num1 = Integer.valueOf(mGive.getText().toString().trim());
                int num2 = Integer.valueOf(mUserBehalfRegisterParamsModel.getSilverMultiple());
                mExtension.setText("奖励额度" + String.valueOf(num1 * num2) + "推广额度");
            }
        }
    }

    /************************************** 用户 自己个人获取 倍率 信息 Subscriber ****************************/

    private class BehalfRegisterParamsSubscriber extends ShowLoadingSubscriber<UserBehalfRegisterParamsModel> {

        public BehalfRegisterParamsSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            ErrorHandler.toastShort(UserRegisterHelpActivity.this, "获取参数失败，无法注册:" + e.getMessage());
        }

        /**
         * Stores the model that RatioConversion reads and unlocks submission.
         */
        @Override
        public void onNext1(UserBehalfRegisterParamsModel userBehalfRegisterParamsModel) {
            mGetParamsSuccess = true;
            mUserBehalfRegisterParamsModel = userBehalfRegisterParamsModel;
        }

        /**
         * Completion needs no action; the state is already set in onNext1.
         */
        @Override
        public void onCompleted1() {
        }
    }

}
