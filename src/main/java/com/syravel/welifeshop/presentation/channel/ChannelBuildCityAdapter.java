/*
 * List adapter that shows one row per city in a ChannelBuildingInfo, with only the city name
 * displayed. Rows reuse the product list item layout and its name text view. A view holder kept in
 * the row tag lets recycled rows skip the view lookup.
 */
package com.syravel.welifeshop.presentation.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;

/**
 * 渠道建设的适配器
 */
public class ChannelBuildCityAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * 适配器要显示的信息
     */
    private ChannelBuildingInfo mBuildingInfos = new ChannelBuildingInfo();

    /**
     * 构造方法
     *
     * @param buildingInfos 渠道信息
     * @param context       Context
     */
    public ChannelBuildCityAdapter(ChannelBuildingInfo buildingInfos, Context context) {
        mBuildingInfos = buildingInfos;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mBuildingInfos.mCities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and 0; the activity's click handler indexes mCities by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelBuildingInfo.City item = mBuildingInfos.mCities.get(position);
        HoldView holdView;
        if (convertView == null) {
            // Only the name view is looked up, so the layout's image view is left as inflated.
            convertView = mInflater.inflate(R.layout.additional_activity_channel_building_product_list_item, null);
            holdView = new HoldView();
            holdView.txtMenuItem = (TextView) convertView.findViewById(R.id.additional_activity_channel_building_product_list_item_name);
            convertView.setTag(holdView);
        }
        holdView = (HoldView) convertView.getTag();
        holdView.txtMenuItem.setText(item.mName);
        return convertView;
    }

    private class HoldView {
        TextView txtMenuItem;
    }
}
