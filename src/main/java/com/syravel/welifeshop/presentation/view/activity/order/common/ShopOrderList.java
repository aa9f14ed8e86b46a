/*
 * Wraps a pull-to-refresh list of product orders. The constructor inflates it, lets it refresh
 * only by pulling from the end, and passes each refresh to the caller's listener. updateData ends
 * the refresh indicator and replaces the adapter's data.
 */
package com.syravel.welifeshop.presentation.view.activity.order.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;
import com.syravel.welifeshop.presentation.view.adapter.ShopOrderAdapter;

import java.util.List;

public class ShopOrderList {


    private Context mContext;
    private View mView;
    private PullToRefreshListView mListView;
    private ShopOrderAdapter mAdapter;

    public void updateData(List<ProductOrderEntity> productOrderEntities){
        // Stops the indicator started by the caller's pull before handing the new orders to the
        // adapter.
        mListView.onRefreshComplete();
        if (mAdapter != null) {
            mAdapter.setProductOrderEntity(productOrderEntities);
        }
    }

    public View getView() {
        return mView;
    }


    public ShopOrderList(Context context, List<ProductOrderEntity> productOrderEntities, PullToRefreshBase.OnRefreshListener<ListView> listener) {

        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.order_layout_shop_order_list, null);
        mListView = (PullToRefreshListView) mView.findViewById(R.id.order_layout_shop_order_list_listview);

        mListView.onRefreshComplete();
        // PULL_FROM_END limits the gesture to pulling up past the last row, so pulling down at the
        // top does nothing.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(listener);
        mAdapter = new ShopOrderAdapter(mContext, productOrderEntities);
        mListView.setAdapter(mAdapter);

    }

}
