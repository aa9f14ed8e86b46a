/*
 * Shows one product order in detail: receiver and address, payment, settlement amounts, the goods
 * rows and a status banner, with row actions to confirm receipt, delay receipt, rate the goods,
 * complain or remind the store. getCallingIntent packs the order id, store id and status. onCreate
 * inflates the layout, binds the views, reads those extras and asks
 * OrderBuyProductDecActivityPresenter for the detail, and the OrderInfoGetResult callback fills
 * the screen. Row actions come back from OrderBuyProductDecAdapter through
 * OrderAdapterResultListener, which opens confirm dialogs, short-lived presenters or Navigator
 * screens. The fields mOrderIDString, mStoreID, mProductOrderDetailEntity and mPosition carry
 * state between these callbacks.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.data.order.entity.ProductOrderDetailEntity;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.external.view.my.MyListView;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.ConfirmOrderPresenter;
import com.syravel.welifeshop.presentation.presenter.DelayOrderPresenter;
import com.syravel.welifeshop.presentation.presenter.OrderBuyProductDecActivityPresenter;
import com.syravel.welifeshop.presentation.view.IConfirmOrderView;
import com.syravel.welifeshop.presentation.view.IDelayOrderView;
import com.syravel.welifeshop.presentation.view.IOrderBuyProductDecActivityView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.OrderBuyProductDecAdapter;
import com.syravel.welifeshop.presentation.view.dialog.EditDialog;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import moon.android.util.logging.Logger;

/**
 * The title bar, setTitleName and showToastMessage come from BaseTitleActivity.
 */
public class OrderBuyProductDecActivity extends BaseTitleActivity {
    /**商品订单详情*/
    private final String TAG_LOG = "OrderBuyProductDecActivity";

    /**延迟收货成功提示*/
    private static final String HINT_DELAY_SUCCESS = "延迟收货成功";

    /**注入成员变量**/
    //收货人姓名
    @Bind(R.id.usermanager_activity_order_buy_product_dec_address_name)
    TextView mPeopleName;
    //收货人电话
    @Bind(R.id.usermanager_activity_order_buy_product_dec_address_phone)
    TextView mPhone;
    //留言
    @Bind(R.id.usermanager_activity_order_buy_product_dec_note)
    TextView mNote;
    //商品件数
    @Bind(R.id.usermanager_activity_order_buy_product_dec_product_num)
    TextView mProductNumber;
    //支付方式名称
    @Bind(R.id.usermanager_activity_order_buy_product_dec_pay_mode_name)
    TextView mPayModeName;
    //状态图片
    @Bind(R.id.usermanager_activity_order_buy_product_dec_status_image)
    ImageView mStatusImage;
    //广告赠送
    @Bind(R.id.usermanager_activity_order_buy_product_dec_extension_give)
    TextView mExtensionGive;
    //支付时间
    @Bind(R.id.usermanager_activity_order_buy_product_dec_order_pay_time)
    TextView mPayTime;
    //收货人地址
    @Bind(R.id.usermanager_activity_order_buy_product_dec_address)
    TextView mAddress;
    //状态文字2
    @Bind(R.id.usermanager_activity_order_buy_product_dec_status_text)
    TextView mStatusText;
    //订单状态
    @Bind(R.id.usermanager_activity_order_buy_product_dec_order_status)
    TextView mOrderStatus;
    //商品合计价格
    @Bind(R.id.usermanager_activity_order_buy_product_dec_product_all_price)
    TextView mAllPrice;
    //订单号
    @Bind(R.id.usermanager_activity_order_buy_product_dec_order_num)
    TextView mOrderID;
    //商店名称
    @Bind(R.id.usermanager_layout_order_listview_item_company)
    TextView mCompanyName;
    //本店支付
    @Bind(R.id.usermanager_activity_order_buy_product_dec_score)
    TextView mShopScore;
    //到达商家信息
    @Bind(R.id.usermanager_activity_order_buy_product_go_to_shop_infos)
    RelativeLayout mGoToShopInfo;
    //赠送折扣券
    @Bind(R.id.usermanager_activity_order_buy_product_dec_reward)
    TextView mReward;
    //推广额度
    @Bind(R.id.usermanager_activity_order_buy_product_dec_extension)
    TextView mExtension;
    //商品列表
    @Bind(R.id.usermanager_activity_order_buy_product_dec_order_list)
    MyListView mProductList;
    // 状态文字1
    @Bind(R.id.usermanager_activity_order_buy_product_dec_status_text_dec)
    TextView mStatusTextDec;

    /**
     * This stays null until a detail load succeeds, because bandProductInfo creates it. onRestart
     * and the confirm callback call into it.
     */
    private OrderBuyProductDecAdapter mProductDecAdapter;

    /**
     * Created in the constructor, before onCreate. The view that receives its results is attached
     * later, in init.
     */
    private OrderBuyProductDecActivityPresenter mPresenter;

    /**盛放数据*/
    private String mOrderIDString;
    /**
     * The store id and status from the Intent are kept so that a successful delay can reload the
     * same detail, and so that complaint and reminder screens get the store id.
     */
    private String mStoreID;
    private String mStatus;

    /**Dialog**/
    private EditDialog mEditDialog;

    /**记录当前条目的下标*/
    private int mPosition;
    /**商品详情数据*/
    private ProductOrderDetailEntity mProductOrderDetailEntity;

    /**构造器*/
    public OrderBuyProductDecActivity() {
        // Only the logic object from OrderComponent is supplied here. The presenter cannot report
        // results until init calls setView.
        mPresenter = new OrderBuyProductDecActivityPresenter(OrderComponent.getProductOrderDetailLogic());
    }

    /**启动当前界面*/
    public static Intent getCallingIntent(Context context, String orderID, String storeId, String status) {
        // The extra keys "orderID", "storeId" and "status" must match the keys that getIntentData
        // reads back.
        Intent intent = new Intent(context, OrderBuyProductDecActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("storeId", storeId);
        intent.putExtra("status", status);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init, because ButterKnife.bind looks up the views in
        // it.
        setContentView(R.layout.usermanager_activity_order_buy_product_dec);
        setTitleName("商品订单详情");

        // Binding, setup and the data request all run through this wrapper.
        isHaveErrorCatch();
    }

    /**
     * If init throws, for example because a required view is missing, the user sees a short "操作失败"
     * toast and the activity stays open.
     */
    private void isHaveErrorCatch() {
        try {
            init();
        } catch (Exception e) {
            ErrorHandler.toastShort(this, "操作失败");
        }
    }
    /**
     * init
     */
    private void init() {
        ButterKnife.bind(this);//注解框架加载
        // 设置回调
        mPresenter.setView(new OrderInfoGetResult(), this);
        // Failures while reading the extras or sending the request are only printed here. They do
        // not reach the outer handler, so no toast appears for them.
        try {
            // 获得传递过来的请求数据
            getIntentData();
            getOrderData();
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取Intent传递的数据
     */
    private void getIntentData() {
        // getStringExtra returns null for a missing key. None of these values is checked here, so
        // nulls go straight to bandData.
        mOrderIDString = getIntent().getStringExtra("orderID");
        mStoreID = getIntent().getStringExtra("storeId");
        mStatus = getIntent().getStringExtra("status");
    }

    private void getOrderData() {
        // 获取商品详情数据
        mPresenter.bandData(mOrderIDString, mStoreID, mStatus);
    }

    //获取商品详情回调函数
    private class OrderInfoGetResult implements IOrderBuyProductDecActivityView {

        /**
         * The binders run in sequence and changeUIByStatus runs last. An exception in one of them,
         * such as a null section of the entity, leaves the later sections unfilled.
         */
        @Override
        public void getOrderBuyProductDecSuccess(ProductOrderDetailEntity t) {
            //订单信息
            bandOrderInfo(t);
            //地址信息
            bandAddressInfo(t);
            //支付方式
            bandPayMode(t);
            //结算参数
            bandSettlmeParams(t);
            //商品信息
            bandProductInfo(t);
            //改变UI显示样式
            changeUIByStatus(t.mOrderInfo.status, t);
        }

        @Override
        public void getOrderBuyProductDecFailed(String errorInfo) {
            // The error text from the presenter is shown as-is; the screen keeps whatever it
            // showed before.
            showToastMessage(errorInfo);
        }
    }

    //绑定订单信息
    private void bandOrderInfo(ProductOrderDetailEntity t) {
        mOrderID.setText(t.mOrderInfo.id);
        mPayTime.setText(t.mOrderInfo.payTime);
    }

    //绑定收货人和地址信息
    private void bandAddressInfo(ProductOrderDetailEntity t) {
        mPeopleName.setText(t.mOrderWaybill.receiver);
        mPhone.setText(t.mOrderWaybill.receiverPhone);
        mAddress.setText(t.mOrderWaybill.receiverAddress);
        // The note is concatenated after a label, so a null note shows as "留言：null".
        mNote.setText("留言：" + t.mOrderInfo.note);
    }

    //绑定支付方式
    private void bandPayMode(ProductOrderDetailEntity t) {
        mPayModeName.setText(t.mOrderInfo.payType);
    }

    //绑定结算参数
    private void bandSettlmeParams(ProductOrderDetailEntity t) {
        //本店支付
        mShopScore.setText("本店支付：" + t.mOrderInfo.PAYC + " ");
        //广告赠送
        mExtensionGive.setText("广告赠送：" + t.mOrderInfo.TGZSC + " ");
        // 推广额度
        mExtension.setText("推广额度：" + t.mOrderInfo.TGEDC + " ");
        //赠送折扣券
        mReward.setText("赠送折扣券：" + getVoucher(t.mOrderInfo.JLEDC, t.mOrderInfo.TGEDC, calculationVoucherTotal(t.mOrderInfo.PAYC, t.mOrderInfo.TGEDC)));
        // mReward and mExtensionGive are each passed to a separate NetCheckIsShowVoucherModeView
        // instance.
        new NetCheckIsShowVoucherModeView().isShowVoucherView(mReward);
        new NetCheckIsShowVoucherModeView().isShowVoucherView(mExtensionGive);
    }

     /*
     * 计算折扣券总额
     */
    private String calculationVoucherTotal(String params1,String params2) {
        // Both values must be whole-number strings within long range, e.g. "30" and "20" give
        // "50". null, "" or "1.5" give an empty string.
        try {
            long params1Long = Long.parseLong(params1);
            long params2Long = Long.parseLong(params2);

            long total = (params1Long + params2Long);

            return total + "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Builds "自然消费 <params1>+分享服务 <params2>". For example, JLEDC "30" and TGEDC "20" give "自然消费
     * 30+分享服务 20". StringBuffer.append writes a null argument as "null". The total argument is not
     * appended.
     */
    private String getVoucher(String params1, String params2,String total) {
        StringBuffer sb = new StringBuffer();
        sb.append("自然消费 ");
        sb.append(params1);
        sb.append("+");
        sb.append("分享服务 ");
        sb.append(params2);

        return sb.toString();
    }

    //绑定订单商品
    private void bandProductInfo(ProductOrderDetailEntity t) {
        // The shop-info click target is set up first, from the same first goods group that
        // supplies the store name.
        initGoToShopInfo(t);
        // 商店名称
        mCompanyName.setText(t.mOrderGoods.get(0).storeName);
        //商品件数
        mProductNumber.setText("共" + t.mOrderInfo.totalGoodsAmount + "件商品  合计：");
        //商品合计价格
        mAllPrice.setText(t.mOrderInfo.unit_str);
        // adapter
        mProductDecAdapter = new OrderBuyProductDecAdapter(OrderBuyProductDecActivity.this, t.mOrderGoods.
                get(0).mGoodsItems, new OrderAdapterResultListener(t), t.mOrderInfo.status);
        // The adapter only gets the items of the first goods group, together with a listener that
        // holds the entity and with the order status. Rows report confirm, rate, delay, complaint
        // and reminder actions through that listener.
        mProductList.setAdapter(mProductDecAdapter);

    }

    /**
     * The shop id is the belong value of the first item in the first group. Empty lists throw
     * IndexOutOfBoundsException, which propagates out of the success callback.
     */
    private void initGoToShopInfo(ProductOrderDetailEntity t) {
        //商店ID
        String shopID = t.mOrderGoods.get(0).mGoodsItems.get(0).belong;
        ViewClickListener viewClickListener = new ViewClickListener();
        viewClickListener.setShopID(shopID);
        mGoToShopInfo.setOnClickListener(viewClickListener);
    }

    /**
     * The shop id is stored by setShopID before the listener is attached. Clicks from any view
     * other than the shop-info layout fall through to default and do nothing.
     */
    private class ViewClickListener implements View.OnClickListener {
        private String mShopID;

        public void setShopID(String shopID) {
            mShopID = shopID;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.usermanager_activity_order_buy_product_go_to_shop_infos:// 到达商家信息
                    new Navigator().navgateToShopInfo(OrderBuyProductDecActivity.this, mShopID);
                    break;

                default:
                    break;
            }
        }

    }

    //按钮点击监听器
    private class OrderAdapterResultListener implements OrderBuyProductDecAdapter.onOrderBuyProductDecAdapterListener {

        //构造器
        public OrderAdapterResultListener(ProductOrderDetailEntity productOrderDetailEntity) {
            // The entity is written into the activity's field, so mProductOrderDetailEntity is
            // non-null only after a detail load has succeeded. complaint and reminderByNet rely on
            // this.
            mProductOrderDetailEntity = productOrderDetailEntity;
        }

        @Override
        public void sure(ProductOrderDetailEntity.OrderGoodsItem item, int position) {
            sureOrder(item, position);
        }

        @Override
        public void evaluate(ProductOrderDetailEntity.OrderGoodsItem item, int position) {
            // The row index is kept in the activity so that onRestart, after the user comes back
            // from the rating screen, can update the button of that row.
            mPosition = position;
            new Navigator().navigateToOrderSetEvaluate(OrderBuyProductDecActivity.this, mOrderIDString, item.goodsId, item.goodsImage, item.goodsName);
        }

        @Override
        public void delay(ProductOrderDetailEntity.OrderGoodsItem item) {
            delayOrder(item);
        }

        @Override
        public void complaint(String productID) {
            // Until a detail has loaded, or while the order id or store id is empty, a
            // network-failure toast is shown instead of opening the complaint screen.
            if(mProductOrderDetailEntity == null || TextUtils.isEmpty(mOrderIDString) || TextUtils.isEmpty(mStoreID)){
                // 商品投诉，网络获取数据正确时才能用
                showToastMessage("网络获取数据失败，请检查网络");
            } else {
                // 商品投诉，网络获取数据正确时才能用
                new Navigator().navigateToComplaintShopAddActivity(OrderBuyProductDecActivity.this, mOrderIDString, mStoreID, mProductOrderDetailEntity.mOrderGoods.get(0).storeName, productID);
            }
        }

        @Override
        public void reminder(String productID) {
            reminderByNet(productID);
        }

        /**提醒商家*/
        public void reminderByNet(String productID) {
            // This uses the same guard as complaint; only the target screen differs.
            if(mProductOrderDetailEntity == null || TextUtils.isEmpty(mOrderIDString) || TextUtils.isEmpty(mStoreID)){
                showToastMessage("网络获取数据失败，请检查网络");
            } else {
                new Navigator().navigateToComplaintShopReminderAddActivity(OrderBuyProductDecActivity.this, mOrderIDString, mStoreID, mProductOrderDetailEntity.mOrderGoods.get(0).storeName, productID);
            }
        }
    }

    private void sureOrder(final ProductOrderDetailEntity.OrderGoodsItem item, int position) {
        // The final copy lets the dialog's anonymous callback hand the row index to
        // ConfirmOrderListener.
        final int positionStatic = position;
        DialogTool.getNorDialog(this, "提示", "是否确认收货", new DialogTool.onMyClickListener() {
            @Override
            public void onClickSure() {
                Logger.debug(TAG_LOG, "确认收货参数订单号：[%s]商品ID：[%s]", mOrderIDString, item.goodsId);
                sureOrder();
            }

            private void sureOrder() {
                // A new presenter is created for each confirmation, so each request reports to its
                // own ConfirmOrderListener for the right row.
                ConfirmOrderPresenter confirmOrderPresenter = new ConfirmOrderPresenter(OrderComponent.confirmOrderNewLogic());
                confirmOrderPresenter.setView(new ConfirmOrderListener(positionStatic), OrderBuyProductDecActivity.this);
                // Receipt is confirmed per goods item, using the order id and the goodsId of the
                // tapped row.
                confirmOrderPresenter.confirmOrder(mOrderIDString, item.goodsId);
            }

            @Override
            public void onClickQuit() {

            }
        });
    }

    /*******************************************************************************************************************
     * 延迟收货
     ******************************************************************************************************************/
    private class DelayOrderListener implements IDelayOrderView {
        @Override
        public void delayOrderSuccess() {
            showToastMessage(HINT_DELAY_SUCCESS);
            // After a successful delay, the whole detail is requested again. OrderInfoGetResult
            // then rebinds every section and replaces the adapter.
            mPresenter.bandData(mOrderIDString, mStoreID, mStatus);// 刷新
        }

        @Override
        public void delayOrderFailed(String errorInfo) {
            Logger.debug(TAG_LOG, "延迟订单失败订单号：[%s],店铺ID:[%s],错误信息[%s]", mOrderIDString, mStoreID, errorInfo);
            showToastMessage(errorInfo);
        }
    }

    /**
     * 延迟收货
     */
    private void delayOrder(final ProductOrderDetailEntity.OrderGoodsItem item) {
        DialogTool.getNorDialog(this, "提示", "是否延迟收货", new DialogTool.onMyClickListener() {
            @Override
            public void onClickSure() {
                delayOrder();
            }

            private void delayOrder() {
                DelayOrderPresenter delayOrderPresenter = new DelayOrderPresenter(OrderComponent.delayOrderLogic());
                // The argument order is the reverse of ConfirmOrderPresenter.setView: the activity
                // comes first, then the result listener.
                delayOrderPresenter.setView(OrderBuyProductDecActivity.this, new DelayOrderListener());
                delayOrderPresenter.delayOrder(mOrderIDString, item.goodsId);
            }

            @Override
            public void onClickQuit() {

            }
        });
    }

    /**
     * 确认订单
     */
   private class ConfirmOrderListener implements IConfirmOrderView {

        /**
         * This field shadows the activity's mPosition, so the confirmed row index is kept apart
         * from the index saved by evaluate.
         */
        private int mPosition;

        public ConfirmOrderListener(int position) {
            mPosition = position;
        }

        @Override
        public void ConfirmOrderSuccess() {
            Logger.debug(TAG_LOG, "确认成功订单号：[%s],店铺ID:[%s]", mOrderIDString, mStoreID);
            // Only the button of the confirmed row is changed locally; the detail is not reloaded.
            mProductDecAdapter.changeConfirmBtnTextAfterConfirmOrderSuccess(mPosition);
            // The flag asks the order list screen to reload its data when it is shown again.
            NeedRefData.setShopOrderActivityIsRefData(true);// 需要刷新
        }

        @Override
        public void ConfirmOrderFailed(String errorInfo) {
            Logger.debug(TAG_LOG, "确认失败订单号：[%s],店铺ID:[%s],错误信息[%s]", mOrderIDString, mStoreID, errorInfo);
            showToastMessage(errorInfo);
        }

    }

    /**
     * 需要数据刷新时刷新数据
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // When the flag is set, only the row last recorded by evaluate in mPosition is updated.
        // This needs mProductDecAdapter to have been created by a successful load.
        boolean isRef = NeedRefData.getOrderBuyProductDecIsRefData();
        if (isRef) {
            mProductDecAdapter.changeEvaluateBtnTextAfterEvaluateSuccess(mPosition);
        }
    }

    /**
     * 根据订单状态改变UI
     */
    private void changeUIByStatus(String status, ProductOrderDetailEntity t) {
        // The status is matched against four literal server strings. For example, "已发货" gives the
        // order status "待收货", the text "商品已发货" and the shipped image. Any other value leaves the
        // views unchanged, and a null status throws.
        if (status.equals("已支付待发货")) { // 已支付待发货
            mOrderStatus.setText("待发货");
            mStatusText.setText("待发货");
            mStatusTextDec.setText("");
            mStatusImage.setImageResource(R.drawable.usermanager_activity_order_buy_product_dec_evaluate_image);
        } else if (status.equals("已发货")) { // 已发货
            mOrderStatus.setText("待收货");
            mStatusText.setText("商品已发货");
            mStatusTextDec.setText("");
            mStatusImage.setImageResource(R.drawable.usermanager_activity_order_buy_product_dec_send_status_image);
        } else if (status.equals("已结束")) { // 已结束
            mOrderStatus.setText("待评价");
            mStatusText.setText("已签收，待评价");
            mStatusTextDec.setText("去评价一个吧!");
            mStatusImage.setImageResource(R.drawable.usermanager_activity_order_buy_product_dec_evaluate_image);
        } else if (status.equals("已评论")) { // 订单已评论
            mOrderStatus.setText("已完成");
            mStatusText.setText("已完成");
            mStatusTextDec.setText("");
            mStatusImage.setImageResource(R.drawable.usermanager_activity_order_buy_product_dec_ok_status_image);
        }
    }
}
