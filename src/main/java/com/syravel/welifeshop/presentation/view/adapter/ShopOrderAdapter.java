/*
 * Shows a user's orders, one row per order, with the store name, goods count and total, a status
 * label and an embedded product list. getView recycles rows through the HoldView kept in each
 * row's tag. initView inflates a row and finds its views once, and initValues fills them for
 * whichever order the row now shows. Tapping a row opens the order detail through Navigator with
 * the order id, store id and raw status. setProductOrderEntity swaps in a new list and triggers a
 * redraw.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.order.common.ShopOrderProductList;

import java.util.List;

/**
 * 个人中心订单
 */
public class ShopOrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductOrderEntity> mProductOrderEntities;

    /**
     * Replaces the backing list by reference; notifyDataSetChanged then makes the list call
     * getView again for every visible row.
     */
    public void setProductOrderEntity(List<ProductOrderEntity> datas) {
        mProductOrderEntities = datas;
        notifyDataSetChanged();
    }

    public ShopOrderAdapter(Context context, List<ProductOrderEntity> productOrderEntities) {
        this.mContext = context;
        mProductOrderEntities = productOrderEntities;
    }

    @Override
    public int getCount() {
        return mProductOrderEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView gets a fresh inflate and holder. A recycled row reuses the
        // HoldView in its tag, so initValues must reset every view it touches.
        ProductOrderEntity item = mProductOrderEntities.get(position);
        if (convertView == null) {
            HoldView holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        HoldView holdView = (HoldView) convertView.getTag();
        holdView.initValues(item);
        return convertView;
    }

    private class HoldView {
        ViewGroup mContextGroup;
        View mView;
        TextView mCompanyName;
        TextView mProductInfo;
        TextView mStatus;

        private ProductOrderEntity mItem;

        public View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.order_layout_shop_order_list_item, null);
            mContextGroup = (ViewGroup) mView.findViewById(R.id.order_layout_shop_order_list_item_context);
            mCompanyName = (TextView) mView.findViewById(R.id.order_layout_shop_order_list_item_company_name);
            mProductInfo = (TextView) mView.findViewById(R.id.order_layout_shop_order_list_item_product_info);
            mStatus = (TextView) mView.findViewById(R.id.order_layout_shop_order_list_item_order_status);
            return mView;
        }

        public void initValues(ProductOrderEntity item) {
            mItem = item;
            mCompanyName.setText(item.getOrderGoods().getStoreName());
            mProductInfo.setText("共" + item.getOrderGoods().getTotalGoodsAmount()
                    + "件商品  合计 ：" + item.getUnit_str());
            mStatus.setText(getStatus(item.getStatus()));
            // A recycled row still holds the previous order's product list, and clearing it first
            // keeps lists from piling up in one row.
            mContextGroup.removeAllViews();
            ShopOrderProductList shopOrderProductList = new ShopOrderProductList(mContext,
                    item.getOrderGoods().getGoodsItems());
            mContextGroup.addView(shopOrderProductList.getView());
            // The listener reads mItem when the row is clicked, not when it is bound, so after
            // recycling it opens the order the row currently shows.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Navigator().navigateToOrderBuyProductDec(mContext,
                            mItem.getId(),
                            mItem.getOrderGoods().getStoreId(),
                            mItem.getStatus());
                }
            });
        }
    }

    /**
     * Maps status codes "2" to "5" to labels for awaiting shipment, awaiting receipt, awaiting
     * review and completed; any other code gives an empty label. status must be non-null, because
     * equals is called on it.
     */
    private String getStatus(String status) {
        if(status.equals("2")) {
            return "待发货";
        } else if (status.equals("3")) {
            return "待收货";
        } else if (status.equals("4")) {
            return "待评价";
        } else if (status.equals("5")) {
            return "已完成";
        }
        return "";
    }


}
