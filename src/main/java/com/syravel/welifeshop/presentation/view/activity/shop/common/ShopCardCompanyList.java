/*
 * Inflates a company-list layout, finds its ListView and attaches a ShopCardCompanyAdapter built
 * from the given context and the two listeners. Callers place the inflated view through getView.
 * They call notifyDataSetChanged after changing the data the adapter shows, so the rows redraw.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.adapter.ShopCardCompanyAdapter;
import com.syravel.welifeshop.presentation.view.adapter.ShopCardCompanyProductAdapter;

import moon.android.util.logging.Logger;

public class ShopCardCompanyList {

    private final String LOG_TAG = "ShopCardCompanyList";

    /**
     * Root of the inflated layout. It is inflated with a null parent, so it is attached to nothing
     * until the caller adds the view returned by getView.
     */
    private View mView;
    private ListView mListView;
    private Context mContext;
    private ShopCardCompanyAdapter mCompanyAdapter;
    
    public View getView() {
        return mView;
    }

    public ShopCardCompanyList(
            Context context,
            ShopCardCompanyProductAdapter.OnItemOperationListener onItemOperationListener,
            ShopCardCompanyAdapter.ShopCardCompanyAdapterListener adapterListener) {
        Logger.trace(LOG_TAG, "ShopCardCompanyList Constructor");
        
            mContext = context;
            
            // The layout must contain the ListView id looked up below. Otherwise the cast target
            // is null and setAdapter throws NullPointerException.
            mView = LayoutInflater.from(mContext).inflate(
                    R.layout.usermanager_layout_shoppingcart_have_product_company_list,
                    null);
            
            mListView = (ListView) mView
                    .findViewById(R.id.usermanager_layout_shoppingcart_have_product_company_list);
            mContext = context;
            // Both listeners pass straight to the adapter, so item operations and adapter
            // callbacks reach the caller without going through this class.
            mCompanyAdapter = new ShopCardCompanyAdapter(mContext, onItemOperationListener, adapterListener);
            mListView.setAdapter(mCompanyAdapter);
            
    }
    
    /**
     * Forwards to the adapter so the ListView re-reads its rows; the constructor always creates
     * the adapter, so the null check only guards a half-built object.
     */
    public void notifyDataSetChanged() {
        if (mCompanyAdapter != null) {
            mCompanyAdapter.notifyDataSetChanged();
        }
    }
    
}
