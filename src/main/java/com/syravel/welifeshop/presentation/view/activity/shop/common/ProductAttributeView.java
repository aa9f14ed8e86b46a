/*
 * Builds a product-option picker: a list with one row per attribute key, each row holding a grid
 * of that key's values, plus a confirm button and a quit text. Every row's grid adapter writes
 * into one map owned by the outer object, keyed by attribute key, so each key's choice survives
 * row recycling and the new adapters made on every bind. Each key starts at its earlier choice, or
 * its first value if it has none, and tapping a value replaces that choice. On confirm, getTag
 * flattens the map into key:value; pairs and hands that text to the registered
 * ClickSureOrQuitListener.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.ProductEntity.ProductTagItem;
import com.syravel.welifeshop.external.view.my.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import moon.android.util.logging.Logger;

/**
 * 选择商品属性View
 *
 */
public class ProductAttributeView {

    private static final String LOG_TAG = "ProductAttributeView";
    private List<ProductTagItem> mProductTagItems;
    /**
     * Chosen value per attribute key, shared by reference with every parent and child adapter that
     * getView builds. It holds at most one value per key, so two tag items with the same key share
     * one choice. It lives as long as this object, so calling getView again keeps the earlier
     * choices.
     */
    private Map<String, String> mProductSelectAttribute = new HashMap<String, String>();
    private Context mContext;
    private MyListView myListView;
    private Button mSure;
    private TextView mQuit;
    private View mView;
    /**
     * Receives confirm and quit taps; when it is null, taps on either control do nothing. It can
     * be assigned directly or through setClickSureOrQuitListener.
     */
    public ClickSureOrQuitListener mClickSureOrQuitListener;

    public ProductAttributeView(Context c, List<ProductTagItem> productTagItems) {
        mContext = c;
        mProductTagItems = productTagItems;
    }

    public View getView() {
        // Each call inflates a fresh layout and rebinds the fields below, so only the views from
        // the latest call are held; the selection map is not reset.
        mView = LayoutInflater.from(mContext).inflate(R.layout.product_layout_product_info_attribute, null);
        myListView = (MyListView) mView.findViewById(R.id.product_layout_product_info_attribute_listview);
        mSure = (Button) mView.findViewById(R.id.product_layout_product_info_attribute_buy);
        mQuit = (TextView) mView.findViewById(R.id.product_layout_product_info_attribute_quit);

        // Both controls get their own instance of the same listener class, which tells them apart
        // by view id.
        mSure.setOnClickListener(new clickSureOrQuit());
        mQuit.setOnClickListener(new clickSureOrQuit());

        // Passing the map itself lets the child grids record choices that getTag later reads.
        ProductAttributeParentAdapter adapter = new ProductAttributeParentAdapter(mContext, mProductTagItems,
                mProductSelectAttribute);
        myListView.setAdapter(adapter);
        return mView;
    }


    /**
     * 获取属性标签
     *
     * @return
     */
    public String getTag() {
        // Appends key:value; for each map entry, e.g. {size=L} gives size:L;. HashMap iteration
        // order is unspecified, so the pairs can come out in any order, and with no entries
        // nothing is appended.
        StringBuffer sb = new StringBuffer();
        for (Entry<String, String> entry : mProductSelectAttribute.entrySet()) {
            sb.append(entry.getKey());
            sb.append(":");
            sb.append(entry.getValue());
            sb.append(";");
        }
        Logger.debug(LOG_TAG, sb.toString());
        return sb.toString();
    }

    /**
     * 点击确定和退出接口
     */
    public interface ClickSureOrQuitListener {
        public void clickSure(String params);

        public void clickQuit();
    }

    /**
     * 设置监听接口
     *
     * @param clickSureOrQuitListener
     */
    public void setClickSureOrQuitListener(ClickSureOrQuitListener clickSureOrQuitListener) {
        mClickSureOrQuitListener = clickSureOrQuitListener;
    }


    /**
     * 选择输入记录的适配器
     *
     */
    public static class ProductAttributeParentAdapter extends BaseAdapter {

        private Context mContext;
        private List<ProductTagItem> mProductTagItems;
        private Map<String, String> mProductSelectAttribute;

        public ProductAttributeParentAdapter(Context c, List<ProductTagItem> productTagItems,
                                             Map<String, String> productSelectAttribute) {
            mContext = c;
            mProductTagItems = productTagItems;
            mProductSelectAttribute = productSelectAttribute;
        }

        @Override
        public int getCount() {
            return mProductTagItems.size();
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
            // Each row is built from its tag item's key and value list. A recycled convertView
            // keeps its HoldView in the tag, and only its contents are rebound.
            ProductTagItem item = mProductTagItems.get(position);
            String itemKey = item.key;
            List<String> itemValues = item.mProductTagChildItems;
            HoldView holdView = null;
            if (convertView == null) {
                holdView = new HoldView();
                convertView = holdView.initView();
                convertView.setTag(holdView);
            }
            // Read back from the tag in both cases, so new and recycled rows go through the same
            // rebind path.
            holdView = (HoldView) convertView.getTag();
            holdView.initValues(itemKey, itemValues, position);
            return convertView;
        }

        /**
         * Holds one row's key label and value grid; it is bound again each time the row is shown.
         */
        private class HoldView {
            private int mPosition;
            private TextView mKey;
            private GridView mGridView;
            private String mItemKey;
            private List<String> mItemValues;
            private View mView;

            public View initView() {
                mView = LayoutInflater.from(mContext).inflate(R.layout.product_layout_product_info_attribute_list_parnt_item, null);
                mKey = (TextView) mView.findViewById(R.id.product_layout_product_info_attribute_list_parnt_item_key);
                mGridView = (GridView) mView.findViewById(R.id.product_layout_product_info_attribute_list_parnt_item_girdview);
                return mView;
            }

            public void initValues(String itemKey, List<String> itemValues, int position) {
                mPosition = position;
                mItemKey = itemKey;
                mItemValues = itemValues;
                mPosition = position;
                mKey.setText(mItemKey);
                // A new child adapter is made on every bind, so the highlight flags last only as
                // long as that adapter. The shared map carries a key's choice across rebinds,
                // because the child constructor reads it back.
                ProductAttributeChildAdapter adapter = new ProductAttributeChildAdapter(mContext, mItemKey, mItemValues,
                        mProductSelectAttribute);
                mGridView.setAdapter(adapter);
            }
        }
    }


    /**
     * 确定和退出接口点击事件
     *
     */
    private class clickSureOrQuit implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatches on view id: confirm sends the flattened selection from getTag, quit sends
            // nothing, and other ids are ignored.
            switch (v.getId()) {
                case R.id.product_layout_product_info_attribute_buy:
                    if (mClickSureOrQuitListener != null) {
                        mClickSureOrQuitListener.clickSure(getTag());
                    }
                    break;
                case R.id.product_layout_product_info_attribute_quit:
                    if (mClickSureOrQuitListener != null) {
                        mClickSureOrQuitListener.clickQuit();
                    }
                    break;
            }
        }

    }

    /**
     * 选择输入记录子适配器
     *
     */
    public static class ProductAttributeChildAdapter extends BaseAdapter {
        List<String> mAttributeValues;
        /**
         * Index of the highlighted value; initmIsCheck sets it and each tap moves it.
         */
        int mCurrectCheckPosition;
        Map<String, String> mProductSelectAttribute;
        /**
         * One flag per value, in the same order as mAttributeValues; at most one flag is true at a
         * time.
         */
        List<Boolean> mIsCheck = new ArrayList<Boolean>();
        String mKey;
        private Context mContext;

        public ProductAttributeChildAdapter(Context c, String key, List<String> attributeValues,
                                            Map<String, String> productSelectAttribute) {
            mAttributeValues = attributeValues;
            mProductSelectAttribute = productSelectAttribute;
            mKey = key;
            // A null value list is treated as empty, so getCount is 0 and initmIsCheck stores
            // nothing for this key.
            if (mAttributeValues == null) {
                mAttributeValues = new ArrayList<String>();
            }
            mContext = c;
            initmIsCheck();
        }

        /**
         * 初始化选中
         */
        private void initmIsCheck() {
            // The value already chosen for this key starts highlighted, or the first value if none.
            // It goes into the map only if the key has no choice yet, so a choice made earlier for
            // this key is kept.
            int checked = mAttributeValues.indexOf(mProductSelectAttribute.get(mKey));
            // indexOf returns -1 both when no choice is stored and when the stored value is not in
            // this list, and duplicates match their first position. Example: for values [S, M, L]
            // with M stored it gives 1; with nothing stored it gives -1, which becomes 0 so S is
            // highlighted.
            if (checked < 0) {
                checked = 0;
            }
            for (int i = 0; i < mAttributeValues.size(); i++) {
                if (i == checked) {
                    mIsCheck.add(true);
                    mCurrectCheckPosition = i;
                    if (!mProductSelectAttribute.containsKey(mKey)) {
                        mProductSelectAttribute.put(mKey, mAttributeValues.get(i));
                    }
                } else {
                    mIsCheck.add(false);
                }
            }
        }

        @Override
        public int getCount() {
            return mAttributeValues.size();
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
            String valuesItem = mAttributeValues.get(position);
            HoldView holdView = null;
            if (convertView == null) {
                holdView = new HoldView();
                convertView = holdView.initView();
                convertView.setTag(holdView);
            }
            holdView = (HoldView) convertView.getTag();
            // Passes this position's flag so the cell is restyled on every bind, including the
            // rebinds after notifyDataSetChanged.
            holdView.initValues(valuesItem, position, mIsCheck.get(position));
            return convertView;
        }

        class HoldView {

            private TextView mValuese;
            private View mView;
            /**
             * Updated on every bind, and the click listener reads this field at tap time. A
             * recycled cell therefore reports the position it now shows, not the one it was first
             * made for.
             */
            int mPosition;

            public View initView() {
                mView = LayoutInflater.from(mContext).inflate(R.layout.product_layout_product_info_attribute_list_child_item, null);
                mValuese = (TextView) mView.findViewById(R.id.product_layout_product_info_attribute_list_child_item_txt);
                return mView;
            }

            public void initValues(String values, int position, boolean isCheck) {
                mPosition = position;
                mValuese.setText(values);
                mValuese.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clears the old flag before setting the new one, keeping a single true
                        // entry. Tapping the value that is already chosen sets the same index to
                        // false and then back to true.
                        mIsCheck.set(mCurrectCheckPosition, false);
                        mIsCheck.set(mPosition, true);
                        mCurrectCheckPosition = mPosition;
                        Logger.debug(LOG_TAG, "\u5c5e\u6027\u9009\u62e9\u53d8\u6362\uff0ckey=" + mKey + ",values=" + mAttributeValues.get(mCurrectCheckPosition));
                        // Overwrites this key's entry in the shared map, which getTag reads on
                        // confirm.
                        mProductSelectAttribute.put(mKey, mAttributeValues.get(mCurrectCheckPosition));
                        // Redraws every cell so the old choice loses its highlight and the new one
                        // gains it.
                        notifyDataSetChanged();
                    }
                });
                // A chosen cell gets white text on common_corners_kong_xin_red; any other cell
                // gets black text on common_corners_kong_xin_black.
                if (isCheck) {
                    mValuese.setBackgroundResource(R.drawable.common_corners_kong_xin_red);
                    mValuese.setTextColor(Color.WHITE);
                } else {
                    mValuese.setBackgroundResource(R.drawable.common_corners_kong_xin_black);
                    mValuese.setTextColor(Color.parseColor("#000000"));
                }
            }
        }
    }

}
