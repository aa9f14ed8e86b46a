/*
 * Lets the user enter a recharge amount, shows the daily cap passed in by the caller, and submits
 * the amount to the pay logic, which returns an order id. The order id is kept, and an external
 * payment page for it is opened through SystemIntentTool. When the activity restarts, usually
 * after the user returns from that page, it queries the order's result. After a confirmed payment
 * and the user's OK, it sets the NeedRefData flag for the wallet summary and finishes.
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
import com.syravel.welifeshop.data.my_common.entity.SmallChangePayEntity;
import com.syravel.welifeshop.domain.common.logic.SmallChangeMgr;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.SystemIntentTool;
import com.syravel.welifeshop.util.constant.ConstantUrl;
import com.syravel.welifeshop.util.constant.StringConstant;

/**
 * 充值界面
 */
public class SmallChangePayActivity extends BaseTitleActivity {

    private Button mSure;
    private EditText mMoney;
    private TextView mRechargeMax;
    /**
     * Set only after a successful pay request. onRestart depends on it to know which order to
     * check.
     */
    private String mOrdersId;//快钱单号


    /**
     * rechargeMax is passed as text and shown as-is inside the hint. If the extra is missing,
     * String.format writes the word "null".
     */
    public static Intent getCallingIntent(Context context,String rechargeMax) {
        Intent intent = new Intent(context, SmallChangePayActivity.class);
        intent.putExtra("rechargeMax",rechargeMax);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_small_change_pay);
        setTitleName("账户充值");

        initMyView();
        setListener();
    }

    private void initMyView() {
        mMoney = (EditText) findViewById(R.id.user_activity_small_change_pay_money);
        mSure = (Button) findViewById(R.id.user_activity_small_change_pay_button);
        mRechargeMax=(TextView)findViewById(R.id.user_activity_small_change_pay_recharge_max);

        String rechargeMax=getIntent().getStringExtra("rechargeMax");
        String rechargeMaxHint=String.format("当日最多可充值%s", rechargeMax);
        mRechargeMax.setText(rechargeMaxHint);
    }

    private void setListener() {
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = mMoney.getText().toString();

                if (!checkParams(money)) {
                    showToastMessage(StringConstant.请输入要充值的金额);
                } else {
                    SmallChangeMgr.SmallChangePayLogic smallChangePayLogic = CommonComponent.SmallChangePayLogic();
                    // The amount is sent exactly as typed, together with the fixed second argument
                    // "3".
                    smallChangePayLogic.setParams(money,"3");
                    smallChangePayLogic.execute(new SmallChangePayResult(SmallChangePayActivity.this));
                }
            }
        });
    }

    /**
     * Only emptiness is checked, so any non-empty text passes, for example "0" or a single space.
     */
    protected boolean checkParams(String money) {
        boolean flag = true;
        if (TextUtils.isEmpty(money)) {
            flag = false;
        }
        return flag;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A restart before any order exists, for example returning from another app before tapping
        // the button, shows the empty-order message instead of running a query.
        if (TextUtils.isEmpty(mOrdersId)) {
            showDialogMessage(StringConstant.快钱订单号为空, null);
        } else {
            SmallChangeMgr.SelectSmallChangePayResultLogic changePayResultLogic = CommonComponent.SelectSmallChangePayResultLogic();
            changePayResultLogic.setParams(mOrdersId);
            changePayResultLogic.execute(new SelectSmallChangePayResultResult(SmallChangePayActivity.this));

        }
    }

    /**
     * 是否支付成功
     */
    private class SelectSmallChangePayResultResult extends ShowLoadingSubscriber<Boolean> {


        public SelectSmallChangePayResultResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {

            // An error whose message is exactly this prefix plus "00" is treated as an unpaid
            // order and shown as a dialog. Every other error becomes a toast.
            if (("请求处理失败:" + "00").equals(e.getMessage())) {
                showDialogMessage(StringConstant.快钱订单未支付, null);
            } else {
                showToastMessage(e.getMessage());
            }
        }

        @Override
        public void onNext1(Boolean t) {
            if (t) {
                showDialogMessage(StringConstant.快钱订单号支付成功, new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override
                    public void clickSure() {
                        // The flag is set before finish so that SmallChangeInfoActivity can read
                        // it in its own onRestart when it comes back to the front.
                        NeedRefData.setSmallChangeInfoActivityIsRefData(true);//通知主页面刷新数据
                        finish();

                    }
                });
            } else {
                showDialogMessage(StringConstant.快钱订单未支付, null);
            }
        }
    }

    /**
     * 充值
     */
    private class SmallChangePayResult extends ShowLoadingSubscriber<SmallChangePayEntity> {


        public SmallChangePayResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(SmallChangePayEntity t) {
            // The id is saved before leaving the app, so the query in onRestart can use it when
            // the user comes back.
            mOrdersId = t.orders_id;
            SystemIntentTool.gotoInternet(ConstantUrl.getURLKuaiQianPayUrlBySmallPay(t.orders_id), SmallChangePayActivity.this);
        }
    }

}
