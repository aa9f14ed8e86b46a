/*
 * Inflates the same product list layout used for allotment orders and fills it with a product
 * order's goods through ShopOrderProductAdapter. getView returns the inflated root for the caller
 * to embed.
 */
package com.syravel.welifeshop.presentation.view.activity.order.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;
import com.syravel.welifeshop.presentation.view.adapter.ShopOrderProductAdapter;

import java.util.List;

public class ShopOrderProductList {

    private Context mContext;
    private View mView;
    private ListView mListView;

    public ShopOrderProductList(Context context, List<ProductOrderEntity.ProductOrderGoodsItem> goodsItems) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_order_product_list, null);
        mListView = (ListView) mView.findViewById(R.id.usermanager_layout_order_product_list);
        ShopOrderProductAdapter adapter = new ShopOrderProductAdapter(mContext,goodsItems);
        mListView.setAdapter(adapter);
        // Kept unfocusable so the nested list does not take focus from the view it is embedded in.
        mListView.setFocusable(false);
    }

    public View getView() {
        return mView;
    }
}
