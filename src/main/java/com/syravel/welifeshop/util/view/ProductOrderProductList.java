/*
 * Wraps a ListView of two static product rows. Construction inflates the layout and locates the
 * list. setAdapter then attaches an adapter that inflates the same item layout for every row and
 * binds no data.
 */
package com.syravel.welifeshop.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syravel.welifeshop.R;

public class ProductOrderProductList {

    private Context mContext;

    private View mView;
    private ListView mListView;

    public ProductOrderProductList(Context context) {
        this.mContext = context;
        this.mView = LayoutInflater.from(this.mContext).inflate(
                R.layout.usermanager_layout_order_product_list, null);
        this.mListView = (ListView) this.mView
                .findViewById(R.id.usermanager_layout_order_product_list);
    }

    public View getView() {
        return this.mView;
    }

    public void setAdapter() {
        Adapter adapter = new Adapter();
        this.mListView.setAdapter(adapter);
    }

    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count is fixed at 2. getItem returns null and getItemId returns 0, because
            // no per-row data exists.
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is returned unchanged. Nothing depends on the position, so no
            // rebinding is needed.
            if (convertView == null) {
                convertView = LayoutInflater.from(
                        ProductOrderProductList.this.mContext).inflate(
                        R.layout.usermanager_layout_order_product_list_item,
                        null);
            }
            return convertView;
        }

    }

}
