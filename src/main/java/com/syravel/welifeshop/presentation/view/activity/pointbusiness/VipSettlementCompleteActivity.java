/*
 * Final screen of a VIP points settlement, where the user picks on-site pickup or delivery and
 * pays with a password. The launching intent carries score, target member number, multiple and
 * real name, and initViews shows score times multiple and wires the clicks. The default address is
 * fetched at create and on each restart, and its callback fills the address views and sets
 * mHasDefaultAddress. The buy button opens PayPassWordDialog, and on OK a PaymentByVipPresenter
 * sends either a face-to-face or an express settlement, refusing delivery without a default
 * address. SettlementPaymentListener then shows a success dialog or a failure toast.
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

/**
 * 会员结算，填写完详细信息跳转到这里  结算界面
 */

public class VipSettlementCompleteActivity extends BaseTitleActivity {
    private static final String LOG_TAG  = "VipSettlementCompleteActivity";

    private static final String INTENT_KEY_SCORE            = "INTENT_KEY_SCORE";
    private static final String INTENT_KEY_TO_USER_NUMBER   = "INTENT_KEY_TO_USER_NUMBER";
    private static final String INTENT_KEY_MULTIPLE         = "INTENT_KEY_MULTIPLE";
    private static final String INTENT_KEY_RealName         = "realName";

    @Bind(R.id.menu_activity_settlement_address_mode_addresss_name)
    TextView mAddressName;

    @Bind(R.id.menu_activity_settlement_address_mode_go_address_mgrs)
    View mGoAddressMgr;

    @Bind(R.id.menu_activity_settlement_address_mode_radio_group2)
    CheckBox mCheck2;

    @Bind(R.id.menu_activity_settlement_address_mode_transfer)
    Button mBuy;

    @Bind(R.id.menu_activity_settlement_address_mode_moudle_address)
    View mAddressMoudle;

    @Bind(R.id.menu_activity_settlement_address_mode_score)
    TextView mScore;

    @Bind(R.id.menu_activity_settlement_address_mode_message)
    TextView mMessage;

    @Bind(R.id.menu_activity_settlement_address_mode_address_phone)
    TextView mPhone;

    @Bind(R.id.menu_activity_settlement_address_mode_radio_group1)
    CheckBox mCheck1;

    @Bind(R.id.menu_activity_settlement_address_mode_address_context)
    TextView mAddressContext;

    private PayPassWordDialog mPayPassWordDialog;  // 填入支付密码的输入框弹窗对象

    private String mSettlementScore;
    private String mToUserNumber;
    private String mMultiple;
    private boolean mHasDefaultAddress;







    /**
     * Packs the four values as string extras. initViews later parses score and multiple with
     * Integer.valueOf, so both should be decimal integer strings for the total to show, while
     * realName is read only when the payment is sent.
     */
    public static Intent getCallingIntent(Context context, String score, String toUserNumber, String multiple, String realName) {
        Intent intent = new Intent(context, VipSettlementCompleteActivity.class);
        intent.putExtra(INTENT_KEY_SCORE, score);
        intent.putExtra(INTENT_KEY_TO_USER_NUMBER, toUserNumber);
        intent.putExtra(INTENT_KEY_MULTIPLE, multiple);
        intent.putExtra(INTENT_KEY_RealName, realName);
        return intent;
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity_complete_vip_settlement);
        // Binding has to come before initViews and getAddress, which read and write the bound
        // views.
        ButterKnife.bind(this);
        setTitleName("选择消费方式");

        initViews();

        getAddress();
    }


    @Override protected void onRestart() {
        super.onRestart();

        /*----- 重新获取一遍默认地址。可能是从地址管理页面跳过来的，默认的地址可能会变化 -----*/
        getAddress();

    }


    private void initViews(){
        // Any missing extra comes back null here; the fields are kept so the payment callback can
        // send the same values later.
        mSettlementScore = getIntent().getStringExtra(INTENT_KEY_SCORE);
        mToUserNumber = getIntent().getStringExtra(INTENT_KEY_TO_USER_NUMBER);
        mMultiple = getIntent().getStringExtra(INTENT_KEY_MULTIPLE);

        Logger.debug(LOG_TAG, "intent里面数据，积分%s，对方会员编号%s，结算倍数%s", mSettlementScore, mToUserNumber, mMultiple);

        try{
            // The shown total is score times multiple, e.g. score "50" and multiple "3" give 150;
            // a null or non-numeric extra throws inside valueOf, and the catch leaves mScore with
            // its layout text.
            int showScore = Integer.valueOf(mSettlementScore) * Integer.valueOf(mMultiple);
            mScore.setText(showScore + "");
        }catch (Exception e){
        }

        // One listener type dispatches on view id for all four clickable views; each view gets its
        // own stateless instance.
        mCheck1.setOnClickListener(new onClickListener());
        mCheck2.setOnClickListener(new onClickListener());
        mBuy.setOnClickListener(new onClickListener());
        mGoAddressMgr.setOnClickListener(new onClickListener());
    }







    private void settlement(){
        // Each buy click creates a fresh dialog and replaces the previous reference, which the
        // success callback later dismisses.
        mPayPassWordDialog = new PayPassWordDialog(VipSettlementCompleteActivity.this);
        mPayPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
            @Override public void onClick() {
                // The raw score extra is sent, not the multiplied total shown in mScore; the other
                // values are read when OK is pressed, so they reflect the current address and note
                // text.
                String score = mSettlementScore;
                String phoneOrNumber = mToUserNumber;
                String password = mPayPassWordDialog.getPassword();
                String receiver = mAddressName.getText().toString();
                String receiverPhone = mPhone.getText().toString();
                String receiverAddress = mAddressContext.getText().toString();
                String buyerNote = mMessage.getText().toString();
                String realName = getIntent().getStringExtra(INTENT_KEY_RealName);
                // Anything other than on-site pickup counts as delivery, which needs a default
                // address; the flag stays false until the address callback reports one.
                if (!mCheck1.isChecked() && !mHasDefaultAddress) {
                    showToastMessage("请先设置默认地址");
                    return;
                }

                // A new presenter is built per attempt and bound to SettlementPaymentListener, so
                // results come back through that inner class.
                PaymentByVipPresenter paymentPresenter = new PaymentByVipPresenter(PointbusinessComponent.paymentByVipLogic());
                paymentPresenter.setView(new SettlementPaymentListener(), VipSettlementCompleteActivity.this);
                if (mCheck1.isChecked()) {
                    Logger.debug(LOG_TAG, "结算支付方式：现场取货");
                    paymentPresenter.settlementPaymentFaceToFaceTrade(score, phoneOrNumber, password, receiver, receiverPhone, receiverAddress, buyerNote,realName);
                } else {
                    Logger.debug(LOG_TAG, "结算支付方式：物流配送");
                    paymentPresenter.settlementPaymentExpress(score, phoneOrNumber, password, receiver, receiverPhone, receiverAddress, buyerNote,realName);
                }
            }
        });
    }



    /**
     * Runs at create and on every restart; the result arrives in onGetAddressListener, which
     * updates the address views and mHasDefaultAddress.
     */
    private void getAddress(){
        AddressGetPresenter presenter = new AddressGetPresenter(UserComponent.getUserAddressListLogic());
        presenter.setView(new onGetAddressListener(), VipSettlementCompleteActivity.this);
        presenter.getAddress();
    }

    // 获取地址的回调
    private class onGetAddressListener implements IAddressGetView{
        @Override
        public void AddressGetSuccess(List<UserAddressEntity> addressList) {
            // 这里不需要使用
        }

        /**
         * Failure changes nothing, so the views and mHasDefaultAddress keep whatever the last
         * successful load set.
         */
        @Override
        public void AddressGetFailed(String errorInfo) {

        }

        @Override
        public void AddressGetDefaultAddress(UserAddressEntity defaultAddress) {
            // This flag gates delivery payments in settlement.
            mHasDefaultAddress = defaultAddress != null;
            if(defaultAddress == null){
                Logger.debug(LOG_TAG, "没有默认地址");

                // Name and phone are cleared and the address line holds a prompt instead, so a
                // stale address from an earlier load is not shown after the default is removed.
                mAddressName.setText("");
                mAddressContext.setText("点击设置默认地址");
                mPhone.setText("");
            }else{
                mAddressName.setText(defaultAddress.getName());
                // Province, city, area and street address are joined into one line by
                // AddressGetPresenter.addressCombined.
                mAddressContext.setText(AddressGetPresenter.addressCombined(defaultAddress.getProvinceName(), defaultAddress.getCityName(),
                        defaultAddress.getAreaName(), defaultAddress.getAddress()));
                mPhone.setText(defaultAddress.getTelephone());
            }
        }
    }


    // 结算的接口回调
    private class SettlementPaymentListener implements IPaymentByVipView{

        @Override
        public void paymentByVipSuccess() {
            showDialogMessage("支付成功", VipSettlementCompleteActivity.class.getName(), new SureOrQuitDialogFragment.ClickSureListener() {
                @Override
                public void clickSure() {
                    // The flag is set and the screen closed only when the user confirms the
                    // success dialog, not as soon as it appears.
                    VipSettlementActivity.IsCloseThisActivityWhileOnReStart = true;
                    finish();
                }
            }, false);

            // The password dialog is dismissed behind the success dialog, which stays up until
            // confirmed.
            if(mPayPassWordDialog != null) mPayPassWordDialog.dismiss();
        }

        @Override
        public void paymentByVipFailed(String errorInfo) {
            // Only a toast is shown; the password dialog is not dismissed here.
            showToastMessage(errorInfo);
        }
    }



    private class onClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            switch (v.getId()){
                case R.id.menu_activity_settlement_address_mode_transfer:
                    settlement();
                    break;

                case R.id.menu_activity_settlement_address_mode_radio_group1:
                    Logger.debug(LOG_TAG, "用户选择现场取货，隐藏配送信息");
                    // Clicking a CheckBox toggles it first, so both boxes are set explicitly to
                    // keep exactly one checked, making the pair behave like radio buttons.
                    mCheck1.setChecked(true);
                    mCheck2.setChecked(false);
                    // Pickup hides the address block; the delivery case shows it again.
                    mAddressMoudle.setVisibility(View.GONE);
                    break;

                case R.id.menu_activity_settlement_address_mode_radio_group2:
                    Logger.debug(LOG_TAG, "用户选择物流配送，显示配送信息");
                    mCheck1.setChecked(false);
                    mCheck2.setChecked(true);
                    mAddressMoudle.setVisibility(View.VISIBLE);
                    break;

                case R.id.menu_activity_settlement_address_mode_go_address_mgrs:
                    // After returning from address management, onRestart reloads the default
                    // address.
                    new Navigator().navigateToAddreess(VipSettlementCompleteActivity.this);
                    break;
            }
        }
    }

}
