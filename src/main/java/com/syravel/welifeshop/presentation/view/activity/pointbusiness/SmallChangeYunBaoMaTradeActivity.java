/*
 * Starts a guaranteed trade from a form that takes a score, the other party's member number, a
 * phone, a name, an ID and a message. On a submit click it asks for the pay password in a dialog,
 * checks the required fields, then shows a confirm dialog. Only on confirmation does it parse the
 * score and run the shared order logic. The inner TradeMoudle owns both the order logic and the
 * confirm dialog, and its result subscriber uses that dialog on success before flagging the trade
 * hub for refresh, opening it and finishing this screen. initview has to run before
 * TradeMoudle.init, because the click code reads the field references that initview assigns.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.app.Dialog;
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
import com.syravel.welifeshop.domain.common.logic.BarterTransferLogicMgr;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.PasswordEncryptionTool;
import com.syravel.welifeshop.util.Verification;

public class SmallChangeYunBaoMaTradeActivity extends BaseTitleActivity{
    /**
     * Created in onCreate after the views are bound; it holds the submit wiring and the
     * confirm-dialog state for this screen's lifetime.
     */
    private TradeMoudle mTradeMoudle;

    /**
     * 控件
     */
    private Button mSbmit;
    private EditText mInteglar;
    private EditText mPeoplePhone;
    private EditText mMessage;
    private TextView mCalculationCodeText;
    private EditText mCalculationCodeEdit;
    private EditText mPeopleID;
    private EditText mNameEdit;
    private EditText mMemberNumber;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SmallChangeYunBaoMaTradeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_small_change_yun_bao_trade);
        setTitleName("发起匀宝码担保交易");

        // Must come before the trade module is built, since the submit listener and the submit
        // code dereference these view fields.
        initview();

        mTradeMoudle = new TradeMoudle();
        mTradeMoudle.init();
    }

    /**
     * 初始化控件
     */
    private void initview(){
        mPeopleID =(EditText)findViewById(R.id.user_activity_small_change_trade_people_id);
        mInteglar =(EditText) findViewById(R.id.usermanager_activity_trade_people_integral);
        mPeoplePhone =(EditText) findViewById(R.id.usermanager_activity_trade_people_phone);
        mCalculationCodeText =(TextView) findViewById(R.id.usermanager_activity_trade_code_text);
        mMessage =(EditText) findViewById(R.id.usermanager_activity_trade__message);
        mCalculationCodeEdit =(EditText) findViewById(R.id.usermanager_activity_trade_code_edit);
        mSbmit =(Button) findViewById(R.id.usermanager_activity_trade_submit);
        mNameEdit =(EditText) findViewById(R.id.usermanager_activity_trade_people_name_ed);
        mMemberNumber =(EditText)findViewById(R.id.usermanager_activity_trade_number);
    }

    /**
     * 数值验证
     */
    private class CalculationCode {
        private TextView mCalculationCodeText;
        private EditText mCalculationCodeEdit;

        private Verification mVerification;

        /**
         * Stores the two views first, because bandVer writes the generated code into the text view
         * straight away.
         */
        public void init(TextView calculationCodeText,EditText calculationCodeEdit){
            this.mCalculationCodeEdit = calculationCodeEdit;
            this.mCalculationCodeText = calculationCodeText;

            bandVer();
        }

        private void bandVer(){
            mVerification = new Verification();
            // gen is called before toString and value are read, so the displayed code and the
            // checked value come from the same generation.
            mVerification.gen();
            mCalculationCodeText.setText(mVerification.toString());
        }

        /**
         * 检查验证码是否正确
         */
        protected boolean checkVer() {
            // Trims the typed input and compares it as text against the generated value: if
            // value() is 4821, an input of " 4821 " matches and "04821" does not.
            String inputVerificatio = mCalculationCodeEdit.getText().toString().trim();
            return String.valueOf(mVerification.value()).equals(inputVerificatio);
        }
    }


    /**
     * 交易管理器
     */
    private class TradeMoudle {
        /**
         * Obtained once per module and reused on every submit, so each attempt overwrites the
         * previous parameters through setParams before executing.
         */
        BarterTransferLogicMgr.SubmitBaterOrderLogic mSubmitOrderLogic = CommonComponent.SubmitBaterOrderLogic();
        /**
         * Assigned only after check passes, then dismissed either by the quit button or by a
         * successful result in SubmitOrderSubscriber.
         */
        private Dialog mHint;

        public void init() {
            mSbmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh password dialog is built on every click; the password is read from
                    // it only when its OK callback fires.
                    final PayPassWordDialog passWordDialog=new PayPassWordDialog(SmallChangeYunBaoMaTradeActivity.this);
                    passWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
                        @Override
                        public void onClick() {
                            String password1=passWordDialog.getPassword();
                            submit(password1);
                        }
                    });

                }

                private void submit(String passwordtext) {
                    // All fields are read at submit time rather than at click time, so edits made
                    // while the password dialog was open are included.
                    final String commission_score = mInteglar.getText().toString()
                            .trim();
                    // The recipient comes from the member-number field, and its empty message
                    // mentions both a phone and a member number.
                    final String toUserPhone = mMemberNumber.getText().toString().trim();
                    final String buy_trade_phone = mPeoplePhone.getText().toString().trim();
                    // The typed password is encrypted here, so check receives the encrypted string
                    // rather than the raw text.
                    final String password = PasswordEncryptionTool.encryption(passwordtext);
                    final String userName = mNameEdit.getText().toString().trim();
                    // The message is not trimmed and is optional, so it may be sent empty.
                    final String message = mMessage.getText().toString();

                    // Only the score, the recipient and the password are required; the phone, the
                    // name, the ID and the message are passed on even when empty.
                    if (check(commission_score, toUserPhone, password)) {
                        mHint = DialogTool.getNorDialog(SmallChangeYunBaoMaTradeActivity.this, "确认提交", "系统将扣除您的匀宝码\n自动转入系统账号，\n确认继续？",
                                new DialogTool.onMyClickListener() {
                                    @Override
                                    public void onClickSure() {
                                        final Integer score;
                                        try {
                                            // The score is parsed only after confirmation: "12"
                                            // becomes 12, while "12a" or "1.5" shows a format
                                            // toast and returns without executing the order.
                                            score = Integer.valueOf(commission_score);
                                        } catch (NumberFormatException e) {
                                            ErrorHandler.toastLong(SmallChangeYunBaoMaTradeActivity.this, "以物交易积分格式不正确");
                                            return;
                                        }
                                        // The three empty strings and "3" are fixed arguments; the
                                        // ID field is read at this moment rather than together
                                        // with the other fields.
                                        mSubmitOrderLogic.setParams(score, toUserPhone, buy_trade_phone, password, userName, message, "", "", "","3",mPeopleID.getText().toString());
                                        // A new subscriber bound to this activity is passed on
                                        // each execution so the loading display and the result
                                        // handling belong to this screen.
                                        mSubmitOrderLogic.execute(new SubmitOrderSubscriber(SmallChangeYunBaoMaTradeActivity.this));
                                    }

                                    @Override
                                    public void onClickQuit() {
                                        mHint.dismiss();
                                    }
                                });
                    }
                }

                // Checks run in order and stop at the first empty value, which is toasted, so only
                // one problem is reported per attempt; it returns true only when all three are
                // non-empty.
                private boolean check(String commission_score, String toUserPhone, String password) {
                    boolean flag = false;
                    if (TextUtils.isEmpty(commission_score)) {
                        ErrorHandler.toastLong(SmallChangeYunBaoMaTradeActivity.this, "以物交易积分不能为空");
                    } else if (TextUtils.isEmpty(toUserPhone)) {
                        ErrorHandler.toastLong(SmallChangeYunBaoMaTradeActivity.this, "对方手机号或对方会员编号不能为空");
                    } else if (TextUtils.isEmpty(password)) {
                        ErrorHandler.toastLong(SmallChangeYunBaoMaTradeActivity.this, "支付密码不能为空");
                    } else {
                        flag = true;
                    }
                    return flag;
                }
            });
        }

        /************************************************************* 提交订单 ***************************************************************/

        private class SubmitOrderSubscriber extends ShowLoadingSubscriber<Boolean> {
            public SubmitOrderSubscriber(Context context) {
                super(context);
            }

            @Override
            public void onCompleted1() {
            }

            @Override
            public void onError1(Throwable e) {
                // On failure the confirm dialog stays as it was and only the error message is
                // toasted.
                ErrorHandler.toastShort(SmallChangeYunBaoMaTradeActivity.this, e.getMessage());
            }

            @Override
            public void onNext1(Boolean t) {
                // A false result leaves the dialog and the screen unchanged with no message.
                if (t) {
                    mHint.dismiss();
                    ErrorHandler.toastShort(SmallChangeYunBaoMaTradeActivity.this, "提交订单成功");
                    // TradeActivity reads this flag in onRestart to reload its trade counts.
                    NeedRefData.setTradeActivityIsRefData(true);
                    new Navigator().navigateToTrade(SmallChangeYunBaoMaTradeActivity.this);
                    // The screen closes after opening the trade hub, so going back does not return
                    // to this filled form.
                    finish();
                }
            }
        }

    }

}
