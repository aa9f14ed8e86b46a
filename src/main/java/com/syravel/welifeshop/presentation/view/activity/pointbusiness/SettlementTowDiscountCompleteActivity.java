/*
 * Lets the user choose between on-site pickup and logistics delivery for a points settlement, then
 * submit it after entering a pay password. The score, the other member's number, a multiple and a
 * real name arrive as intent extras built by getCallingIntent; initViews reads them and displays
 * score times multiple. getAddress fetches the default address on create and on every restart, and
 * its listener fills the name, address and phone views that settlement later reads. settlement
 * checks that address, opens PayPassWordDialog, and on OK routes to the face-to-face or express
 * call on PaymentByVipPresenter, whose result comes back through SettlementPaymentListener.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.AddressGetPresenter;
import com.syravel.welifeshop.presentation.presenter.PaymentByVipPresenter;
import com.syravel.welifeshop.presentation.view.IAddressGetView;
import com.syravel.welifeshop.presentation.view.IPaymentByVipView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;

import java.util.List;

import moon.android.util.logging.Logger;

public class SettlementTowDiscountCompleteActivity extends BaseTitleActivity {

    /**
     * Extra keys written by getCallingIntent; initViews reads the first three, and the real name
     * is read only inside the password OK callback.
     */
    private static final String INTENT_KEY_SCORE = "INTENT_KEY_SCORE",
            INTENT_KEY_TO_USER_NUMBER = "INTENT_KEY_TO_USER_NUMBER",
            INTENT_KEY_RealName = "realName",
    INTENT_KEY_MULTIPLE = "INTENT_KEY_MULTIPLE";

    /**
     * Raw extra strings kept as passed; the payment calls get the unmultiplied score, and
     * mMultiple only affects the displayed value.
     */
    private String mSettlementScore, mToUserNumber, mMultiple;

    /**
     * All four values travel as strings, so score and multiple must be integer text for the
     * displayed product to appear.
     */
    public static Intent getCallingIntent(Context context, String score, String toUserNumber,String multiple,String realName) {
        Intent intent = new Intent(context, SettlementTowDiscountCompleteActivity.class);
        intent.putExtra(INTENT_KEY_SCORE, score);
        intent.putExtra(INTENT_KEY_TO_USER_NUMBER, toUserNumber);
        intent.putExtra(INTENT_KEY_MULTIPLE, multiple);
        intent.putExtra(INTENT_KEY_RealName, realName);

        return intent;
    }
    private static final String LOG_TAG = "VipSettlementCompleteActivity";

    @Bind(R.id.menu_activity_settlement_address_mode_address_context)
    TextView mAddressContext;

    @Bind(R.id.menu_activity_settlement_address_mode_go_address_mgrs)
    View mGoAddressMgr;

    @Bind(R.id.menu_activity_settlement_address_mode_score)
    TextView mScore;

    @Bind(R.id.menu_activity_settlement_address_mode_address_phone)
    TextView mPhone;

    @Bind(R.id.menu_activity_settlement_address_mode_radio_group1)
    CheckBox mCheck1;



    @Bind(R.id.menu_activity_settlement_address_mode_transfer)
    Button mBuy;

    @Bind(R.id.menu_activity_settlement_address_mode_moudle_address)
    View mAddressMoudle;
    @Bind(R.id.menu_activity_settlement_address_mode_addresss_name)
    TextView mAddressName;
    @Bind(R.id.menu_activity_settlement_address_mode_message)
    TextView mMessage;
    @Bind(R.id.menu_activity_settlement_address_mode_radio_group2)
    CheckBox mCheck2;
   /**
    * Held as a field rather than a local so the OK callback can read the password and the success
    * listener can dismiss it; it is replaced on every submit.
    */
   private  PayPassWordDialog mPayPassWordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks ids up in it, and binding
        // must come before initViews, which uses the bound fields.
        setContentView(R.layout.menu_activity_complete_vip_settlement);
        ButterKnife.bind(this);
        setTitleName("选择消费方式");
        initViews();
        getAddress();
    }

    /**
     * Runs when the activity returns after being stopped, for example from the address screen
     * opened by mGoAddressMgr, so a newly set default address is shown.
     */
    protected void onRestart() {
        super.onRestart();
        getAddress();
    }
    private void initViews() {
        mSettlementScore = getIntent().getStringExtra(INTENT_KEY_SCORE);
        mToUserNumber = getIntent().getStringExtra(INTENT_KEY_TO_USER_NUMBER);
        mMultiple = getIntent().getStringExtra(INTENT_KEY_MULTIPLE);

        Logger.debug(LOG_TAG, "intent里面数据，积分%s，对方会员编号%s，结算倍数%s", mSettlementScore, mToUserNumber,mMultiple);
        // Example: score "50" and multiple "2" display "100". If either extra is null or not an
        // integer, the exception is swallowed and mScore keeps its existing text.
        try{
            int showScore = Integer.valueOf(mSettlementScore)*Integer.valueOf(mMultiple);
            mScore.setText(showScore + "");
        }catch (Exception e){

        }


        // One listener class dispatches on view id; each view gets its own instance, but the
        // instances hold no state.
        mCheck1.setOnClickListener(new onClickListener());
        mCheck2.setOnClickListener(new onClickListener());
        mBuy.setOnClickListener(new onClickListener());
        mGoAddressMgr.setOnClickListener(new onClickListener());
    }

    /**
     * 提交交易
     */
    private void settlement() {
        //弹出输入密码的dialog
        if (!mCheck1.isChecked() && mAddressName.getText().toString().isEmpty()) {
            // Reached when pickup isn't checked, including when neither box is checked, and the
            // name view is empty, which is the state AddressGetDefaultAddress leaves when no
            // default address exists; submission stops before any dialog opens.
            showToastMessage("请先设置默认地址");
            return;
        }

        // A new dialog is built for each submit, and the OK handler reads every view at click
        // time, so edits made while the dialog is open are included.
        mPayPassWordDialog = new PayPassWordDialog(this);
        mPayPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
            @Override
            public void onClick() {
                String score = mSettlementScore;
                String phoneOrNumber = mToUserNumber;
                String password = mPayPassWordDialog.getPassword();
                String receiver = mAddressName.getText().toString();
                String receiverPhone = mPhone.getText().toString();
                String receiverAddress = mAddressContext.getText().toString();
                String buyerNote = mMessage.getText().toString();
                String realName = getIntent().getStringExtra(INTENT_KEY_RealName);
                // A fresh presenter is created for each OK press, and its result reaches
                // SettlementPaymentListener.
                PaymentByVipPresenter paymentPresenter = new PaymentByVipPresenter(PointbusinessComponent.paymentByVipLogic());
                paymentPresenter.setView(new SettlementPaymentListener(), SettlementTowDiscountCompleteActivity.this);
                // Only a checked mCheck1 selects face-to-face; any other state takes the express
                // path. Both calls receive the same eight arguments, including the address fields
                // during pickup.
                if (mCheck1.isChecked()) {
                    Logger.debug(LOG_TAG, "结算支付方式：现场取货");
                    paymentPresenter.settlement2PaymentFaceToFaceTrade(score, phoneOrNumber, password, receiver, receiverPhone, receiverAddress, buyerNote,realName);
                } else {
                    Logger.debug(LOG_TAG, "结算支付方式：物流配送");
                    paymentPresenter.settlement2PaymentExpress(score, phoneOrNumber, password, receiver, receiverPhone, receiverAddress, buyerNote,realName);
                }
            }
        });
    }

    private class onClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The two checkboxes are kept mutually exclusive by hand. Because the clicked box
                // is forced back to checked, clicking an already checked box cannot clear it.
                // Pickup hides the address block, and delivery shows it.
                case R.id.menu_activity_settlement_address_mode_radio_group1: {
                    Logger.debug(LOG_TAG, "用户选择现场取货，隐藏配送信息");
                    mCheck1.setChecked(true);
                    mCheck2.setChecked(false);
                    mAddressMoudle.setVisibility(View.GONE);
                    break;
                }
                case R.id.menu_activity_settlement_address_mode_radio_group2: {
                    Logger.debug(LOG_TAG, "用户选择物流配送，显示配送信息");
                    mCheck1.setChecked(false);
                    mCheck2.setChecked(true);
                    mAddressMoudle.setVisibility(View.VISIBLE);
                    break;
                }
                // The chosen address is not returned as an activity result; it is picked up by the
                // refetch in onRestart.
                case R.id.menu_activity_settlement_address_mode_go_address_mgrs: {
                    Navigator navigator = new Navigator();
                    navigator.navigateToAddreess(SettlementTowDiscountCompleteActivity.this);
                    break;
                }
                case R.id.menu_activity_settlement_address_mode_transfer: {
                    settlement();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * 交易结果
     */
    private class SettlementPaymentListener implements IPaymentByVipView {
        @Override
        public void paymentByVipSuccess() {
            // Confirming sets the static flag on SettlementTowDiscountActivity before finishing
            // this screen, so that activity can read it when it resumes.
            showDialogMessage("支付成功", VipSettlementCompleteActivity.class.getName(), new SureOrQuitDialogFragment.ClickSureListener() {
                @Override
                public void clickSure() {
                    SettlementTowDiscountActivity.IsCloseThisActivityWhileOnReStart = true;
                    finish();
                }
            },false);
            // The password dialog is closed only on success; on failure it stays open and the
            // error appears as a toast.
            if(mPayPassWordDialog != null){
                mPayPassWordDialog.dismiss();
            }
        }

        @Override
        public void paymentByVipFailed(String errorInfo) {
            showToastMessage(errorInfo);
        }
    }

    /*地址选项*/
    private void getAddress() {
        // A fresh presenter is created per call; only the default-address callback changes any
        // views, and the list and failure callbacks do nothing.
        AddressGetPresenter presenter = new AddressGetPresenter(UserComponent.getUserAddressListLogic());
        presenter.setView(new onGetAddressListener(), SettlementTowDiscountCompleteActivity.this);
        presenter.getAddress();
    }

    private class onGetAddressListener implements IAddressGetView {

        @Override
        public void AddressGetSuccess(List<UserAddressEntity> addressList) {
        }

        @Override
        public void AddressGetFailed(String errorInfo) {
        }

        @Override
        public void AddressGetDefaultAddress(UserAddressEntity defaultAddress) {
            // With no default address, name and phone are cleared and the address view shows a
            // prompt; the empty name is what settlement checks before allowing delivery.
            if (defaultAddress == null) {
                Logger.debug(LOG_TAG, "没有默认地址");
                //显示无默认地址
                mAddressName.setText("");
                mAddressContext.setText("点击设置默认地址");
                mPhone.setText("");
            } else {
                //显示默认地址
                mAddressName.setText(defaultAddress.getName());
                // The displayed address is built by AddressGetPresenter.addressCombined from the
                // province, city, area and detailed address of the default entry.
                mAddressContext.setText(AddressGetPresenter.addressCombined(defaultAddress.getProvinceName(), defaultAddress.getCityName(),
                        defaultAddress.getAreaName(), defaultAddress.getAddress()));
                mPhone.setText(defaultAddress.getTelephone());
            }
        }
    }
}
