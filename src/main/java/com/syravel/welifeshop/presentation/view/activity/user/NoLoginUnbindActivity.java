/*
 * Runs a two-step phone unbinding form. The get-code button sends the member number, phone and ID
 * through the first logic step, and the confirm button sends those three values plus the typed
 * code through the second step. Both buttons first call checkInputInfo, and neither step starts
 * while one of the three fields is empty. Each step reports back through its own loading
 * subscriber: an error shows the exception message as a toast, and a true result either shows a
 * sent notice or opens a success dialog that closes the screen. A false result shows nothing.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.domain.common.logic.NoLoginUnbindLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.constant.StringConstant;

public class NoLoginUnbindActivity extends BaseTitleActivity {

    private EditText mUser_activity_no_login_unbind_input_member_number;
    private EditText mUser_activity_no_login_unbind_input_member_phone;
    private EditText mUser_activity_no_login_unbind_input_member_id;
    private EditText mUser_activity_no_login_unbind_input_code;
    private Button mUser_activity_no_login_unbind_get_code;
    private Button mUser_activity_no_login_unbind_sure;

    public static Intent getCallingIntent(Context c) {

        return new Intent(c, NoLoginUnbindActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_activity_no_login_unbind);

        setTitleName("解绑手机");

        // initViews must run first, because both listener setups call methods on the buttons it
        // assigns.
        initViews();
        setSendSmsListener();
        setUnBandListener();
    }

    private void initViews() {

        mUser_activity_no_login_unbind_input_member_number = (EditText) findViewById(R.id.user_activity_no_login_unbind_input_member_number);
        mUser_activity_no_login_unbind_input_member_phone = (EditText) findViewById(R.id.user_activity_no_login_unbind_input_member_phone);
        mUser_activity_no_login_unbind_input_member_id = (EditText) findViewById(R.id.user_activity_no_login_unbind_input_member_id);
        mUser_activity_no_login_unbind_input_code = (EditText) findViewById(R.id.user_activity_no_login_unbind_input_code);

        mUser_activity_no_login_unbind_get_code = (Button) findViewById(R.id.user_activity_no_login_unbind_get_code);
        mUser_activity_no_login_unbind_sure = (Button) findViewById(R.id.user_activity_no_login_unbind_sure);

    }

    private void setSendSmsListener() {

        mUser_activity_no_login_unbind_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkInputInfo()) {
                    NoLoginUnbindLogic.BindNoLoginUnbindOneLogic logic = CommonComponent.BindNoLoginUnbindOneLogic();
                    // Only the member number is trimmed. The phone and ID are sent exactly as
                    // typed.
                    logic.setParams(mUser_activity_no_login_unbind_input_member_number.getText().toString().trim()
                            , mUser_activity_no_login_unbind_input_member_phone.getText().toString()
                            , mUser_activity_no_login_unbind_input_member_id.getText().toString());
                    // A new subscriber is made for each click, so every request reports its own
                    // result.
                    logic.execute(new SendSmsResult(NoLoginUnbindActivity.this));
                }
            }
        });
    }

    private void setUnBandListener() {
        mUser_activity_no_login_unbind_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkInputInfo()) {

                    NoLoginUnbindLogic.BindNoLoginUnbindTowLogic logic = CommonComponent.BindNoLoginUnbindTowLogic();
                    // checkInputInfo looks only at the first three fields, so the verification
                    // code is passed on as typed, even if it is empty.
                    logic.setParams(mUser_activity_no_login_unbind_input_member_number.getText().toString().trim()
                            , mUser_activity_no_login_unbind_input_member_phone.getText().toString()
                            , mUser_activity_no_login_unbind_input_member_id.getText().toString()
                            , mUser_activity_no_login_unbind_input_code.getText().toString());

                    logic.execute(new BindNoLoginUnbindTowResult(NoLoginUnbindActivity.this));
                }

            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, showing a toast for
     * that field only. For example, a filled member number with an empty phone shows the phone
     * message and returns false. The check runs on untrimmed text, so a member number made only of
     * spaces passes here and is then sent trimmed.
     */
    private boolean checkInputInfo() {
        boolean result = false;

        if (TextUtils.isEmpty(mUser_activity_no_login_unbind_input_member_number.getText().toString())) {
            showToastMessage("填写会员编号才可以发送短信");
        } else if (TextUtils.isEmpty(mUser_activity_no_login_unbind_input_member_phone.getText().toString())) {
            showToastMessage("填写手机号码才可以发送短信");
        } else if (TextUtils.isEmpty(mUser_activity_no_login_unbind_input_member_id.getText().toString())) {
            showToastMessage("填写身份证才可以发送短信");
        }else{
            result=true;
        }

        return result;

    }

    /**
     * Handles the result of step one. A true value confirms that the SMS was sent, and false shows
     * nothing.
     */
    private class SendSmsResult extends ShowLoadingSubscriber<Boolean> {

        public SendSmsResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {

            if (t) {
                showToastMessage(StringConstant.发送短信成功);
            }

        }
    }

    /**
     * Handles the result of step two. Only a true value opens the success dialog.
     */
    private class BindNoLoginUnbindTowResult extends ShowLoadingSubscriber<Boolean>{

        public BindNoLoginUnbindTowResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {

            if(t){
                showDialogMessage("解绑成功", new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override
                    public void clickSure() {
                        // The activity closes only when the user taps confirm in the dialog, not
                        // when the result arrives.
                        finish();
                    }
                });
            }

        }
    }

}
