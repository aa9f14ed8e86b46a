/*
 * Shows a scanned product order and lets the user pick a payment mode and pay. getCallingIntent
 * puts the buy info in a static field; onCreate copies its order id to WXPayEntryActivity.OrderId,
 * loads the order detail through GetProductOrderDetailByScanCodePresenter and, on success, fills
 * the name, price and reward views. The radio group sets selectType, and the buy button dispatches
 * on it; the WeChat branch pays the order using the price shown on screen. The static buy info is
 * cleared when the screen finishes.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.data.order.entity.ProductOrderDetailEntity;
import com.syravel.welifeshop.presentation.presenter.GetProductOrderDetailByScanCodePresenter;
import com.syravel.welifeshop.presentation.view.IGetProductOrderDetailByScanCodeView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.DecodeOrByProductBuy;
import com.syravel.welifeshop.weixin_pay.WeiXinPayTaskChildThread;
import com.syravel.welifeshop.wxapi.WXPayEntryActivity;

import java.util.List;

public class QrInfoProductBuyActivity extends BaseTitleActivity {
    /**
     * The three values selectType can hold; RadioGroupListener maps the radio ids to them and
     * buy() switches on them.
     */
    private final static int ScoreBuy = 1;
    private final static int WinBuy = 2;
    private final static int zhiFuBaoBuy = 3;
    /**
     * The buy info is passed through this static field, not through Intent extras. It is set in
     * getCallingIntent and cleared when the screen finishes, so it is shared by every instance of
     * this activity.
     */
    private static DecodeOrByProductBuy.DecodeOrByProductBuyInfo mBuyInfo;
    @Bind(R.id.menu_activity_qrinfo_product_buy_promotional_gifts)
    TextView mGifts;
    @Bind(R.id.menu_activity_qrinfo_product_buy_mode)
    RadioGroup mBuyMode;
    @Bind(R.id.menu_activity_qrinfo_product_buy_have_silver_basin)
    TextView mSilverBasin;
    @Bind(R.id.menu_activity_qrinfo_product_buy_total_payment)
    TextView mTotalPayment;
    @Bind(R.id.menu_activity_qrinfo_product_buy_qr_un_useful)
    TextView mQRTimeOut;
    @Bind(R.id.menu_activity_qrinfo_product_buy_all_have)
    TextView mAllHave;
    @Bind(R.id.menu_activity_qrinfo_product_buy_comany_name)
    TextView mCompanyName;
    @Bind(R.id.menu_activity_qrinfo_product_buy_buy)
    Button mBuy;
    @Bind(R.id.menu_activity_qrinfo_product_buy_price)
    TextView mProductPrice;
    @Bind(R.id.menu_activity_qrinfo_product_buy_product_name)
    TextView mProductName;
    @Bind(R.id.menu_activity_qrinfo_product_buy_have_gold_basin)
    TextView mHaveGoldBasin;

    /**
     * Starts as WinBuy, so pressing buy without touching the radio group takes the WeChat path;
     * unknown radio ids leave the value unchanged.
     */
    private int selectType = WinBuy;
    private final BandDataM mBandDataM = new BandDataM();

    /**
     * The intent itself carries no extras; the info lives only in mBuyInfo, so this must be called
     * before the screen starts.
     */
    public static Intent getCallingIntent(Context context, DecodeOrByProductBuy.DecodeOrByProductBuyInfo buyInfo) {
        Intent intent = new Intent(context, QrInfoProductBuyActivity.class);
        mBuyInfo = buyInfo;
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity_qrinfo_product_buy);
        ButterKnife.bind(this);
        setTitleName("扫码支付");
        setLineIsShow(true);

        // With no buy info, no order is loaded and no listeners are attached, so the buy button
        // does nothing.
        if (mBuyInfo != null) {
        	WXPayEntryActivity.OrderId = mBuyInfo.mProductOrder;
            mBandDataM.bandData();
            ButterKnife.bind(this);
            setListener();
        }
    }

    private void setListener() {
        mBuyMode.setOnCheckedChangeListener(new RadioGroupListener());
        mBuy.setOnClickListener(new OnClick());
    }



    /**
     * Runs the branch for the mode last chosen in the radio group.
     */
    public void buy() {
        switch (selectType) {
            case ScoreBuy:
                integlar();
                break;
            case WinBuy:
                weixinPay();
                break;
            case zhiFuBaoBuy:
                break;
        }
    }

    public void integlar() {

    }

    private void weixinPay() {
        // An empty order id skips payment entirely.
        if (!TextUtils.isEmpty(mBuyInfo.mProductOrder)) {	//传入订单号，进行微信支付
            WeiXinPayTaskChildThread weiXinPay_ = new WeiXinPayTaskChildThread();
            try {
                // The price comes from the displayed text set by getProductOrderDetailSuccess and
                // must be a whole number: "25" is sent as "2500", while "25.5" throws, is caught
                // below, and no payment starts.
                int allPrice = Integer.valueOf(mProductPrice.getText().toString().trim());
                weiXinPay_.pay(
                        this, mBuyInfo.mProductOrder
                        , "商品购买", "http://callback.pay-notify.example/api/v2/notify.weixin?action=goods"
                        , String.valueOf(((Integer)allPrice) * 100));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static once the screen is finished, so a later launch does not reuse
        // this order. A screen made anew for a configuration change keeps it.
        if (isFinishing()) {
            // mBuyInfo is static, so this reset affects every instance of the screen.
            mBuyInfo = null;
        }
    }

    private class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.menu_activity_qrinfo_product_buy_mode_integlar:
                    selectType = ScoreBuy;
                    break;
                case R.id.menu_activity_qrinfo_product_buy_mode_weixing:
                    selectType = WinBuy;
                    break;
                case R.id.menu_activity_qrinfo_product_buy_mode_zhifubao:
                    selectType = zhiFuBaoBuy;
                    break;
            }
        }
    }

    /**
     * Loads the order detail for mBuyInfo and formats it into the screen's views.
     */
    private class BandDataM {
        private GetProductOrderDetailByScanCodePresenter mPresenter = new GetProductOrderDetailByScanCodePresenter
                (OrderComponent.getProductOrderDetailByScanCodeLogic());

        /**
         * Registers the listener and this activity as context before the request, so the result
         * has somewhere to go.
         */
        public void bandData() {
            mPresenter.setView(new OrderDecListener(), QrInfoProductBuyActivity.this);
            mPresenter.getOrderDec(mBuyInfo.mProductOrder);
        }

        /**
         * Joins all goods names with no separator and keeps at most 10 characters: "AppleJuice"
         * stays, "AppleJuiceTea" becomes "AppleJuice......"; an empty list gives "".
         */
        private String getProductName(List<ProductOrderDetailEntity.OrderGoodsItem> OrderGoodsInfo) {
            StringBuffer sb = new StringBuffer();
            int subLong = 10;
            for (int i = 0; i < OrderGoodsInfo.size(); i++) {
                sb.append(OrderGoodsInfo.get(i).goodsName);
            }

            String result;
            if (sb.toString().length() <= subLong) {
                result = sb.toString();
            } else {
                result = sb.toString().substring(0, subLong) + "......";
            }

            return result;
        }

        private class OrderDecListener implements IGetProductOrderDetailByScanCodeView {

            @Override
            public void getProductOrderDetailSuccess(ProductOrderDetailEntity t) {
                // Reads only the first order-goods entry, so the detail needs at least one; store
                // and product names come from that entry alone.
                mCompanyName.setText(t.mOrderGoods.get(0).storeName);
                mProductName.setText(getProductName(t.mOrderGoods.get(0).mGoodsItems));
                mProductPrice.setText(t.mOrderInfo.totalFeeMoney);
                mTotalPayment.setText("本店支付：" + t.mOrderInfo.PAYC + " ");
                mHaveGoldBasin.setText("赠送折扣券：" + t.mOrderInfo.JLEDC + " ");
                mGifts.setText("推广赠送：" + t.mOrderInfo.TGZSC + " ");
                mSilverBasin.setText("推广额度：" + t.mOrderInfo.TGEDC + " 额度");
                try {
                    // Both values must parse as integers: "30" and "20" give "合计收获：50 额度";
                    // otherwise the exception is logged and the total line is left unset.
                    int haveGoldBasin = Integer.valueOf(t.mOrderInfo.JLEDC);
                    int silverBasin = Integer.valueOf(t.mOrderInfo.TGEDC);
                    mAllHave.setText("合计收获：" + String.valueOf(haveGoldBasin + silverBasin) + " 额度");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getProductOrderDetailFailed(String error) {
                showToastMessage(error);
            }
        }
    }

    /**
     * Matches by view id; only the buy button has this listener, so other ids fall through to
     * default.
     */
    private class OnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.menu_activity_qrinfo_product_buy_buy:
                    buy();
                    break;
                default:

                    break;
            }
        }
    }


}
