/*
 * Screen for transferring bonds to another user. On creation it inflates the layout, binds views
 * through ButterKnife, asks the debts-info logic for the user's bond and voucher figures and shows
 * them, then hooks up the confirm button. A click gathers the recipient's name and phone, the
 * trade password, the bond amount and a message, and runs the trade logic. Success shows a toast
 * and closes the screen, while a false result or an error shows a toast and leaves it open. The
 * two inner helper classes share the activity's bound view fields.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.data.pointbusiness.entity.DebtsInfoEntity;
import com.syravel.welifeshop.domain.pointbusiness.logic.BondManagerLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.ErrorHandler;

/**
 * 功能: 积分盘交易
 */
public class BondTradeActivity extends BaseTitleActivity
{
    /**
     * Toast texts for a true and a false trade result.
     */
    private static final String Hint_Ok = "转让债券成功";
    private static final String Hint_Error = "转让债券失败";

    /**
     * These fields are package-visible rather than private because the generated ViewBinder in the
     * same package assigns them directly.
     */
    @Bind(R.id.pointbusiness_activity_bond_trade_message)
    EditText       mMessage;                                                      //留言

    @Bind(R.id.pointbusiness_activity_bond_trade_get_voucher)
    TextView       mGetVoucher;                                                   //可得以物抵物

    @Bind(R.id.pointbusiness_activity_bond_trade_give_voucher)
    TextView       mGiveVoucher;                                                  //可赠以物抵物

    @Bind(R.id.pointbusiness_activity_bond_trade_name)
    EditText       mRealName;                                                     //他的姓名

    @Bind(R.id.pointbusiness_activity_bond_trade_clear_bond)
    TextView       mClearBond;                                                    //已清除的债券

    @Bind(R.id.pointbusiness_activity_bond_trade_password)
    EditText       mPassword;                                                     //交易密码

    @Bind(R.id.pointbusiness_activity_bond_trade_sure)
    Button         mSure;                                                         //确定交易

    @Bind(R.id.pointbusiness_activity_bond_trade_bond)
    EditText       mBond;                                                         //转让的债券

    @Bind(R.id.pointbusiness_activity_bond_trade_phone)
    EditText       mPhone;                                                        //他的手机号

    public BondTradeActivity()
    {
    }

    /**
     * @return 打开进入本页面的意图
     */
    public static Intent getCallingIntent(Context context)
    {
        // No extras are added, because the screen loads its own data in onCreate.
        Intent intent = new Intent(context, BondTradeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pointbusiness_activity_bond_trade);
        // Binding must follow setContentView, since it looks views up in the inflated layout, and
        // both helpers below rely on the fields set here.
        ButterKnife.bind(this);//绑定控件
        setTitleName("债券交易");

        // Both helpers are throwaway objects. The info request starts right away, but trade only
        // attaches the click listener, so nothing is sent until the button is pressed.
        new BondInfo().bandInfo();
        new BondTrade().trade();
    }

    /**
     * 业务: 加载债券信息
     */
    private class BondInfo
    {
        /**
         * 显示债券相关信息
         */
        public void bandInfo()
        {
            BondManagerLogic.GetDebtsInfoLogic getDebtsInfoLogic = PointbusinessComponent.getDebtsInfoLogic();
            // The result, or any error, goes to GetDebtsInfoResult, which is given this activity
            // as its context.
            getDebtsInfoLogic.execute(new GetDebtsInfoResult(BondTradeActivity.this));
        }

        private class GetDebtsInfoResult extends ShowLoadingSubscriber<DebtsInfoEntity>
        {
            public GetDebtsInfoResult(Context context)
            {
                super(context);
            }

            @Override
            public void onError1(Throwable e)
            {
                // An error only shows the exception message as a short toast, and the three info
                // fields keep their layout text.
                ErrorHandler.toastShort(BondTradeActivity.this, e.getMessage());
            }

            @Override
            public void onNext1(DebtsInfoEntity t)
            {
                // The three entity values are shown as given, with no formatting.
                mClearBond.setText(t.debts); //已清除的债券
                mGiveVoucher.setText(t.coupon); //可赠以物抵物
                mGetVoucher.setText(t.done_coupon); //已受物抵物
            }
        }
    }

    /**
     * 业务: 债券交易
     */
    private class BondTrade
    {
        public void trade()
        {
            mSure.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    clickTrade();
                }
            });
        }

        /**
         * 触发交易事件
         */
        private void clickTrade()
        {
            // The logic object is fetched from the component on every click, and its params are
            // set just before execute.
            BondManagerLogic.TradeDebtsLogic tradeDebtsLogic = PointbusinessComponent.tradeDebtsLogic();

            // Each field is read at click time and trimmed. None is checked here, so an empty
            // field goes on as an empty string.
            String toNickname = mRealName.getText().toString().trim();
            String toUserPhone = mPhone.getText().toString().trim();
            String password = mPassword.getText().toString().trim();
            String transfer_debts = mBond.getText().toString().trim();
            String message = mMessage.getText().toString().trim();
            // The argument order matters: name, phone, password, bond amount, then message.
            tradeDebtsLogic.setParams(toNickname, toUserPhone, password, transfer_debts, message);
            tradeDebtsLogic.execute(new BondTradeResult(BondTradeActivity.this));
        }

        private class BondTradeResult extends ShowLoadingSubscriber<Boolean>
        {
            public BondTradeResult(Context context)
            {
                super(context);
            }

            @Override
            public void onError1(Throwable e)
            {
                // A thrown error only shows its message, and the screen stays open.
                ErrorHandler.toastShort(BondTradeActivity.this, e.getMessage());
            }

            @Override
            public void onNext1(Boolean t)
            {
                // True closes the screen after the success toast. False keeps the screen open with
                // the inputs intact, so the user can try again.
                if (t)
                {
                    ErrorHandler.toastShort(BondTradeActivity.this, Hint_Ok);
                    finish();
                }
                else
                {
                    ErrorHandler.toastShort(BondTradeActivity.this, Hint_Error);
                }
            }
        }
    }
}
