/*
 * Runs the account-to-account transfer screen: the user enters the recipient phone, name, score, a
 * message and, above a server-provided limit, an SMS code. init wires the views, asks
 * GetPointTransferParamsLogic for the transfer limits and attaches the fee tool. Typing a score
 * updates the fee view and shows or hides the SMS code group against the stored limit. Pressing
 * transfer validates the three required fields, then opens a password dialog whose OK hands every
 * field to TransferActivityPresenter, which reports back through the ITransferActivityView
 * callbacks.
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
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.util.ErrorHandler;

/**
 * 我的账户转账页面
 */
public class MyAccountTransferScoreActivity extends BaseTitleActivity
        implements ITransferActivityView, View.OnFocusChangeListener {
    /**
     * Built with the real-name lookup and transfer logic; it only reports to this screen after
     * init calls setView(this, this).
     */
    private TransferActivityPresenter mPresenter = new TransferActivityPresenter(
            ServiceComponent.getUserRealNameLogic()
            , PointbusinessComponent.transferLogic());
    private EditText mPhone;
    private EditText mName;
    private EditText mScore;
    private EditText mMessage;
    private EditText mSms;
    private TextView mSendSms;
    private Button mTransfer;
    private TeansferFeeTool mTeansferFeeTool;
    private RelativeLayout mFeeGroup;
    private TextView mHint;
    private PayPassWordDialog mPassWordDialog;
    private TradsferOverTenThousand mTradsferOverTenThousand;
    private View mSmsGroup;
    /**
     * Null until GetPointTransferParamsResult.onNext1 stores the server result;
     * checkSmsGroupIsShow treats null as "limit not known" and leaves the SMS group alone.
     */
    private PointTransferParams mPointTransferParams;

    /**
     * Carries no extras; the screen loads everything it needs itself.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MyAccountTransferScoreActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_transfer);
        setTitleName("折扣券转账");
        setLineIsShow(false);
        init();
        setListener();
    }

    private void init() {
        mPhone = (EditText) findViewById(R.id.usermanager_activity_transfer_phone);
        // The phone field's focus changes drive the recipient name lookup in onFocusChange.
        mPhone.setOnFocusChangeListener(this);
        mName = (EditText) findViewById(R.id.usermanager_activity_transfer_name);
        mScore = (EditText) findViewById(R.id.usermanager_activity_transfer_score);
        mMessage = (EditText) findViewById(R.id.usermanager_activity_transfer_message);
        mSms = (EditText) findViewById(R.id.usermanager_activity_transfer_sms_code);
        mSendSms = (TextView) findViewById(R.id.usermanager_activity_transfer_sms_code_send);
        mSmsGroup = findViewById(R.id.usermanager_activity_transfer_sms_code_moldue);
        mHint = (TextView) findViewById(R.id.usermanager_activity_transfer_hint);
        // The watcher is attached before the fee tool exists (addFeeGroupContext runs last), which
        // is why onTextChanged null-checks mTeansferFeeTool.
        mScore.addTextChangedListener(new transferFeeChange());
        mTransfer = (Button) findViewById(R.id.usermanager_activity_transfer_button);
        // The request is asynchronous, so mPointTransferParams may still be null while the user
        // types; a score typed before it arrives is re-checked only on the next edit.
        getParams_2();
        mPresenter.setView(this, this);
        // Built over the SMS code field and its send button, and bandSendSmsListener is called
        // once here.
        mTradsferOverTenThousand = new TradsferOverTenThousand(this, mSms, mSendSms);
        mTradsferOverTenThousand.bandSendSmsListener();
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
                // Only score, phone and name must be non-empty; the message and SMS code may be
                // blank, and an empty field means nothing happens on click.
                if (checkParams()) {
                    // A new dialog is made on every click, and the OK callback reads
                    // mPassWordDialog, so it uses the dialog from the latest click.
                    mPassWordDialog = new PayPassWordDialog(MyAccountTransferScoreActivity.this);
                    mPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
                        @Override
                        public void onClick() {
                            String ts = mScore.getText().toString();
                            String tn = mPhone.getText().toString();
                            String tu = mName.getText().toString();
                            String p = mPassWordDialog.getPassword();
                            String sc = mSms.getText().toString().trim();
                            // The pickup and receiver fields are always sent as empty strings from
                            // this screen; message and SMS code are trimmed, the other values are
                            // sent as typed.
                            String pickupWay = "";
                            String receiver = "";
                            String receiverPhone = "";
                            String receiverAddress = "";
                            String buyerNote = "";
                            String message = mMessage.getText().toString().trim();
                            mPresenter.transfer(ts, tn, tu, p, sc, pickupWay, receiver, receiverPhone, receiverAddress, buyerNote, message);
                        }
                    });
                }
            }

            // Checks emptiness only; the score is not parsed here, so text such as "abc" passes
            // and is left to the presenter.
            private boolean checkParams() {
                String ts = mScore.getText().toString();
                String tn = mPhone.getText().toString();
                String tu = mName.getText().toString();
                return !TextUtils.isEmpty(ts)
                        && !TextUtils.isEmpty(tn)
                        && !TextUtils.isEmpty(tu);
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Called on both gaining and losing focus; the presenter gets the flag and the current
        // phone text and decides whether to look up.
        mPresenter.getNameByPhone(hasFocus, mPhone.getText().toString());
    }

    @Override
    public void getRealNameFaild(String errorInfo) {
        ErrorHandler.toastShort(this, errorInfo);
    }

    @Override
    public void transferSuccess() {
        ErrorHandler.toastShort(this, "转账成功！");
        // Closes the screen only on success; on failure the form stays filled for another try.
        finish();
    }

    @Override
    public void transferFailed(String errorInfo) {
        ErrorHandler.toastShort(this, errorInfo);
    }

    /**
     * 监听输入框,实时展示转账各种费用
     */
    private class transferFeeChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every keystroke with the full current text, so the fee view always reflects
            // the whole entry.
            if (mTeansferFeeTool != null) {
                mTeansferFeeTool.bandData(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after the edit is applied, so the visibility check sees the final text.
            checkSmsGroupIsShow(s.toString());
        }

        /**
         * An empty score hides the code group. If the limit has not arrived yet, visibility is
         * left unchanged, as it is for text that is not a whole number. The group shows only when
         * the score is strictly above the limit: with a limit of 10000, 10000 hides it and 10001
         * shows it.
         */
        private void checkSmsGroupIsShow(String score) {
            if (TextUtils.isEmpty(score)) {
                mSmsGroup.setVisibility(View.GONE);
                return;
            }
            if (mPointTransferParams != null) {
                long intScore;
                try {
                    // Parsed as a long so entries beyond the int range still compare: "3000000000"
                    // is above a limit of 10000 and shows the group.
                    intScore = Long.valueOf(score);
                } catch (NumberFormatException e) {
                    return;
                }
                int maxScore = Integer.valueOf(mPointTransferParams.transferMaxScore);
                if (intScore > maxScore) {
                    mSmsGroup.setVisibility(View.VISIBLE);
                } else {
                    mSmsGroup.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * ShowLoadingSubscriber subclass bound to this activity; its callbacks fill the limit field
     * and hint, or show the error message as a toast.
     */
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
            // Stored before the hint is set so later score edits compare against this limit.
            mPointTransferParams = t;
            bandHint(t);
        }

        private void bandHint(PointTransferParams t) {
            // The limit string is inserted as received, e.g. "10000" gives "转账最大10000额度…".
            mHint.setText(String.format("转账最大%s额度，超过的请使用以物易物担保交易", t.transferMaxScore));
        }
    }
}
