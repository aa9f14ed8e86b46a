/*
 * Payment-method screen for buying points. It shows the amount passed in with the intent, lets the
 * user pick one of three check boxes, and sends the amount plus the bank-transfer inputs to
 * UserIntegralBuyPresenter. The IIntegralBuyView methods here let that presenter set each box's
 * check state and the bank section's visibility, and read the boxes back. Each box click is turned
 * into a status code for the presenter. A second presenter only decides whether the ZhiFuBao
 * option is shown.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.component.ServiceComponent;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.UserIntegralBuyPresenter;
import com.syravel.welifeshop.presentation.presenter.ZhiFuIsShowBaoPresenter;
import com.syravel.welifeshop.presentation.view.IIntegralBuyView;
import com.syravel.welifeshop.presentation.view.IZhiFuIsShowBaoView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

public class IntegralBuyModeActivity extends BaseTitleActivity implements IIntegralBuyView, View.OnClickListener, IZhiFuIsShowBaoView
{
    private TextView mScore;
    private CheckBox mWeixin;
    private CheckBox mZhiFuBao;
    private View mZhiFuBaoGroup;
    private CheckBox mBank;
    private EditText mPeopleName;
    private EditText mPeoplBank;

    public Button mBuy;
    /**
     * Both presenters are built when the activity object is constructed, each around a logic
     * object taken from a component.
     */
    private UserIntegralBuyPresenter mPresenter = new UserIntegralBuyPresenter(PointbusinessComponent.buyPointLogic());
    private ZhiFuIsShowBaoPresenter mZhiFuIsShowBaoPresenter = new ZhiFuIsShowBaoPresenter(ServiceComponent.needShowAlipayLogic());
    private View mBankMoudle;
    private EditText mPeoplBankNumber;
    private EditText mPeopleMoney;


    /**
     * The amount travels as a string under the key "mScore", which bandDate and buy read back, so
     * the key must match in all three places.
     */
    public static Intent getCallingIntent(Context context, String score)
    {
        Intent intent = new Intent(context, IntegralBuyModeActivity.class);
        intent.putExtra("mScore", score);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_integral_buy_integral_buy_mode);
        setTitleName("积分购买");

        // init must run first so the view fields exist before either presenter is handed this view
        // and asked to act.
        init();
        mPresenter.setView(this, this);
        // The screen starts with status code 2, the same code that a click on the first check box
        // (mWeixin) sends.
        mPresenter.checkStatus(2);
        mZhiFuIsShowBaoPresenter.setView(this, this);
        mZhiFuIsShowBaoPresenter.isShowZhiFuBao();

        bandDate();
        setListener();
    }

    private void init()
    {
        mScore          = (TextView) findViewById(R.id.menu_integral_buy_integral_buy_mode_score);
        mWeixin         = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_group1);
        mZhiFuBao       = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_group2);
        mBank           = (CheckBox) findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_group3);
        mPeopleName     = (EditText) findViewById(R.id.menu_integral_buy_integral_buy_mode_people_name);
        mPeoplBank      = (EditText) findViewById(R.id.menu_integral_buy_integral_buy_mode_people_bank);
        mPeoplBankNumber= (EditText) findViewById(R.id.menu_integral_buy_integral_buy_mode_people_bank_number);
        mPeopleMoney    = (EditText) findViewById(R.id.menu_integral_buy_integral_buy_mode_people_bank_money);
        mBuy            = (Button)   findViewById(R.id.menu_integral_buy_integral_buy_mode_buy);
        mBankMoudle     = findViewById(R.id.menu_integral_buy_integral_buy_mode_bank_moudle);
        mZhiFuBaoGroup  = findViewById(R.id.menu_integral_buy_integral_buy_mode_moudle_zhifubao);
    }

    private void bandDate()
    {
        mScore.setText(getIntent().getStringExtra("mScore"));
    }

    private void setListener()
    {
        mBuy.setOnClickListener(this);
        mWeixin.setOnClickListener(this);
        mZhiFuBao.setOnClickListener(this);
        mBank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Boxes map to codes as follows: the first box (mWeixin) sends 2, the second (mZhiFuBao)
        // sends 3, and the third (mBank) sends 1. Any other id is ignored.
        switch (v.getId())
        {
            case R.id.menu_integral_buy_integral_buy_mode_radio_group1:
                mPresenter.checkStatus(2);
                break;
            case R.id.menu_integral_buy_integral_buy_mode_radio_group2:
                mPresenter.checkStatus(3);
                break;
            case R.id.menu_integral_buy_integral_buy_mode_radio_group3:
                mPresenter.checkStatus(1);
                break;
            case R.id.menu_integral_buy_integral_buy_mode_buy:
                buy();
                break;
        }
    }

    private void buy()
    {
        // The amount is read from the intent extra again rather than from the mScore TextView, and
        // both hold the same string.
        String    integral    = getIntent().getStringExtra("mScore");
        // The bank inputs are read and trimmed even when the bank section is hidden, and none is
        // checked here. The presenter gets all five strings in this order.
        String    peopleName  = mPeopleName.getText().toString().trim();
        String    peopleBank  = mPeoplBank.getText().toString().trim();
        String    peopleBankNum = mPeoplBankNumber.getText().toString().trim();
        String    peopleScore = mPeopleMoney.getText().toString().trim();
        mPresenter.buy(integral,peopleName,peopleBank,peopleBankNum,peopleScore);
    }

    /**
     * Calling setChecked does not fire the click listener, so these setters cannot loop back into
     * checkStatus.
     */
    @Override
    public void setWeninCheck(boolean check)
    {
        mWeixin.setChecked(check);
    }

    @Override
    public void setZhiFuBaoCheck(boolean check)
    {
        mZhiFuBao.setChecked(check);
    }

    @Override
    public void setBankCheck(boolean check)
    {
        mBank.setChecked(check);
    }

    /**
     * GONE is used rather than INVISIBLE, so the hidden bank section takes no space in the layout.
     */
    @Override
    public void setBankMoudleIsShow(boolean isShow)
    {
        if (isShow)
        {
            mBankMoudle.setVisibility(View.VISIBLE);
        }
        else
        {
            mBankMoudle.setVisibility(View.GONE);
        }
    }

    /**
     * These getters report the current box states to whoever holds this view.
     */
    @Override
    public boolean getWeixinCheck()
    {
        return mWeixin.isChecked();
    }

    @Override
    public boolean getZhiFuBaoCheck()
    {
        return mZhiFuBao.isChecked();
    }

    @Override
    public boolean getBankCheck()
    {
        return mBank.isChecked();
    }

    @Override
    public void isShowZhiFuBao(boolean isShow)
    {
        if (isShow)
        {
            mZhiFuBaoGroup.setVisibility(View.VISIBLE);
        }
        else
        {
            mZhiFuBaoGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void BuyFailed(String errorInfo)
    {
        showToastMessage(errorInfo);
    }

    @Override
    public void BankBuySuccess()
    {
        // The same notice is shown twice, once as a toast and once as a dialog, and only the
        // dialog's button moves on, to the main page.
        showToastMessage("银行卡购买积分信息已提交，我们会尽快核实并处理");
        DialogTool.getHintDialog(this, "提示", "银行卡购买积分信息已提交，我们会尽快核实并处理", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // This activity does not call finish here.
                new Navigator().navigateToMainPage(IntegralBuyModeActivity.this);
            }
        });
    }
}
