/*
 * Turns the inherited barter pay screen into a consignee-form checkout. It swaps in the form group
 * and fills it from the default address. On buy it submits a one-unit order through
 * BarterConsigneeGoodsBuyLogic, keeps the returned order in mBarterConsigneeGoodsBuyEntity, and
 * hands that order's payment URL to SystemIntentTool.gotoInternet. When the activity restarts, the
 * static ProductBuyModePresenter.mIsSerchKuaiQianPayResult flag and the stored order together
 * decide whether to ask SelectBankPayIsSuccessPresenter for the order's payment status. Either
 * answer clears the flag, so later restarts do not query again until the next buy.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.my_common.entity.BarterConsigneeGoodsBuyEntity;
import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.domain.common.logic.BarterConsigneeGoodsBuyLogic;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.ProductBuyModePresenter;
import com.syravel.welifeshop.presentation.presenter.SelectBankPayIsSuccessPresenter;
import com.syravel.welifeshop.presentation.view.ISelectBankPayIsSuccessView;
import com.syravel.welifeshop.util.SystemIntentTool;
import com.syravel.welifeshop.util.constant.ConstantUrl;

public class BarterShopProductPayByWeiDianActivity extends BarterShopProductPayActivity {

    EditText mPhone;

    EditText mName;

    EditText mAddress;

    EditText mNote;

    View mNorGroup;

    View mWeiDianViewgroup;

    /**
     * Order returned by the last successful buy. It stays null until then, which keeps onRestart
     * from checking payment status; its orders_id builds the pay URL and is the key for the status
     * query.
     */
    BarterConsigneeGoodsBuyEntity mBarterConsigneeGoodsBuyEntity;

    public static Intent getCallingIntent(Context context,
                                          String memberNumber,
                                          String realName,
                                          String productID,
                                          String realPayPrice,
                                          String productPrice,
                                          String settlementScore,
                                          String incomePrice) {
        // Each value is stored as a String extra under its parameter name; only productID is read
        // back in this class, in clickBuyButton.
        Intent intent = new Intent(context, BarterShopProductPayByWeiDianActivity.class);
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
        setTitleName("微店专区商品");
        // Must follow super.onCreate: this class sets no layout of its own, so the ids it looks up
        // come from the layout the parent has installed.
        initMyView();
    }

    @Override
    protected void bandDefaultAddress(UserAddressEntity defaultAddress) {
        mPhone.setText(defaultAddress.getTelephone());
        mName.setText(defaultAddress.getName());
        mAddress.setText(defaultAddress.getAddress_str());
    }

    private void initMyView() {
        mWeiDianViewgroup = findViewById(R.id.shop_activity_barter_shop_info_product_pay_wei_dian_viewgroup);
        mPhone = (EditText) findViewById(R.id.shop_activity_barter_shop_info_product_pay_wei_dian_phone);
        mName = (EditText) findViewById(R.id.shop_activity_barter_shop_info_product_pay_wei_dian_name);
        mAddress = (EditText) findViewById(R.id.shop_activity_barter_shop_info_product_pay_wei_dian_address);
        mNote = (EditText) findViewById(R.id.shop_activity_barter_shop_info_product_pay_wei_dian_note);
        mNorGroup = findViewById(R.id.shop_activity_barter_shop_info_product_pay_nor_product_viewgroup);
        // GONE rather than INVISIBLE, so the normal product group takes no space and only the form
        // group shows.
        mWeiDianViewgroup.setVisibility(View.VISIBLE);
        mNorGroup.setVisibility(View.GONE);
    }

    @Override
    protected void clickBuyButton() {
        // Set before the request is sent, so that once the user comes back to this activity,
        // onRestart knows a payment check is due.
        ProductBuyModePresenter.mIsSerchKuaiQianPayResult = true;
        String product_id = getIntent().getStringExtra("productID");
        // Always a single unit with an empty password; the receiver fields are taken verbatim from
        // the form, with no checks here.
        String goods_amount = "1";
        String password = "";
        String receiver = mName.getText().toString();
        String receiver_phone = mPhone.getText().toString();
        String receiver_address = mAddress.getText().toString();
        String note = mNote.getText().toString();
        BarterConsigneeGoodsBuyLogic barterConsigneeGoodsBuyLogic = CommonComponent.BarterConsigneeGoodsBuyLogic();
        barterConsigneeGoodsBuyLogic.setParams(product_id, goods_amount, password, receiver, receiver_phone, receiver_address, note);
        barterConsigneeGoodsBuyLogic.execute(new BarterConsigneeGoodsBuyResult(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        selectKuaiQianPayIsSuccess();
    }

    private void selectKuaiQianPayIsSuccess() {
        // Both conditions are needed. The flag says a buy was started, and a non-null order means
        // the buy request succeeded; if it failed, there is no order id to query.
        if (ProductBuyModePresenter.mIsSerchKuaiQianPayResult && mBarterConsigneeGoodsBuyEntity != null) {
            SelectBankPayIsSuccessPresenter bankPayIsSuccessPresenter = new SelectBankPayIsSuccessPresenter(ShopComponent.selectBankPayIsSuccessLogic());
            bankPayIsSuccessPresenter.setView(new selectKuaiQianPayIsSuccessResult(), this);
            bankPayIsSuccessPresenter.selectBankPayIsSuccessByWeiDian(mBarterConsigneeGoodsBuyEntity.orders_id);
        }
    }

    public class BarterConsigneeGoodsBuyResult extends ShowLoadingSubscriber<BarterConsigneeGoodsBuyEntity> {
        public BarterConsigneeGoodsBuyResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            BarterShopProductPayByWeiDianActivity.this.showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(BarterConsigneeGoodsBuyEntity t) {
            mBarterConsigneeGoodsBuyEntity = t;
            // The order now exists, so the session cart is emptied and flagged as updated before
            // the pay page is opened.
            UserSession.getInstance().getShoppingCart().clear();
            UserSession.getInstance().getShoppingCart().setUpdateFlag(true);
            SystemIntentTool.gotoInternet(ConstantUrl.getURLKuaiQianPayUrlByWeiDianProduct(mBarterConsigneeGoodsBuyEntity.orders_id), BarterShopProductPayByWeiDianActivity.this);
        }
    }

    private class selectKuaiQianPayIsSuccessResult implements ISelectBankPayIsSuccessView {

        @Override
        public void selectBankPaySuccess() {
            // Resetting the shared flag on both outcomes stops later restarts from querying again
            // until clickBuyButton sets it.
            ProductBuyModePresenter.mIsSerchKuaiQianPayResult = false;
            showSuccessDialog();
        }

        @Override
        public void selectBankPayFailed(String error) {
            ProductBuyModePresenter.mIsSerchKuaiQianPayResult = false;
            showDialogMessage("订单未支付\n若您的账户已扣款,请耐心等待系统确认", null);
        }
    }
}
