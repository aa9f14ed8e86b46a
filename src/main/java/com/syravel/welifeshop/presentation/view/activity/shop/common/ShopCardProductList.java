/*
 * Builds the swipeable product list for one cart entry. It inflates a layout holding a
 * SwipeListView and sets the list's swipe offsets and animation. It then attaches a
 * ShopCardCompanyProductAdapter over the given goods, the entry's position and the item-operation
 * listener. Callers place the result through getView.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;
import com.syravel.welifeshop.external.view.swipelistview.SwipeListView;
import com.syravel.welifeshop.presentation.view.adapter.ShopCardCompanyProductAdapter;

import java.util.List;

public class ShopCardProductList {
    
    private Context mContext;
    private View mView;
    private ShopCardCompanyProductAdapter mAdapter;
    private SwipeListView mSwipeListView;
    /**
     * Index of the owning entry, passed unchanged to the adapter together with the goods list.
     */
    private int mPosition;
    
    public View getView() {
        return mView;
    }
    
    
    public ShopCardProductList(Context context, List<ShoppingCartItem.ShoppingCartItemGoods> cartItemGoods, int position, ShopCardCompanyProductAdapter.OnItemOperationListener
            onItemOperationListener) {
        
        mContext = context;
        mPosition = position;
        mView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_shoppingcart_have_product_company_product_listview, null);
        mSwipeListView = (SwipeListView) mView.findViewById(R.id.usermanager_fragment_shoppingcart_have_product_list_listview);
        
        // Runs after mContext and mSwipeListView are assigned, because initSwipeListView reads
        // both. It also runs before the adapter is attached.
        initSwipeListView();
        
        mAdapter = new ShopCardCompanyProductAdapter(mContext, cartItemGoods, mPosition);
        // The listener is set on the adapter rather than on the list, so the product rows report
        // operations to the caller.
        mAdapter.setOnItemOperationListener(onItemOperationListener);
        mSwipeListView.setAdapter(mAdapter);
        
    }
    
    private void initSwipeListView() {

       // get screen width
        int deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Both offsets use the same width-derived value. Example: widthPixels 1080 gives 1080 * 1
        // / 1.3 ≈ 830.77 pixels, computed as a float because Offset is a float.
        float Offset = (float) 1.3;
        mSwipeListView.setOffsetLeft(deviceWidth * 1 / Offset);
        mSwipeListView.setOffsetRight(deviceWidth * 1 / Offset);
        
       mSwipeListView.setAnimationTime(30);//设置收缩/展开的动画时长
        mSwipeListView.setSwipeOpenOnLongPress(false);//设置长按时不展开
    }
    
}
