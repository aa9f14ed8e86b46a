/*
 * Lists settlement payment orders in a pull-to-refresh list and opens the detail screen for a
 * tapped order. The presenter loads the orders and calls back getSettlementOrderSuccess or
 * getSettlementOrderFailed, and both end the refresh animation. Pulling at the end of the list
 * starts another load through the same presenter call.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.data.order.entity.PaymentOrderEntity;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.SettlementOrderPresenter;
import com.syravel.welifeshop.presentation.view.ISettlementOrderView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.SettlementOrderAdapter;

import java.util.List;

/**
 * 结算支付订单
 */
public class SettlementOrderActivity extends BaseTitleActivity implements ISettlementOrderView {

    @Bind(R.id.order_activity_settlement_list)
    PullToRefreshListView mListView;

    private SettlementOrderAdapter mAdapter;
    /**
     * Created with the activity; its view is attached in init before the first getOrder call, so
     * the callbacks have a target.
     */
    private SettlementOrderPresenter mPresenter = new SettlementOrderPresenter(OrderComponent.getPaymentOrderListLogic());

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SettlementOrderActivity.class);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_settlement);
        setTitleName("订单");
        setLineIsShow(true);
        // Setup goes through this wrapper, which catches any exception thrown by init and discards
        // it.
        isHaveErrorCatch();
    }
    private  void isHaveErrorCatch(){
        try{
            init();
        }catch (Exception e){

        }

    }
    private  void  init(){
        ButterKnife.bind(this);
        // Only pulling up from the end of the list starts a refresh, and that refresh reloads
        // through getOrder.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPresenter.setView(this, this);
        mPresenter.getOrder();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The click position is reduced by one before indexing the presenter's items, so
            // position 1 maps to item 0. This matches a single leading row, the pull-to-refresh
            // header, placed ahead of the data.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // 跳转到结算支付订单详情
                new Navigator().navigateToSOrderSettlementPaymentDec(SettlementOrderActivity.this, mPresenter.getItem(arg2 - 1).getOrderId());
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.getOrder();
            }
        });
    }
    @Override
    public void getSettlementOrderSuccess(List<PaymentOrderEntity> paymentOrderEntities) {
        onRefreshComplete();
        // The adapter is built once from the first result. Later results only call
        // notifyDataSetChanged, so they appear only if the adapter holds the same list that the
        // presenter updates.
        if (mAdapter == null) {
            mAdapter = new SettlementOrderAdapter(this, paymentOrderEntities);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSettlementOrderFailed(String errorInfo) {
        onRefreshComplete();
        showToastMessage(errorInfo);
    }

    /**
     * The null check covers callbacks that arrive when binding in init did not complete.
     */
    private void onRefreshComplete() {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }

}
