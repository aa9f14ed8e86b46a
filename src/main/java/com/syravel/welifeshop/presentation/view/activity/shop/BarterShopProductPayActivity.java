/*
 * Pay screen for a barter product. Every order value arrives as an intent extra from
 * getCallingIntent; bandData shows the display values, and AddressGetPresenter fills mAddress with
 * the user's default address. Tapping pay runs showPasswordAndBuy, which requires an amount and
 * then opens a password dialog; its OK callback runs buy. buy reads the extras again, together
 * with the entered password and the address text, and submits them through PaymentLogic. On
 * success, a dialog's confirm button sets the NeedRefData flag and finishes, which also makes the
 * details screen close itself on restart.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.domain.pointbusiness.logic.PaymentLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.AddressGetPresenter;
import com.syravel.welifeshop.presentation.view.IAddressGetView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.NeedRefData;

import java.util.List;

/**
 * 匀加速商品支付
 */
public class BarterShopProductPayActivity extends BaseTitleActivity {
    /**
     * Not bound by annotation; onCreate looks it up after setContentView. Its text is sent as
     * barterNote in buy.
     */
    EditText mAddress;
    @Bind(R.id.shop_activity_barter_shop_info_product_pay_shop_get)
    TextView mShopGet;
    @Bind(R.id.shop_activity_barter_shop_info_product_pay_shop_number)
    TextView mShopNumner;
    @Bind(R.id.shop_activity_barter_shop_info_product_pay_money)
    TextView mMoney;
    @Bind(R.id.shop_activity_barter_shop_info_product_pay_people_real_name)
    TextView mRealName;
    /**
     * Kept in a field so buy can read the password after OK is pressed. Every pay tap replaces it
     * with a new dialog.
     */
    protected PayPassWordDialog mPassWordDialog;
    private AddressGetPresenter mPresenter = new AddressGetPresenter(UserComponent.getUserAddressListLogic());

    /**
     * Every key must match the reads in bandData and buy. settlementScore must also parse as a
     * whole number, or buy refuses to pay.
     */
    public static Intent getCallingIntent(Context context, String memberNumber, String realName, String productID, String realPayPrice, String productPrice, String settlementScore, String incomePrice) {
        Intent intent = new Intent(context, BarterShopProductPayActivity.class);
        intent.putExtra("memberNumber", memberNumber);
        intent.putExtra("realName", realName);
        intent.putExtra("productID", productID);
        intent.putExtra("realPayPrice", realPayPrice);
        intent.putExtra("productPrice", productPrice);
        intent.putExtra("settlementScore", settlementScore);
        intent.putExtra("incomePrice", incomePrice);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_barter_shop_info_product_pay);
        ButterKnife.bind(this);
        // This lookup only works after setContentView has inflated the layout.
        mAddress = (EditText) this.findViewById(R.id.shop_activity_barter_shop_info_product_pay_address);
        setTitleName("易物市场商品");
        setLineIsShow(true);
        // The address request starts before bandData, but its answer arrives later through a
        // callback. mAddress can still be empty if the user pays before that answer arrives.
        bandAddressInfo();
        bandData();
    }

    private void bandAddressInfo() {
        // setView must come before getAddress so the presenter has a view to report to.
        mPresenter.setView(new GetAddressInfoResult(), this);
        mPresenter.getAddress();
    }

    /**
     * 地址列表控制器的回调接口实现
     */
    private class GetAddressInfoResult implements IAddressGetView {


        /**
         * The full list is ignored; only the default address below is used.
         */
        @Override
        public void AddressGetSuccess(List<UserAddressEntity> t) {

        }

        /**
         * On failure nothing is shown, and mAddress keeps whatever text the layout gave it.
         */
        @Override
        public void AddressGetFailed(String errorInfo) {
        }

        /**
         * 获取默认地址
         */
        @Override
        public void AddressGetDefaultAddress(UserAddressEntity defaultAddress) {
            bandDefaultAddress(defaultAddress);
        }
    }

    /**
     * 绑定默认地址信息
     */
    protected void bandDefaultAddress(UserAddressEntity defaultAddress) {
        // Builds "name,phone,province city area address". For example, A, 100, P, C, D and St 1
        // give "A,100,P C D St 1". A null part appears as the text "null".
        StringBuffer sb = new StringBuffer();
        sb.append(defaultAddress.getName());
        sb.append(",");
        sb.append(defaultAddress.getTelephone());
        sb.append(",");
        sb.append(defaultAddress.getProvinceName() + " ");
        sb.append(defaultAddress.getCityName() + " ");
        sb.append(defaultAddress.getAreaName() + " ");
        sb.append(defaultAddress.getAddress());
        mAddress.setText(sb.toString());
    }

    /**
     * The displayed values come straight from the extras without any formatting.
     */
    private void bandData() {
        mShopNumner.setText(getIntent().getStringExtra("memberNumber"));
        mRealName.setText(getIntent().getStringExtra("realName"));
        mShopGet.setText(getIntent().getStringExtra("incomePrice"));
        String realPayPrice = getIntent().getStringExtra("realPayPrice");
        // With a payable amount, the field is filled and locked. Without one, it stays empty and
        // editable, and showPasswordAndBuy blocks payment until something is typed.
        if (!TextUtils.isEmpty(realPayPrice)) {
            mMoney.setText(realPayPrice);
            mMoney.setEnabled(false);
        }
    }

    @OnClick(R.id.shop_activity_barter_shop_info_product_pay)
    void showPasswordAndBuy() {
        // This only checks that mMoney is not empty; the score actually submitted is taken from
        // the settlementScore extra in buy.
        if (TextUtils.isEmpty(mMoney.getText().toString())) {
            showToastMessage("请先输入结算折扣券数额");
            return;
        }
        //验证折扣券密码
        clickBuyButton();
    }

    /**
     * 点击提交订单按钮
     */
    protected void clickBuyButton() {
        // Each tap builds a fresh dialog, so buy always reads the password from the dialog that
        // triggered it.
        mPassWordDialog = new PayPassWordDialog(this);
        mPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
            @Override
            public void onClick() {
                buy();
            }
        });
    }

    private void buy() {
        PaymentLogic paymentLogic = PointbusinessComponent.paymentLogic();
        int score;
        try {
            // A value of "300" gives 300. A null, "12.5" or any other non-integer text is caught,
            // shows a toast, and sends no payment.
            score = Integer.valueOf(getIntent().getStringExtra("settlementScore"));
        } catch (Exception e) {
            showToastMessage("输入的结算折扣券数额异常，无法支付,请返回重试");
            return;
        }
        String phoneOrNumber = getIntent().getStringExtra("memberNumber");
        String password = mPassWordDialog.getPassword();
        String multiple = "5";
        // The pickup and receiver fields are sent empty; the default-address text goes in
        // barterNote instead.
        String pickupWay = "";
        String receiver = "";
        String receiverPhone = "";
        String receiverAddress = "";
        String buyerNote = "";
        String realName = getIntent().getStringExtra("realName");
        String barter_id = getIntent().getStringExtra("productID");
        String barterNote = mAddress.getText().toString();
        // The arguments are matched by position, so their order must follow the parameters of
        // setParamsByBarter exactly.
        paymentLogic.setParamsByBarter(score, phoneOrNumber, password, multiple,
                pickupWay, receiver, receiverPhone, receiverAddress,
                buyerNote, realName, barter_id, barterNote);
        paymentLogic.execute(new PaymentResult(BarterShopProductPayActivity.this));
    }

    private class PaymentResult extends ShowLoadingSubscriber<Boolean> {

        public PaymentResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {
            // Only a true result counts as paid. A false result shows a generic failure toast, and
            // errors go to onError1.
            if (t) {
                showSuccessDialog();
            } else {
                showToastMessage("支付失败！未知错误");
            }
        }
    }

    protected void showSuccessDialog() {
        showDialogMessage("支付成功！",
                BarterShopProductPayActivity.class.getName(), new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override
                    public void clickSure() {
                        // The flag is set before finish, so the details screen sees it in
                        // onRestart and closes as well.
                        NeedRefData.setBarterShopProductPayActivityIsRefData(true);
                        finish();
                    }
                }, false);
    }

}
