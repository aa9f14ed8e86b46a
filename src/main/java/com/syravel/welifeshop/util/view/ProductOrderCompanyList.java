/*
 * Shows a fixed list of two company rows. Each row embeds a newly built ProductOrderProductList,
 * which is itself two fixed rows, inside the row's container. No data is bound, so the structure
 * is entirely static. The constructor only inflates the layout and finds the ListView, so
 * setAdapter must be called before any rows appear.
 */
package com.syravel.welifeshop.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syravel.welifeshop.R;

public class ProductOrderCompanyList {

    private Context mContext;

    private View mView;
    private ListView mListView;

    public ProductOrderCompanyList(Context context) {
        this.mContext = context;
        this.mView = LayoutInflater.from(this.mContext).inflate(
                R.layout.usermanager_layout_product_order_company_list, null);
        this.mListView = (ListView) this.mView
                .findViewById(R.id.usermanager_layout_product_order_company_list);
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
            // The row count is hard-coded to 2 and does not depend on any data.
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
            HoldView hold;
            if (convertView == null) {
                convertView = LayoutInflater.from(
                        ProductOrderCompanyList.this.mContext).inflate(
                        R.layout.usermanager_layout_product_order_company_list_item,
                        null);
                hold = new HoldView();
                // The holder caches the row's inner container, so later binds can skip
                // findViewById.
                hold.mContext = (ViewGroup) convertView
                        .findViewById(R.id.usermanager_layout_product_order_company_list_item_list_context);
                convertView.setTag(hold);
            }
            hold = (HoldView) convertView.getTag();
            // A recycled row already holds a nested list from an earlier bind. Without
            // removeAllViews, each getView call would stack one more nested list into the
            // container.
            hold.mContext.removeAllViews();
            this.addListView(hold.mContext);

            return convertView;
        }

        private void addListView(ViewGroup context) {
            // Every bind builds a new nested list and a new adapter. Scrolling a row back into
            // view rebuilds its inner list from scratch.
            ProductOrderProductList productOrderProductList = new ProductOrderProductList(
                    ProductOrderCompanyList.this.mContext);
            productOrderProductList.setAdapter();

            // The nested list fills the container's width and wraps its content in height.
            context.addView(productOrderProductList.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private class HoldView {
            ViewGroup mContext;
        }

    }
}
