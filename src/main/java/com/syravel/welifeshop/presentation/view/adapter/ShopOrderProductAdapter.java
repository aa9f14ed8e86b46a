/*
 * Shows the goods inside one store's order as rows with an image, a name and a quantity. getView
 * inflates a row only when no recycled view is given, caches its three views in a HoldView tag,
 * and rebinds them from the item at that position on every call, so recycled rows never keep stale
 * values.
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
import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

import java.util.List;

/**
 * 订单列表中每个商家订单中的商品项Adapter
 */
public class ShopOrderProductAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductOrderEntity.ProductOrderGoodsItem> mGoodsItems;

    public ShopOrderProductAdapter(Context context, List<ProductOrderEntity.ProductOrderGoodsItem> goodsItems) {
        this.mContext = context;
        mGoodsItems = goodsItems;
    }

    @Override
    public int getCount() {
        return mGoodsItems.size();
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
        ProductOrderEntity.ProductOrderGoodsItem item = mGoodsItems.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_order_product_list_item, null);
            HoldView holdView = new HoldView();
            holdView.mCompanyImage = (ImageView) convertView.findViewById(R.id.usermanager_layout_order_product_list_item_image);
            holdView.mName = (TextView) convertView.findViewById(R.id.usermanager_layout_order_product_list_item_name);
            holdView.mNum = (TextView) convertView.findViewById(R.id.usermanager_layout_order_product_list_item_num);
            convertView.setTag(holdView);
        }
        HoldView holdView = (HoldView) convertView.getTag();
        // The image is requested on every bind, since the row may have shown a different item
        // before.
        ImageLoaderManager.loaderFromUrl(item.getImage(), holdView.mCompanyImage);
        holdView.mName.setText(item.getName());
        // The quantity gets an "x" prefix, so 3 pieces shows as "x3".
        holdView.mNum.setText("x" + item.getProductNums());
        return convertView;
    }

    private class HoldView {
        ImageView mCompanyImage;
        TextView mName;
        TextView mNum;
    }


}
