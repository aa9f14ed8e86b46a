/*
 * Builds a self-contained list of the products in one allotment order. The constructor inflates a
 * list layout and attaches an inner adapter over the given items, and getView hands the inflated
 * root to a caller for embedding. The adapter turns each item into a row with its image, name and
 * quantity, reusing recycled rows through a tag holder.
 */
package com.syravel.welifeshop.presentation.view.activity.order.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.AllotmentOrderListEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

import java.util.List;

public class OrderAllotmentProductList {

    private List<AllotmentOrderListEntity.AllotmentOrderProductItem> mItem;

    private Context mContext;
    private View mView;
    private ListView mListView;

    public OrderAllotmentProductList(Context context,List<AllotmentOrderListEntity.AllotmentOrderProductItem> item) {
        mItem = item;
        mContext = context;
        // Inflated without a parent, so the caller decides where the returned view is attached.
        mView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_order_product_list, null);
        mListView = (ListView) mView.findViewById(R.id.usermanager_layout_order_product_list);
        ShopOrderProductAdapter adapter = new ShopOrderProductAdapter(mContext,mItem);
        mListView.setAdapter(adapter);
        // Making the nested list unfocusable keeps it from taking focus from the view it is placed
        // in.
        mListView.setFocusable(false);
    }

    public View getView() {
        return mView;
    }


    public class ShopOrderProductAdapter extends BaseAdapter {

        private Context mContext;
        private List<AllotmentOrderListEntity.AllotmentOrderProductItem> mItem;


        public ShopOrderProductAdapter(Context context, List<AllotmentOrderListEntity.AllotmentOrderProductItem> item) {
            mContext = context;
            mItem = item;
        }

        @Override
        public int getCount() {
            // The row count is the size of the list given to the constructor, so that list must
            // not be null.
            return mItem.size();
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
            AllotmentOrderListEntity.AllotmentOrderProductItem item = mItem.get(position);
            // A new row is inflated, and its three child views cached in a HoldView tag, only when
            // no recycled row is offered. Recycled rows reuse the cached lookups.
            if(convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_order_product_list_item, null);
                HoldView holdView = new HoldView();
                holdView.mCompanyImage = (ImageView) convertView.findViewById(R.id.usermanager_layout_order_product_list_item_image);
                holdView.mName = (TextView) convertView.findViewById(R.id.usermanager_layout_order_product_list_item_name);
                holdView.mNum = (TextView) convertView.findViewById(R.id.usermanager_layout_order_product_list_item_num);
                convertView.setTag(holdView);
            }
            HoldView holdView = (HoldView)convertView.getTag();
            // Every field is set on every call, so a recycled row never keeps the previous item's
            // data. The count reads "x3" for a goods_amount of 3.
            ImageLoaderManager.loaderFromUrl(item.image, holdView.mCompanyImage);
            holdView.mName.setText(item.name);
            holdView.mNum.setText("x"+item.goods_amount);
            return convertView;
        }

        private class HoldView{
            ImageView mCompanyImage;
            TextView mName;
            TextView mNum;
        }

    }



}
