/*
 * Shows the details of one order, identified by an id passed in the starting Intent. onCreate
 * inflates the layout, binds the views through the generated binder and hands the id to an
 * OrderAllotmentDecLogicMgr presenter, then starts it with execute. The presenter reports back
 * through the inner result class: on success the text fields are filled from the presenter's
 * getters and the product list gets an adapter backed by the same presenter; on failure a toast is
 * shown. The presenter field is the state that both the result callbacks and the adapter read.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.my.MyListView;
import com.syravel.welifeshop.presentation.presenter.OrderAllotmentDecLogicMgr;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.OrderAllotmentDecAdapter;

public class OrderAllotmentDecActivity extends BaseTitleActivity {



    /**
     * Bound fields stay package-private because the generated binder in this package assigns them
     * directly.
     */
    @Bind(R.id.usermanager_activity_order_buy_product_dec_order_pay_time)
    TextView mPayTime;
    @Bind(R.id.usermanager_activity_order_buy_product_dec_order_num)
    TextView mOrderID;
    @Bind(R.id.usermanager_activity_order_buy_product_dec_address_name)
    TextView mPeopleName;
    @Bind(R.id.usermanager_layout_order_listview_item_company)
    TextView mCompanyName;
    @Bind(R.id.usermanager_activity_order_buy_product_dec_address)
    TextView mAddress;

    @Bind(R.id.usermanager_activity_order_buy_product_dec_order_list)
    MyListView mProductList;

    @Bind(R.id.usermanager_activity_order_buy_product_dec_product_num)
    TextView mProductNumber;
    @Bind(R.id.usermanager_activity_order_buy_product_dec_pay_mode_name)
    TextView mPayModeName;
    @Bind(R.id.usermanager_activity_order_buy_product_dec_order_status)
    TextView mOrderStatus;
    @Bind(R.id.usermanager_activity_order_buy_product_dec_product_all_price)
    TextView mAllPrice;

    @Bind(R.id.usermanager_activity_order_buy_product_dec_address_phone)
    TextView mPhone;
    @Bind(R.id.usermanager_activity_order_buy_product_dec_note)
    TextView mNote;

    @Bind(R.id.usermanager_activity_order_buy_product_go_to_shop_infos)
    RelativeLayout mGoToShopInfo;


    /**
     * Set once in init and read by the result callbacks and the list adapter; it is null until
     * init runs.
     */
    private OrderAllotmentDecLogicMgr.IOrderAllotmentDecLogic mOrderAllotmentDecLogic;



    /**
     * The extra key must match the one init reads; an Intent built elsewhere without this extra
     * makes init pass null to the presenter.
     */
    public static Intent getCallingIntent(Context context, String orders_id) {
        Intent intent = new Intent(context, OrderAllotmentDecActivity.class);
        intent.putExtra("orders_id", orders_id);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_order_allotment_dec);
        // Binding needs the content view already set, and it must come before init, because the
        // success callback writes into these fields.
        ButterKnife.bind(this);
        setLineIsShow(true);
        setTitleName("配股订单详情");
        init();
    }

    private void init() {
        // The field is assigned before execute is called on the next line, so a result delivered
        // while execute is still running finds it set.
        mOrderAllotmentDecLogic = new OrderAllotmentDecLogicMgr.OrderAllotmentDecPresenter(getIntent().getStringExtra("orders_id"), OrderAllotmentDecActivity.this,
                new OrderAllotmentDecResult());
        mOrderAllotmentDecLogic.execute();
    }

    /**
     * Called only from onSuccess, so the adapter is created after the presenter holds the loaded
     * data; each call replaces any earlier adapter with a new one.
     */
    public void bandListAdapter() {

        OrderAllotmentDecAdapter adapter =new OrderAllotmentDecAdapter(OrderAllotmentDecActivity.this,mOrderAllotmentDecLogic);
        mProductList.setAdapter(adapter);
    }


    private class OrderAllotmentDecResult implements OrderAllotmentDecLogicMgr.IOrderAllotmentDecNetResult {
        @Override
        public void onSuccess() {
            mOrderID.setText(mOrderAllotmentDecLogic.getOrderNumber());
            mOrderStatus.setText(mOrderAllotmentDecLogic.getProductStaus());
            mPayTime.setText(mOrderAllotmentDecLogic.getPayTime());
            mPeopleName.setText(mOrderAllotmentDecLogic.getAddressPeopleName());
            mPhone.setText(mOrderAllotmentDecLogic.getAddressPeoplePhone());
            mAddress.setText(mOrderAllotmentDecLogic.getAddress());
            mPayModeName.setText( mOrderAllotmentDecLogic.getPayMode());
            mCompanyName.setText( mOrderAllotmentDecLogic.getCompanyName());
            mProductNumber.setText( mOrderAllotmentDecLogic.getProductAllNumber());
            mAllPrice.setText( mOrderAllotmentDecLogic.getOrderAllPrice());
            mNote.setText( mOrderAllotmentDecLogic.getNote());
            bandListAdapter();
        }

        @Override
        public void onFailed(String msg) {
            // On failure the text fields are left as inflated and no adapter is set, so the
            // product list shows nothing.
            showToastMessage(msg);
        }
    }
}
