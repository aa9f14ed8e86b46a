package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syravel.welifeshop.domain.shop.ShoppingCart;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ShoppingCartItemView;

/**
 * Shows the shopping cart grouped by company, one row per entry in the cart's company list. Each
 * row is a ShoppingCartItemView kept in the view's tag. It is re-initialised on every getView with
 * its company, the shared ShoppingCart and the listener passed in at construction.
 */
public class ShoppingCartAdapter extends BaseAdapter {
    
    protected static final String LOG_TAG = "ShoppingCartAdapter";
    
    private final Context mContext;
    private final ShoppingCart mShoppingCart;
    private final ShoppingCartProductAdapter.OnShoppingCartChangeListener mListener;
    
    public ShoppingCartAdapter(Context context, ShoppingCart shoppingCart, ShoppingCartProductAdapter.OnShoppingCartChangeListener listener) {
        mContext = context;
        mShoppingCart = shoppingCart;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mShoppingCart.getCompanies().size();
    }

    @Override
    public Object getItem(int position) {
        return mShoppingCart.getCompanies().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoppingCartItemView shoppingCartItemView;
        if (convertView == null) {
            shoppingCartItemView = new ShoppingCartItemView(mContext, parent);
            convertView = shoppingCartItemView.getView();
            convertView.setTag(shoppingCartItemView);
        } else {
            shoppingCartItemView = (ShoppingCartItemView) convertView.getTag();
        }
        // The company entry is cast to String, so the cart's company list must hold strings. The
        // same cart object goes to every row, so a change made in one row is visible to all.
        shoppingCartItemView.init((String) mShoppingCart.getCompanies().get(position), mShoppingCart, mListener);
        // A check inside any row redraws the whole list, so every row re-reads its selection state
        // from the cart.
        shoppingCartItemView.setShoppingCartItemViewListener(new ShoppingCartItemView.ShoppingCartItemViewListener() {
            @Override
            public void clickCheck() {
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
