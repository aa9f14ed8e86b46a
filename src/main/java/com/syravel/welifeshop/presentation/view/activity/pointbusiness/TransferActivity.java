/*
 * Collects a direct coupon transfer: recipient phone, name, amount and, above a limit, an SMS
 * code. Transfer limits load asynchronously at start; when they arrive they set the hint text.
 * After that, each amount change switches the SMS section on when the amount exceeds the limit.
 * Every amount change also feeds the fee tool. Leaving or entering the phone field asks the
 * presenter to look up a name. The transfer button hands the trimmed fields to the presenter,
 * which leads to TransferAddressActivity. A static flag lets that screen close this one when the
 * user comes back.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.component.ServiceComponent;
import com.syravel.welifeshop.data.pointbusiness.entity.PointTransferParams;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPointTransferParamsLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.TransferActivityPresenter;
import com.syravel.welifeshop.presentation.view.ITransferActivityView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.common.TeansferFeeTool;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.common.TradsferOverTenThousand;

public class TransferActivity extends BaseTitleActivity implements ITransferActivityView, View.OnFocusChangeListener {

    /**
     * Built at field initialization with the real-name and transfer logic; the view is attached
     * later in init through setView.
     */
    private TransferActivityPresenter mPresenter = new TransferActivityPresenter(ServiceComponent.getUserRealNameLogic(), PointbusinessComponent.transferLogic());
    private Button mTransfer;
    private EditText mPhone;
    private EditText mName;
    private EditText mScore;
    private RelativeLayout mFeeGroup;
    private TeansferFeeTool mTeansferFeeTool;
    private PointTransferParams mPointTransferParams;
    private TextView mHint;
    private EditText mSms;
    private Button mSendSms;
    private View mSmsGroup;
    private TradsferOverTenThousand mTradsferOverTenThousand;
    /**
     * Shared across activities: TransferAddressActivity sets it to true after a successful
     * transfer, and onRestart finishes this screen when it is true. onCreate resets it so a new
     * instance is not closed by a value left over from an earlier transfer.
     */
    public static boolean IsCloseThisActivityWhileOnReStart = false;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, TransferActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity_transfer);
        IsCloseThisActivityWhileOnReStart = false;
        setTitleName("直接转折扣券");
        setLineIsShow(false);
        init();
        setListener();
    }

    private void init() {
        mPhone = (EditText) findViewById(R.id.menu_activity_transfer_phone);
        mPhone.setOnFocusChangeListener(this);
        mName = (EditText) findViewById(R.id.menu_activity_transfer_name);
        mScore = (EditText) findViewById(R.id.menu_activity_transfer_score);
        mHint = (TextView) findViewById(R.id.usermanager_activity_transfer_hint);
        // The watcher is attached before addFeeGroupContext creates mTeansferFeeTool, which is why
        // onTextChanged checks the tool for null.
        mScore.addTextChangedListener(new transferFeeChange());
        mTransfer = (Button) findViewById(R.id.menu_activity_transfer_button);
        mSms = (EditText) findViewById(R.id.usermanager_activity_transfer_sms_code);
        mSendSms = (Button) findViewById(R.id.usermanager_activity_transfer_sms_code_send);
        mSmsGroup = findViewById(R.id.usermanager_activity_transfer_sms_code_moldue);
        // The SMS helper gets the code field and its send button; bandSendSmsListener then
        // attaches the send behaviour to that button.
        mTradsferOverTenThousand = new TradsferOverTenThousand(this, mSms, mSendSms);
        mTradsferOverTenThousand.bandSendSmsListener();
        mPresenter.setView(this, this);
        // Until the result arrives mPointTransferParams is null, and amount changes leave the SMS
        // section's visibility untouched.
        getParams_2();
        addFeeGroupContext();
    }

    private void getParams_2() {
        GetPointTransferParamsLogic pointTransferParamsLogic = PointbusinessComponent.getPointTransferParamsLogic();
        pointTransferParamsLogic.execute(new GetPointTransferParamsResult(this));
    }

    private void addFeeGroupContext() {
        mFeeGroup = (RelativeLayout) findViewById(R.id.usermanager_activity_transfer_fee_group);
        mTeansferFeeTool = new TeansferFeeTool(this);
        mFeeGroup.addView(mTeansferFeeTool.getView());
    }

    private void setListener() {
        mTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhone.getText().toString().trim();
                String name = mName.getText().toString().trim();
                String score = mScore.getText().toString().trim();
                String sms = mSms.getText().toString().trim();
                // The values are trimmed. sms is empty whenever the SMS section was never filled.
                // Validation and navigation are left to the presenter.
                mPresenter.gotoAddressModeActivity(phone, name, score, sms);
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Fires on both gaining and losing focus; hasFocus is passed along so the presenter can
        // tell the two apart.
        mPresenter.getNameByPhone(hasFocus, mPhone.getText().toString());
    }

    @Override
    public void getRealNameFaild(String errorInfo) {

    }

    @Override
    public void transferSuccess() {

    }

    @Override
    public void transferFailed(String errorInfo) {

    }

    private class GetPointTransferParamsResult extends ShowLoadingSubscriber<PointTransferParams> {

        public GetPointTransferParamsResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(PointTransferParams t) {
            // Stored for checkSmsGroupIsShow; the same transferMaxScore string fills the %s in the
            // hint.
            mPointTransferParams = t;
            bandHint(t);
        }

        private void bandHint(PointTransferParams t) {
            mHint.setText(String.format("转账最大%s额度，超过的请使用以物易物担保交易", t.transferMaxScore));
        }
    }

    private class transferFeeChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mTeansferFeeTool != null) {
                // The fee tool receives the raw, untrimmed amount text on every change, including
                // an empty string after deletion.
                mTeansferFeeTool.bandData(s.toString());
            }
        }

        /**
         * Compares amount and limit as decimal integers parsed with Integer.valueOf. With a limit
         * of "10000", "12000" shows the SMS section, "10000" or "8000" hides it, and an empty
         * field hides it even before the limits have loaded.
         */
        private void checkSmsGroupIsShow(String score) {
            if (TextUtils.isEmpty(score)) {
                mSmsGroup.setVisibility(View.GONE);
            } else {
                if (mPointTransferParams != null) {
                    int intScore = Integer.valueOf(score);
                    int maxScore = Integer.valueOf(mPointTransferParams.transferMaxScore);
                    if (intScore > maxScore) {
                        mSmsGroup.setVisibility(View.VISIBLE);
                    } else {
                        mSmsGroup.setVisibility(View.GONE);
                    }
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkSmsGroupIsShow(s.toString());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Set by TransferAddressActivity after a successful transfer, so returning here closes
        // this form instead of showing stale input.
        if (IsCloseThisActivityWhileOnReStart) {
            finish();
        }
    }
}
