/*
 * Final payment step for an allotment order: it shows the total passed in, asks for the pay
 * password, then submits the order and reports the result. Every order field arrives as an intent
 * extra. The buy button opens a PayPassWordDialog, and its OK callback calls buy(), which reads
 * the extras and the typed password and runs CreateAllotmentOrderLogic. A success, or a network
 * failure where the outcome is unknown, ends in an uncancellable dialog that clears the shopping
 * cart and leads to the allotment order list.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.domain.common.logic.AllotmentMgrLogic;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;

public class AllotmentProductBuyModeActivity extends BaseTitleActivity {

    private TextView mScore;
    private Button mBuy;
    private PayPassWordDialog mPassWordDialog;

    /**
     * All fourteen strings are stored as extras under their parameter names. buy() later reads
     * goodIds, goodsListQty, version, tag, receiver, receiverPhone, receiverAddress and note, and
     * onCreate reads productAllPriceToShowUI.
     */
    public static Intent getCallingIntent(Context context, String goodIds, String goodsListQty, String cartInfo, String action, String goodListPay, String receiver, String receiverPhone, String receiverAddress, String num, String note, String goodsIDList, String tag, String version, String productAllPriceToShowUI) {
        Intent intObj = new Intent(context, AllotmentProductBuyModeActivity.class);
        intObj.putExtra("goodIds", goodIds);
        intObj.putExtra("goodsListQty", goodsListQty);
        intObj.putExtra("cartInfo", cartInfo);
        intObj.putExtra("action", action);
        intObj.putExtra("goodListPay", goodListPay);
        intObj.putExtra("receiver", receiver);
        intObj.putExtra("receiverPhone", receiverPhone);
        intObj.putExtra("receiverAddress", receiverAddress);
        intObj.putExtra("num", num);
        intObj.putExtra("note", note);
        intObj.putExtra("goodsIDList", goodsIDList);
        intObj.putExtra("tag", tag);
        intObj.putExtra("version", version);
        intObj.putExtra("productAllPriceToShowUI", productAllPriceToShowUI);
        return intObj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_product_buy_mode_by_allotment);
        setTitleName("选择支付方式");
        mScore = (TextView) findViewById(R.id.menu_product_buy_mode_by_allotment_score);
        // The total is shown exactly as passed, with no formatting; a missing extra gives null,
        // which leaves the label empty.
        mScore.setText(getIntent().getStringExtra("productAllPriceToShowUI"));
        mBuy = (Button) findViewById(R.id.menu_product_buy_mode_by_allotment_buy);
        mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on every tap and stored in the field, so buy() reads the
                // password from the dialog stored most recently.
                mPassWordDialog = new PayPassWordDialog(AllotmentProductBuyModeActivity.this);
                mPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
                    @Override
                    public void onClick() {
                        buy();
                    }
                });
            }
        });
    }

    private void buy() {
        String goods_id = getIntent().getStringExtra("goodIds");
        String goods_amount = getIntent().getStringExtra("goodsListQty");
        String goods_version = getIntent().getStringExtra("version");
        String goods_tag = getIntent().getStringExtra("tag");
        String payPassword = mPassWordDialog.getPassword();
        String receiver = getIntent().getStringExtra("receiver");
        String receiver_phone = getIntent().getStringExtra("receiverPhone");
        String receiver_address = getIntent().getStringExtra("receiverAddress");
        String note = getIntent().getStringExtra("note");
        AllotmentMgrLogic.CreateAllotmentOrderLogic logic = CommonComponent.CreateAllotmentOrderLogic();
        // The user id is taken from the logged-in session at the moment of payment, not from the
        // intent.
        logic.setParams(goods_id, goods_amount, goods_version, goods_tag, payPassword, receiver, receiver_phone, receiver_address,
                note, UserSession.getInstance().getUserModel().getId());
        logic.execute(new AllotmentProductBuyModeResult(this));
    }

    private class AllotmentProductBuyModeResult extends ShowLoadingSubscriber<Boolean> {

        public AllotmentProductBuyModeResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // These three messages are network failures, where the payment result could not be
            // fetched. The user gets the same dialog as on success, which clears the cart and
            // leads to the order list to check whether the payment went through. Any other error
            // only shows a toast.
            if ("网络连接不可用,请检查您的网络设置".equals(e.getMessage()) || "无法连接服务".equals(e.getMessage()) || "服务无响应".equals(e.getMessage())) {
                showDialog("提示", e.getMessage() + "，由于网络原因，获取支付结果失败，请点击确定，进入订单列表，确认支付是否成功", true);
            } else {
                showToastMessage(e.getMessage());
            }
        }

        @Override
        public void onNext1(Boolean t) {
            // A false result only shows a toast: the cart is left alone and the screen stays open.
            if (t) {
                showDialog("提示", "支付成功!", true);
            } else {
                showToastMessage("支付失败！");
            }
        }
    }

    public void showDialog(String title, String message, boolean isGotoMain) {
        SureOrQuitDialogFragment fragment = new SureOrQuitDialogFragment();
        fragment.setTitle(title);
        fragment.setMessage(message);
        // The dialog cannot be cancelled, so it closes only through its buttons. Its fragment tag
        // is ProductBuyModeActivity's class name.
        fragment.setCancelable(false);
        fragment.setMode(2);
        isGotoMain(fragment, isGotoMain);
        fragment.show(getSupportFragmentManager(), ProductBuyModeActivity.class.getName());
    }

    private void isGotoMain(SureOrQuitDialogFragment fragment, boolean isGotoMain) {
        if (isGotoMain) {
            // The cart is cleared and flagged for update while the dialog is being built, so it is
            // emptied even if OK is never pressed.
            UserSession.getInstance().getShoppingCart().clear(); // 清空购物车.
            UserSession.getInstance().getShoppingCart().setUpdateFlag(true);
            fragment.setOkListener(new SureOrQuitDialogFragment.ClickSureListener() {
                @Override
                public void clickSure() {
                    Navigator navigator = new Navigator();
                    // Pressing OK opens the allotment order list.
                    navigator.navigateToOrderAllotmentActivity(AllotmentProductBuyModeActivity.this, true);
                }
            });
        }
    }
}
