/*
 * Android screen for exchanging one of three sources (score, money, chain, per the entity's field
 * names) for one target amount. onCreate looks up the views and requests exchange parameters.
 * Nothing else is wired until the GetJingQuanDuiHuangParamsResult callback arrives; it then shows
 * or hides each option block, attaches the amount watchers, sets the labels and the radio
 * listener, and picks a visible default option. Only then does the buy button get its click
 * handler. That handler asks for a payment password and submits the selected option code and the
 * amount text; on success the screen navigates onward and closes itself.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.JingQuanDuiHuangParamsEntity;
import com.syravel.welifeshop.domain.common.logic.GetJingQuanDuiHuangParamsLogic;
import com.syravel.welifeshop.domain.common.logic.JingQuanDuiHuangLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;

/**
 * 积分兑换
 */
public class SmallChangeJinQuanDuiHuangActivity extends BaseTitleActivity {

    /**
     * Radio group whose checked id decides mSelectType and mSelectInput. The fields below are
     * per-option widgets, and suffixes 1, 2 and 3 match the score, money and chain options
     * throughout this class.
     */
    private RadioGroup mUser_activity_small_change_jin_quan_dui_huang_radiogroup;
    private RadioButton mUser_activity_small_change_jin_quan_dui_huang_radiogroup1;
    private TextView mUser_activity_small_change_jin_quan_dui_huang_radiogroup1_line;
    private LinearLayout mUser_activity_small_change_jin_quan_dui_huang_radiogroup1_input_group;
    private TextView mPointbusiness_activity_bond_trade_input_text1;
    private EditText mPointbusiness_activity_bond_trade_input1;
    private TextView mPointbusiness_activity_bond_trade_fei_lv1;
    private TextView mUser_activity_small_change_jin_quan_dui_huang_radiogroup1_line2;
    private RadioButton mUser_activity_small_change_jin_quan_dui_huang_radiogroup2;
    private TextView mUser_activity_small_change_jin_quan_dui_huang_radiogroup2_line;
    private LinearLayout mUser_activity_small_change_jin_quan_dui_huang_radiogroup2_input_group;
    private TextView mPointbusiness_activity_bond_trade_input_text2;
    private EditText mPointbusiness_activity_bond_trade_input2;
    private TextView mPointbusiness_activity_bond_trade_fei_lv2;
    private TextView mUser_activity_small_change_jin_quan_dui_huang_radiogroup2_line2;
    private RadioButton mUser_activity_small_change_jin_quan_dui_huang_radiogroup3;
    private TextView mUser_activity_small_change_jin_quan_dui_huang_radiogroup3_line;
    private LinearLayout mUser_activity_small_change_jin_quan_dui_huang_radiogroup3_input_group;
    private TextView mPointbusiness_activity_bond_trade_input_text3;
    private EditText mPointbusiness_activity_bond_trade_input3;
    private TextView mPointbusiness_activity_bond_trade_fei_lv3;
    private Button mPointbusiness_activity_bond_trade_buy;
    /**
     * Option code sent with the exchange request. It is kept in step with mSelectInput, and its
     * default "1" matches the first button checked in initViews, because that initial check
     * happens before any change listener exists.
     */
    private String mSelectType = "1";
    private EditText mSelectInput;
    /**
     * Null until the parameter request succeeds. The visibility methods, text watchers and labels
     * all read it, and they are only wired from onNext1, so none of them runs before it is set.
     */
    private JingQuanDuiHuangParamsEntity mJingQuanDuiHuangParamsEntity;

    /**
     * Explicit intent with no extras; the screen needs no input from its caller and loads its own
     * parameters.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SmallChangeJinQuanDuiHuangActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookup must happen before the parameter request, because the asynchronous
        // callback writes to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_small_change_jin_quan_dui_huang);
        setTitleName("小宝贝兑换");
        initViews();
        GetJingQuanDuiHuangParams();
    }


    /**
     * Binds every widget once. The check on the group happens before setCheckListener attaches a
     * listener, so it does not update mSelectType or mSelectInput; the field defaults cover that
     * first selection instead.
     */
    private void initViews() {
        //初始化控件
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup = (RadioGroup) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup.check(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup1);

        mUser_activity_small_change_jin_quan_dui_huang_radiogroup1 = (RadioButton) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup1);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup1_line = (TextView) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup1_line);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup1_input_group = (LinearLayout) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup1_input_group);
        mPointbusiness_activity_bond_trade_input_text1 = (TextView) findViewById(R.id.pointbusiness_activity_bond_trade_input_text1);
        mPointbusiness_activity_bond_trade_input1 = (EditText) findViewById(R.id.pointbusiness_activity_bond_trade_input1);
        mPointbusiness_activity_bond_trade_fei_lv1 = (TextView) findViewById(R.id.pointbusiness_activity_bond_trade_fei_lv1);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup1_line2 = (TextView) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup1_line2);

        mUser_activity_small_change_jin_quan_dui_huang_radiogroup2 = (RadioButton) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup2);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup2_line = (TextView) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup2_line);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup2_input_group = (LinearLayout) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup2_input_group);
        mPointbusiness_activity_bond_trade_input_text2 = (TextView) findViewById(R.id.pointbusiness_activity_bond_trade_input_text2);
        mPointbusiness_activity_bond_trade_input2 = (EditText) findViewById(R.id.pointbusiness_activity_bond_trade_input2);
        mPointbusiness_activity_bond_trade_fei_lv2 = (TextView) findViewById(R.id.pointbusiness_activity_bond_trade_fei_lv2);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup2_line2 = (TextView) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup2_line2);

        mUser_activity_small_change_jin_quan_dui_huang_radiogroup3 = (RadioButton) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup3);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup3_line = (TextView) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup3_line);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup3_input_group = (LinearLayout) findViewById(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup3_input_group);
        mPointbusiness_activity_bond_trade_input_text3 = (TextView) findViewById(R.id.pointbusiness_activity_bond_trade_input_text3);
        mPointbusiness_activity_bond_trade_input3 = (EditText) findViewById(R.id.pointbusiness_activity_bond_trade_input3);
        mPointbusiness_activity_bond_trade_fei_lv3 = (TextView) findViewById(R.id.pointbusiness_activity_bond_trade_fei_lv3);

        mPointbusiness_activity_bond_trade_buy = (Button) findViewById(R.id.pointbusiness_activity_bond_trade_buy);

        // Matches the first radio button checked above, so a submit on the default option reads
        // the first input.
        mSelectInput = mPointbusiness_activity_bond_trade_input1;
    }

    /**
     * Fetches the exchange parameters through CommonComponent and hands the result to
     * GetJingQuanDuiHuangParamsResult, which performs all remaining setup.
     */
    private void GetJingQuanDuiHuangParams() {
        GetJingQuanDuiHuangParamsLogic getJingQuanDuiHuangParamsLogic = CommonComponent.GetJingQuanDuiHuangParamsLogic();
        getJingQuanDuiHuangParamsLogic.execute(new GetJingQuanDuiHuangParamsResult(this));
    }

    /**
     * Callback for the parameter request, using the onError1 and onNext1 hooks of
     * ShowLoadingSubscriber.
     */
    private class GetJingQuanDuiHuangParamsResult extends ShowLoadingSubscriber<JingQuanDuiHuangParamsEntity> {

        public GetJingQuanDuiHuangParamsResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // On failure the message is shown and no listeners are attached, so the buy button
            // does nothing and the screen offers no retry.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(JingQuanDuiHuangParamsEntity entity) {
            // Stored first because every call below reads the entity.
            mJingQuanDuiHuangParamsEntity = entity;
            isShowScoreModule();
            isShowMoneyModule();
            isShowChainModule();

            setInputScoreTextWarch();
            setInputMoneyTextWarch();
            setInputChainTextWarch();

            bandMaxPayNumber();
            // Attached before the fallback check below, so a programmatic switch to option 2 or 3
            // goes through the listener and updates mSelectType and mSelectInput.
            setCheckListener();
            // If the first option is hidden, the second is selected if visible, otherwise the
            // third. Example: score "0", money "0", chain "1" gives a checked third button and
            // mSelectType "3". If all three are hidden, the first button stays checked with type
            // "1".
            if (mUser_activity_small_change_jin_quan_dui_huang_radiogroup1.getVisibility() != View.VISIBLE) {
                if (mUser_activity_small_change_jin_quan_dui_huang_radiogroup2.getVisibility() == View.VISIBLE) {
                    mUser_activity_small_change_jin_quan_dui_huang_radiogroup.check(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup2);
                } else if (mUser_activity_small_change_jin_quan_dui_huang_radiogroup3.getVisibility() == View.VISIBLE) {
                    mUser_activity_small_change_jin_quan_dui_huang_radiogroup.check(R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup3);
                }
            }
            // Wired last, so a submit can only happen once the entity, the watchers and the
            // selection state are all in place.
            setClickPayListener();
        }
    }

    //显示积分布局
    public void isShowScoreModule() {
        int isShow = View.GONE;
        // Only the exact string "1" shows the block; any other value hides it.
        if(mJingQuanDuiHuangParamsEntity.mShow.score.equals("1")) {
            isShow = View.VISIBLE;
        }
        // All seven widgets of the first block share one visibility value, so the whole block
        // appears or disappears together.
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup1.setVisibility(isShow);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup1_line.setVisibility(isShow);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup1_input_group.setVisibility(isShow);
        mPointbusiness_activity_bond_trade_input_text1.setVisibility(isShow);
        mPointbusiness_activity_bond_trade_input1.setVisibility(isShow);
        mPointbusiness_activity_bond_trade_fei_lv1.setVisibility(isShow);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup1_line2.setVisibility(isShow);

    }




    /**
     * Maps the checked id to the option code and its input field. An id outside the three known
     * buttons leaves the previous selection unchanged.
     */
    public void setCheckListener() {
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup1) {
                    mSelectType = "1";
                    mSelectInput = mPointbusiness_activity_bond_trade_input1;
                } else if(checkedId == R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup2) {
                    mSelectType = "2";
                    mSelectInput = mPointbusiness_activity_bond_trade_input2;
                } else if(checkedId == R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup3) {
                    mSelectType = "3";
                    mSelectInput = mPointbusiness_activity_bond_trade_input3;
                }
            }
        });
    }

    //显示金额布局
    public void  isShowMoneyModule() {
        int isShow = View.GONE;
        // Same rule as the score block: only mShow.money equal to "1" makes the second block
        // visible.
        if(mJingQuanDuiHuangParamsEntity.mShow.money.equals("1")) {
            isShow = View.VISIBLE;
        }

        mUser_activity_small_change_jin_quan_dui_huang_radiogroup2.setVisibility(isShow);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup2_line.setVisibility(isShow);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup2_input_group.setVisibility(isShow);
        mPointbusiness_activity_bond_trade_input_text2.setVisibility(isShow);
        mPointbusiness_activity_bond_trade_input2.setVisibility(isShow);
        mPointbusiness_activity_bond_trade_fei_lv2.setVisibility(isShow);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup2_line2.setVisibility(isShow);

    }

    //显示链支付布局
    public void isShowChainModule() {
        int isShow = View.GONE;
        // Only mShow.chain equal to "1" shows the third block; this block hides six widgets.
        if(mJingQuanDuiHuangParamsEntity.mShow.chain.equals("1")) {
            isShow = View.VISIBLE;
        }

        mUser_activity_small_change_jin_quan_dui_huang_radiogroup3.setVisibility(isShow);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup3_line.setVisibility(isShow);
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup3_input_group.setVisibility(isShow);
        mPointbusiness_activity_bond_trade_input_text3.setVisibility(isShow);
        mPointbusiness_activity_bond_trade_input3.setVisibility(isShow);
        mPointbusiness_activity_bond_trade_fei_lv3.setVisibility(isShow);

    }

    //绑定提示
    public void bandMaxPayNumber() {
        // Each label appends a limit from mInputLimit in parentheses. The score and money labels
        // use the max_coupons fields, and the chain label uses chain_max_need.
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup1.setText("折扣券兑换小宝贝("+mJingQuanDuiHuangParamsEntity.mInputLimit.score_max_coupons+")");
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup2.setText("小钱包兑换小宝贝("+mJingQuanDuiHuangParamsEntity.mInputLimit.money_max_coupons+")");
        mUser_activity_small_change_jin_quan_dui_huang_radiogroup3.setText("匀宝码兑换小宝贝("+mJingQuanDuiHuangParamsEntity.mInputLimit.chain_max_need+")");

    }

    //需支付折扣券监听事件
    public void setInputScoreTextWarch() {
        // Recomputes the cost line of the first option whenever its input changes.
        mPointbusiness_activity_bond_trade_input1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is skipped, so the previous cost line stays on screen.
                if (!TextUtils.isEmpty(mPointbusiness_activity_bond_trade_input1.getText().toString())) {
                    long jinquan;
                    try {
                        jinquan = Long.valueOf(mPointbusiness_activity_bond_trade_input1.getText().toString());
                    } catch (NumberFormatException e) {
                        // Text that Long.valueOf cannot parse, such as a lone minus sign or a
                        // value beyond the long range, also leaves the old cost line.
                        return;
                    }
                    // Divides the entered amount by the score rate and truncates toward zero.
                    // Example: input 100 with rate "2.5" gives 40, and input 7 with rate "2" gives
                    // 3.5, shown as 3.
                    long needScore = (long) (jinquan / Double.valueOf(mJingQuanDuiHuangParamsEntity.mRate.score));
                    mPointbusiness_activity_bond_trade_fei_lv1.setText("需支付的折扣券：" + needScore);
                }
            }
        });
    }

    //需支付小钱包监听事件
    public void setInputMoneyTextWarch() {
        // Same pattern as the score watcher, for the second input and the money rate.
        mPointbusiness_activity_bond_trade_input2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mPointbusiness_activity_bond_trade_input2.getText().toString())) {
                    long jinquan;
                    try {
                        jinquan = Long.valueOf(mPointbusiness_activity_bond_trade_input2.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Example: input 50 with money rate "0.5" gives 100, and input 5 with rate "2"
                    // gives 2.5, truncated to 2.
                    long needMeony = (long) (jinquan / Double.valueOf(mJingQuanDuiHuangParamsEntity.mRate.money));
                    mPointbusiness_activity_bond_trade_fei_lv2.setText("需支付的小钱包：" + needMeony);
                }
            }
        });
    }

    //需支付链监听事件
    public void setInputChainTextWarch() {
        // The third option's watcher multiplies instead of dividing. Its line shows the amount the
        // user receives, not a cost.
        mPointbusiness_activity_bond_trade_input3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mPointbusiness_activity_bond_trade_input3.getText().toString())) {
                    long jinquan;
                    try {
                        jinquan = Long.valueOf(mPointbusiness_activity_bond_trade_input3.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Example: input 10 with chain rate "1.5" gives 15, and input 3 with rate
                    // "0.5" gives 1.5, truncated to 1.
                    long needChain = (long) (jinquan * Double.valueOf(mJingQuanDuiHuangParamsEntity.mRate.chain));
                    mPointbusiness_activity_bond_trade_fei_lv3.setText("兑换的小宝贝：" + needChain);
                }
            }

        });
    }

    /**
     * Each click builds a fresh password dialog, and the exchange request is only made from the
     * dialog's confirm callback.
     */
    public void setClickPayListener() {
        mPointbusiness_activity_bond_trade_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PayPassWordDialog passWordDialog = new PayPassWordDialog(SmallChangeJinQuanDuiHuangActivity.this);
                passWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
                    @Override
                    public void onClick() {
                        // A new logic instance is taken per submission, so parameters from an
                        // earlier attempt are not reused.
                        JingQuanDuiHuangLogic jingQuanDuiHuangLogic = CommonComponent.JingQuanDuiHuangLogic();
                        // Sends the entered password, the current option code and the raw text of
                        // the selected input as is. The value is not checked against the displayed
                        // limits here, and an empty field is sent as an empty string.
                        jingQuanDuiHuangLogic.setParams(passWordDialog.getPassword(), mSelectType, mSelectInput.getText().toString());
                        jingQuanDuiHuangLogic.execute(new JingQuanDuiHuangResult(SmallChangeJinQuanDuiHuangActivity.this));
                    }
                });
            }
        });
    }


    /**
     * Callback for the exchange request itself.
     */
    private class JingQuanDuiHuangResult extends ShowLoadingSubscriber<Boolean> {

        public JingQuanDuiHuangResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // On failure the message is shown and the screen stays open, so the user can adjust
            // the amount and submit again.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(Boolean result) {
            // Any delivered value, true or false, leads to the next screen, and finish removes
            // this one from the back stack.
            new Navigator().navigateToOperationJingQuangActivity(SmallChangeJinQuanDuiHuangActivity.this);
            finish();
        }
    }

}
