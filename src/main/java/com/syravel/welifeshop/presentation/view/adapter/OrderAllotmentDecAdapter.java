/*
 * Shows the products of an order allotment, pulling the row count and each row's image URL, name
 * and quantity from an IOrderAllotmentDecLogic rather than holding data itself. getView reuses
 * rows through a HoldView kept in the tag: initView inflates and looks up the views once, and
 * initValues binds a position by querying the logic object. Because every value is read on demand,
 * the list reflects the logic object's current state whenever it is redrawn. A click listener can
 * be stored through setAllotmentListAdapterListener.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.presenter.OrderAllotmentDecLogicMgr;

public class OrderAllotmentDecAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Sole data source; getCount and every bind call into it, so it must stay non-null for the
     * adapter's life.
     */
    private OrderAllotmentDecLogicMgr.IOrderAllotmentDecLogic mOrderAllotmentDecLogic;

    public OrderAllotmentDecAdapter(Context context, OrderAllotmentDecLogicMgr.IOrderAllotmentDecLogic orderAllotmentDecLogic) {
        this.mContext = context;
        this.mOrderAllotmentDecLogic = orderAllotmentDecLogic;
    }

    @Override
    public int getCount() {
        // Read on each call, so the row count changes as soon as the logic object's product list
        // does and the adapter is refreshed.
        return mOrderAllotmentDecLogic.getProductListSize();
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

        HoldView holdView;
        if (convertView == null) {
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        holdView = (HoldView) convertView.getTag();
        // Only the position is passed; the holder fetches everything for that row through the
        // logic object.
        holdView.initValues(position);

        return convertView;
    }

    private class HoldView {

        private ImageView mProductImage;
        private TextView mProductName;
        private TextView mProductNumber;
        /**
         * Stored on each bind so the three lookups below all use the same row.
         */
        private int mPosition;
        private View mView;

        public View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_order_allotment_dec_list_item, null);

            mProductImage = (ImageView)mView.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_image);
            mProductName = (TextView)mView.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_name);
            mProductNumber = (TextView)mView.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_num);

            return mView;
        }

        public void initValues(int position) {

            mPosition = position;

            // Loading is delegated to ImageLoaderManager with the URL the logic object returns for
            // this row, targeting the holder's image view.
            ImageLoaderManager.loaderFromUrl(mOrderAllotmentDecLogic.getProductImage(mPosition), mProductImage);
            mProductName.setText(mOrderAllotmentDecLogic.getProductName(mPosition));
            mProductNumber.setText(mOrderAllotmentDecLogic.getProductNumber(mPosition));
        }
    }

    private OrderAllotmentDecAdapterListener mListener;

    public void setAllotmentListAdapterListener(OrderAllotmentDecAdapterListener listener) {
        this.mListener = listener;
    }

    public interface OrderAllotmentDecAdapterListener {
        void onClickItem();
    }

}
