/*
 * Collects bank details, an amount, the pay password and an SMS code, then submits a small-change
 * withdrawal. One click listener sends the confirm button to sure() and the SMS button to
 * sendSms(). sure() copies the field text into SmallChangeGetCashParams, and checkParamsBySure
 * reports the first empty field in a fixed order. SmallChangeGetCashLogic runs only when every
 * field is filled. A true result shows a dialog; confirming it sets the refresh flag for the
 * small-change info screen and closes this one. The minimum and notice extras only shape the text
 * shown, and no amount limits are checked in this file.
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
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.domain.common.logic.SmallChangeMgr;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.NumberTool;
import com.syravel.welifeshop.util.constant.StringConstant;

public class SmallChangeGetCashActivity extends BaseTitleActivity {

    private EditText mCityName;//城市名称
    private EditText mBank;//银行名称
    private EditText mBankName;//开户行
    private EditText mBankPeopleName;//开户人
    private EditText mBankNumber;//卡号
    private EditText mMoney; //提现金额
    private EditText mPayPassword; //支付密码

    /**
     * Shows the withdrawNotice extra exactly as passed in.
     */
    private TextView mMaxGetCash;
    private EditText mGetCashSms;
    private Button mClickSendSms;
    private TextView mPhoneHintInfo;

    private Button mSure;

    /**
     * minGetCash only fills the amount hint, and withdrawNotice fills the notice text view.
     */
    public static Intent getCallingIntent(Context context, String maxGetCash,String minGetCash,String withdrawNotice) {
        Intent intent = new Intent(context, SmallChangeGetCashActivity.class);
        intent.putExtra("maxGetCash", maxGetCash);
        intent.putExtra("minGetCash", minGetCash);
        intent.putExtra("withdrawNotice", withdrawNotice);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_small_change_get_cash);
        setTitleName("余额提现");
        bindViews();
        setListener();
    }

    private void bindViews() {
        mCityName = (EditText) findViewById(R.id.user_activity_small_change_get_cash_city_name);
        mBank = (EditText) findViewById(R.id.user_activity_small_change_get_cash_bank);
        mClickSendSms = (Button) findViewById(R.id.user_activity_small_change_get_cash_click_send_sms);
        mPhoneHintInfo = (TextView) findViewById(R.id.user_activity_small_change_get_cash_phone_info);
        mBankName = (EditText) findViewById(R.id.user_activity_small_change_get_cash_bank_name);
        mBankPeopleName = (EditText) findViewById(R.id.user_activity_small_change_get_cash_bank_people_name);
        mBankNumber = (EditText) findViewById(R.id.user_activity_small_change_get_cash_bank_number);
        mMoney = (EditText) findViewById(R.id.user_activity_small_change_get_cash_money);

        mMoney.setHint(String.format(StringConstant.最小提现金额,getIntent().getStringExtra("minGetCash")));

        mPayPassword = (EditText) findViewById(R.id.user_activity_small_change_get_cash_pay_password);
        mGetCashSms = (EditText) findViewById(R.id.user_activity_small_change_get_cash_sms);
        mSure = (Button) findViewById(R.id.user_activity_small_change_get_cash_sure);

        mMaxGetCash = (TextView) findViewById(R.id.user_activity_small_change_get_cash_max);
        String maxGetCashText = getIntent().getStringExtra("withdrawNotice");
        mMaxGetCash.setText(maxGetCashText);

        // The phone comes from the current session's user model, so this screen expects a
        // logged-in user.
        String userPhone = UserSession.getInstance().getUserModel().getPhone();
        // The number shown is the result of NumberTool.encryptionString called with 3 and 7, not
        // the raw phone string.
        mPhoneHintInfo.setText(String.format("请输入手机号%s收到的验证码", NumberTool.encryptionString(userPhone, 3, 7)));
    }

    private void setListener() {
        mSure.setOnClickListener(new SmallChangeGetCashActivityClickListener());
        mClickSendSms.setOnClickListener(new SmallChangeGetCashActivityClickListener());
    }

    private void sure() {
        SmallChangeGetCashParams smallChangeGetCashParams = createParams();
        // Validation runs before any request is made, so a missing field never reaches the server.
        if (!smallChangeGetCashParams.checkParamsBySure()) {
            showToastMessage(smallChangeGetCashParams.errorMessage);
        } else {
            SmallChangeMgr.SmallChangeGetCashLogic smallChangeGetCashLogic = CommonComponent.SmallChangeGetCashLogic();
            // The argument order must match setParams. The second argument is always an empty
            // string, and city and bank name go last, in that order.
            smallChangeGetCashLogic.setParams(smallChangeGetCashParams.money, "",
                    smallChangeGetCashParams.bankName, smallChangeGetCashParams.bankPeopleName,
                    smallChangeGetCashParams.bankNumber, smallChangeGetCashParams.getCashSms, smallChangeGetCashParams.payPassword,
                    smallChangeGetCashParams.province_city,smallChangeGetCashParams.bank);
            // The outcome is handled by SmallChangeGetCashResult, which is built with this
            // activity as its context.
            smallChangeGetCashLogic.execute(new SmallChangeGetCashResult(this));

        }
    }

    /**
     * The field text is copied untrimmed, so a field holding only spaces counts as filled in later
     * checks.
     */
    private SmallChangeGetCashParams createParams() {
        SmallChangeGetCashParams smallChangeGetCashParams = new SmallChangeGetCashParams();
        smallChangeGetCashParams.bankName = mBankName.getText().toString();
        smallChangeGetCashParams.bankPeopleName = mBankPeopleName.getText().toString();
        smallChangeGetCashParams.bankNumber = mBankNumber.getText().toString();
        smallChangeGetCashParams.money = mMoney.getText().toString();
        smallChangeGetCashParams.payPassword = mPayPassword.getText().toString();
        smallChangeGetCashParams.getCashSms = mGetCashSms.getText().toString();

        smallChangeGetCashParams.bank = mBank.getText().toString();
        smallChangeGetCashParams.province_city = mCityName.getText().toString();
        return smallChangeGetCashParams;
    }


    private class SmallChangeGetCashResult extends ShowLoadingSubscriber<Boolean> {

        public SmallChangeGetCashResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // Request errors show the exception message as it is.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(Boolean aBoolean) {
            // A false result shows a failure toast and leaves the screen open, so the user can try
            // again.
            if (aBoolean) {
                showDialogMessage("提现申请提交成功，请耐心等待系统审核", new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override
                    public void clickSure() {
                        // The flag is set before finish so that the small-change info screen can
                        // refresh its data once it is visible again.
                        NeedRefData.setSmallChangeInfoActivityIsRefData(true);
                        finish();
                    }
                });
            } else {
                showToastMessage("抱歉！提现失败");
            }
        }
    }

    /**
     * No parameters are set before execute, and nothing blocks repeated taps, so each tap sends a
     * new code request.
     */
    public void sendSms() {
        SmallChangeMgr.SmallChangeGetCashSendSmsCodeLogic smallChangeGetCashSendSmsCodeLogic = CommonComponent.SmallChangeGetCashSendSmsCodeLogic();
        smallChangeGetCashSendSmsCodeLogic.execute(new SmallChangeGetCashSendSmsCodeResult(this));
    }

    private class SmallChangeGetCashSendSmsCodeResult extends ShowLoadingSubscriber<Boolean> {

        public SmallChangeGetCashSendSmsCodeResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage("发送手机验证码失败:" + e.getMessage());
        }

        @Override
        public void onNext1(Boolean aBoolean) {
            // A false result and an error both count as a failed send, but only the error toast
            // includes a reason.
            if (aBoolean) {
                showToastMessage("发送手机验证码成功");
            } else {
                showToastMessage("发送手机验证码失败");
            }
        }
    }

    private class SmallChangeGetCashActivityClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The two buttons share one listener, which picks the action by view id; any other id
            // does nothing.
            switch (view.getId()) {
                case R.id.user_activity_small_change_get_cash_sure:
                    sure();
                    break;
                case R.id.user_activity_small_change_get_cash_click_send_sms:
                    sendSms();
                    break;
            }
        }
    }

    /**
     * A snapshot of the form taken when confirm is tapped; errorMessage is set only when
     * validation fails.
     */
    public static class SmallChangeGetCashParams {
        public String bankName;//开户行
        public String bankPeopleName;//开户人
        public String bankNumber;//卡号
        public String money; //提现金额
        public String payPassword; //支付密码
        public String getCashSms;
        public String errorMessage;
        public String bank;//银行名称
        public String province_city;//城市名称

        /**
         * Checks fields in screen order and records only the first gap. For example, if city and
         * bank are both empty, only the city message is set. The method returns true only when all
         * eight fields are non-empty, and TextUtils.isEmpty treats " " as filled.
         */
        private boolean checkParamsBySure() {
            boolean isCanLogin = false;
            if (TextUtils.isEmpty(province_city)) {
                this.errorMessage = "请填写城市名";
            } else if (TextUtils.isEmpty(bank)) {
                this.errorMessage = "请填写银行名称";
            } else if (TextUtils.isEmpty(bankName)) {
                this.errorMessage = "请填写开户行";
            } else if (TextUtils.isEmpty(bankPeopleName)) {
                this.errorMessage = "请填写开户姓名";
            } else if (TextUtils.isEmpty(bankNumber)) {
                this.errorMessage = "请填写卡号";
            } else if (TextUtils.isEmpty(money)) {
                this.errorMessage = "请填写提现金额";
            } else if (TextUtils.isEmpty(payPassword)) {
                this.errorMessage = "请填写支付密码";
            } else if (TextUtils.isEmpty(getCashSms)) {
                this.errorMessage = "请填写验证码";
            } else {
                isCanLogin = true;
            }
            return isCanLogin;
        }

    }
}
