/*
 * Shows the settlement breakdown of one payment order, whose id arrives as the "id" extra.
 * onCreate looks up eight text views, then bandData starts the detail request with that id.
 * GetPaymentOrderSubscriber fills the views from the returned PaymentOrderEntity, or shows the
 * error message. The views must be looked up before the request starts, because onNext1 writes to
 * them.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.data.order.entity.PaymentOrderEntity;
import com.syravel.welifeshop.domain.order.logic.GetPaymentOrderDetailLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;
import com.syravel.welifeshop.util.SplicingStringTool;
import com.syravel.welifeshop.util.ViewSettingTool;

public class OrderSettlementPaymentDecActivity extends BaseTitleActivity {

    /**
     * This is created with the activity, so it already exists when bandData passes it the order
     * id.
     */
    private GetPaymentOrderDetailLogic mGetPaymentOrderDetailLogic = OrderComponent.getPaymentOrderDetailLogic();

    private TextView mOrderNumber;
    private TextView mOrderBuyDec;
    private TextView mMenoySettlement;
    private TextView mShopGet;
    private TextView mMemberBuy;
    private TextView mGold;
    private TextView mSilver;
    private TextView mAllGet;

    /**
     * The id stored here is read twice: once as the request parameter in bandData, and again for
     * the order number text in onNext1.
     */
    public static Intent getCallingIntent(Context context, String id) {
        Intent intent = new Intent(context, OrderSettlementPaymentDecActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_order_settlement_payment_order);
        setTitleName("结算支付订单");
        mOrderNumber = (TextView) findViewById(R.id.usermanager_activity_order_settlement_payment_order_number);
        mOrderBuyDec = (TextView) findViewById(R.id.usermanager_activity_order_settlement_payment_order_buy_dec);
        mMenoySettlement = (TextView) findViewById(R.id.usermanager_activity_order_settlement_payment_order_settlement_item1);
        mShopGet = (TextView) findViewById(R.id.usermanager_activity_order_settlement_payment_order_settlement_item2);
        mMemberBuy = (TextView) findViewById(R.id.usermanager_activity_order_settlement_payment_order_settlement_item3);
        mGold = (TextView) findViewById(R.id.usermanager_activity_order_settlement_payment_order_settlement_item4);
        mSilver = (TextView) findViewById(R.id.usermanager_activity_order_settlement_payment_order_settlement_item5);
        mAllGet = (TextView) findViewById(R.id.usermanager_activity_order_settlement_payment_order_settlement_item6);
        bandData();
    }

    private void bandData() {
        String id = getIntent().getStringExtra("id");
        mGetPaymentOrderDetailLogic.setParams(id);
        mGetPaymentOrderDetailLogic.execute(new GetPaymentOrderSubscriber(this));
    }

    /**
     * An inner class, so the callbacks can reach the activity's views, its toast helper and its
     * intent.
     */
    private class GetPaymentOrderSubscriber extends ShowLoadingSubscriber<PaymentOrderEntity> {

        public GetPaymentOrderSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Shows the throwable's message as the toast text.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(PaymentOrderEntity t) {
            // The order number comes from the launch extra, not from the returned entity.
            mOrderNumber.setText(SplicingStringTool.SplicingString(R.string.usermanager_order_settlemment_payment_order_number, getIntent().getStringExtra("id")));
            // The two message parts are joined with a newline and rendered as HTML text.
            ViewSettingTool.TextViewSetting.bandHtmlText(t.getMessageFirst() + "\n" + t.getMessageSecond(), mOrderBuyDec);
            mMenoySettlement.setText(SplicingStringTool.SplicingString(R.string.usermanager_order_settlemment_payment_jie_suan, t.getScore()));
            mShopGet.setText(t.account_string + " : " + t.getIncomeScore() + " ");
            mMemberBuy.setText("客户支付 : " + t.getShopPayment() + " ");
            mSilver.setText("推广额度 : " + t.getSilverBasin() + " ");
            mAllGet.setText("合计收获 : " + t.getCountBasin() + " ");
            // getVoucher receives the gold amount first and the silver amount second; for example,
            // gold "10" and silver "5" give "自然消费 10+分享服务 5".
            mGold.setText("赠送折扣券 : " + getVoucher(t.getGoldBasin(), t.getSilverBasin(), t.getCountBasin()));
            // 处理隐藏面额
            new NetCheckIsShowVoucherModeView().isShowVoucherView(mGold);
            // The voucher display check runs on the discount and total views only after their text
            // has been written.
            new NetCheckIsShowVoucherModeView().isShowVoucherView(mAllGet);
        }

        /**
         * Appends in a fixed order: the first label, the first amount, a plus sign, the second
         * label, then the second amount.
         */
        private String getVoucher(String param1, String param2, String param3) {
            StringBuffer mStringBuffer = new StringBuffer();
            mStringBuffer.append("自然消费 ");
            mStringBuffer.append(param1);
            mStringBuffer.append("+");
            mStringBuffer.append("分享服务 ");
            mStringBuffer.append(param2);
            return mStringBuffer.toString();
        }
    }
}
