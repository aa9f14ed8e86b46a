/*
 * Presents a menu of six order-related entries and opens a different screen for each. onCreate
 * sets the layout, binds the six menu groups and attaches one shared click listener to all of
 * them; the listener tells them apart by view id and passes each choice to a new Navigator.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

public class OrderSelectActivity extends BaseTitleActivity {


    @Bind(R.id.usermanager_order_select_menu1)
    ViewGroup mMenu1;
    @Bind(R.id.usermanager_order_select_menu5)
    ViewGroup mMenu5;
    @Bind(R.id.usermanager_order_select_menu3)
    ViewGroup mMenu3;
    @Bind(R.id.usermanager_order_select_menu2)
    ViewGroup mMenu2;
    @Bind(R.id.usermanager_order_select_menu6)
    ViewGroup mMenu6;
    @Bind(R.id.usermanager_order_select_menu4)
    ViewGroup mMenu4;

    /**
     * Carries no extras, since this screen reads no input from its Intent.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, OrderSelectActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_order_select);
        // Must come after setContentView and before the listeners are attached, because the menu
        // fields are null until they are bound.
        ButterKnife.bind(this);
        setTitleName("订单");
        setLineIsShow(true);

        mMenu1.setOnClickListener(mClickListener);
        mMenu2.setOnClickListener(mClickListener);
        mMenu3.setOnClickListener(mClickListener);
        mMenu4.setOnClickListener(mClickListener);
        mMenu5.setOnClickListener(mClickListener);
        mMenu6.setOnClickListener(mClickListener);
    }

    /**
     * One listener serves all six menus; as a field initialiser it is created with the instance,
     * so it already exists when onCreate attaches it.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids not listed fall through with no action; since only the six menus get this
            // listener, every click matches one case.
            switch (v.getId()){
                case R.id.usermanager_order_select_menu1://我的商城订单
                    new Navigator().navigateToShopOrder(OrderSelectActivity.this);
                    break;
                case R.id.usermanager_order_select_menu2://结算订单
                    new Navigator().navigateToSettlementOrder(OrderSelectActivity.this);
                    break;
                case R.id.usermanager_order_select_menu3://配股订单
                    new Navigator().navigateToOrderAllotmentActivity(OrderSelectActivity.this,false);
                    break;
                case R.id.usermanager_order_select_menu4://车辆租借记录
                    new Navigator().navigateToLeaseBicycleOrderListActivity(OrderSelectActivity.this);
                    break;
                case R.id.usermanager_order_select_menu5://积分交易记录
                    // The same literal is passed to both trade-list navigations; it is handed to
                    // Navigator unchanged.
                    new Navigator().navigateToTradeList(OrderSelectActivity.this, "2");
                    break;
                case R.id.usermanager_order_select_menu6://零钱交易记录
                    new Navigator().navigateToSmallChangeTradeLogListActivity(OrderSelectActivity.this, "2");
                    break;
            }
        }
    };
}
