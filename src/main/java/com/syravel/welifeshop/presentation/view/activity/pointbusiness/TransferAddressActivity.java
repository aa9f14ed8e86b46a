/*
 * Second step of a coupon transfer. It shows the amount carried over from TransferActivity and a
 * delivery address loaded by the presenter. Two check boxes choose the consumption mode, and a
 * message field and a button start payment. The presenter drives the flow: it reads the Intent
 * extras and displayed address through the getters, fills the address and check boxes through the
 * setters, and opens the pay-password dialog. The address reloads on create and on every restart,
 * for example after returning from address management. After a successful transfer, confirming the
 * dialog closes this screen and flags TransferActivity to close as well.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.TransferAddressPresenter;
import com.syravel.welifeshop.presentation.view.ITransferAddressView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.ErrorHandler;

/**
 * 折扣券转账地址选择界面
 */

public class TransferAddressActivity extends BaseTitleActivity implements ITransferAddressView {

    /**
     * Built at field initialization with the address-list and transfer logic; setView in onCreate
     * attaches this activity before any presenter call.
     */
    private TransferAddressPresenter mPresenter = new TransferAddressPresenter(UserComponent.getUserAddressListLogic(), PointbusinessComponent.transferLogic());
    private TextView mScore;
    private TextView mAddressName;
    private TextView mPhone;
    private TextView mAddressContext;
    private TextView mMessage;
    private Button mBuy;
    private View mAddressMoudle;
    private CheckBox mCheck1;
    private CheckBox mCheck2;
    private View mGoAddressMgr;

    /**
     * The extra keys must match the ones the getters read. The SMS code is carried over from
     * TransferActivity so the presenter can send it with the transfer.
     */
    public static Intent getCallingIntent(Context context, String transferPhone, String transferName, String transferScore, String sms) {
        Intent intent = new Intent(context, TransferAddressActivity.class);
        intent.putExtra("TransferPhone", transferPhone);
        intent.putExtra("TransferName", transferName);
        intent.putExtra("TransferScore", transferScore);
        intent.putExtra("sms", sms);
        return intent;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the address each time the activity returns to the front, so edits made in
        // address management appear here.
        mPresenter.bandAddressInfoByNet();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity_transfer_address_mode);
        setTitleName("选择消费方式");
        mPresenter.setView(this);
        // init runs before isShowTransferAddressInfo and bandData because the presenter calls back
        // into setters that use these view fields.
        init();
        mPresenter.isShowTransferAddressInfo();
        bandData();
        setListener();
    }

    private void init() {
        mScore = (TextView) findViewById(R.id.menu_activity_settlement_address_mode_score);
        mAddressName = (TextView) findViewById(R.id.menu_activity_settlement_address_mode_addresss_name);
        mPhone = (TextView) findViewById(R.id.menu_activity_settlement_address_mode_address_phone);
        mAddressContext = (TextView) findViewById(R.id.menu_activity_settlement_address_mode_address_context);
        mMessage = (TextView) findViewById(R.id.menu_activity_settlement_address_mode_message);
        mBuy = (Button) findViewById(R.id.menu_activity_settlement_address_mode_transfer);
        mAddressMoudle = findViewById(R.id.menu_activity_settlement_address_mode_moudle_address);
        mCheck1 = (CheckBox) findViewById(R.id.menu_activity_settlement_address_mode_radio_group1);
        mCheck2 = (CheckBox) findViewById(R.id.menu_activity_settlement_address_mode_radio_group2);
        mGoAddressMgr = findViewById(R.id.menu_activity_settlement_address_mode_go_address_mgr);
    }

    private void bandData() {
        mPresenter.bandAddressInfoByNet();
        mScore.setText(getIntent().getStringExtra("TransferScore"));
    }

    private void setListener() {
        mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showPayPassswordDialog();
            }
        });
        mCheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first box reports true and the second false to the presenter; the boxes'
                // actual checked state is read and set through getCheck1/getCheck2 and
                // setCheck1/setCheck2.
                mPresenter.setCheckStatus(true);
            }
        });

        mCheck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setCheckStatus(false);
            }
        });

        mGoAddressMgr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens address management; the address reloads in onRestart when the user comes
                // back.
                new Navigator().navigateToAddreess(TransferAddressActivity.this);
            }
        });
    }

    @Override
    public String getTransferName() {
        return getIntent().getStringExtra("TransferName");
    }

    @Override
    public String getTransferPhone() {
        return getIntent().getStringExtra("TransferPhone");
    }

    @Override
    public String getTransferScore() {
        return getIntent().getStringExtra("TransferScore");
    }

    @Override
    public void setTransferAddressIsShow(boolean isShow) {
        if (isShow) {
            mAddressMoudle.setVisibility(View.VISIBLE);
        } else {
            mAddressMoudle.setVisibility(View.GONE);
        }
    }

    @Override
    public void failedTransfer(String errorInfo) {
        ErrorHandler.toastShort(this, errorInfo);
    }

    /**
     * The address sent with the transfer is read back from the displayed TextViews, so it is
     * whatever the presenter last set. The name and message are trimmed; the phone and address
     * text are not.
     */
    @Override
    public String getTransferAddressName() {
        return mAddressName.getText().toString().trim();
    }

    @Override
    public String getTransferAddressPhone() {
        return mPhone.getText().toString();
    }

    @Override
    public String getTransferAddressText() {
        return mAddressContext.getText().toString();
    }

    @Override
    public String getTransferAddressMessage() {
        return mMessage.getText().toString().trim();
    }

    @Override
    public void setTransferAddressName(String name) {
        mAddressName.setText(name);
    }

    @Override
    public void setTransferAddressPhone(String phone) {
        mPhone.setText(phone);
    }

    @Override
    public void setTransferAddress(String address) {
        mAddressContext.setText(address);
    }

    @Override
    public boolean getCheck1() {
        return mCheck1.isChecked();
    }

    @Override
    public void setCheck1(boolean isCheck) {
        mCheck1.setChecked(isCheck);
    }

    @Override
    public boolean getCheck2() {
        return mCheck2.isChecked();
    }

    @Override
    public void setCheck2(boolean isCheck) {
        mCheck2.setChecked(isCheck);
    }

    @Override
    public void SuccessTransfer() {
        // The dialog is tagged with VipSettlementCompleteActivity's class name, and the extra
        // false is passed to showDialogMessage.
        showDialogMessage("转账成功", VipSettlementCompleteActivity.class.getName(), new SureOrQuitDialogFragment.ClickSureListener() {
            @Override
            public void clickSure() {
                // Setting the flag before finishing makes TransferActivity finish in its
                // onRestart, so both transfer screens close together.
                TransferActivity.IsCloseThisActivityWhileOnReStart = true;
                finish();
            }
        }, false);
    }

    @Override
    public String getSms() {
        return getIntent().getStringExtra("sms");
    }
}
