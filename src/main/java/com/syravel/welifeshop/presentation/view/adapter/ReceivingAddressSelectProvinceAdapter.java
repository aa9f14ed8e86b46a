/*
 * Turns province, city or district entities into a flat list of id and name pairs and shows each
 * name as one row. Each setter replaces the whole list through conversion, so the adapter holds
 * only one level at a time. None of the setters calls notifyDataSetChanged, so the caller
 * refreshes the view after switching levels. A setter must run before the list first asks for the
 * count.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;

import java.util.ArrayList;
import java.util.List;

public class ReceivingAddressSelectProvinceAdapter extends BaseAdapter {
    private Context mContext;
    private List<AreasInfo> mAreasInfos;

    public ReceivingAddressSelectProvinceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setProvinceData(List<ChannelAreaEntity> areaEntities) {
        conversion(areaEntities);
    }

    /**
     * City and district entities wrap ChannelAreaEntity lists (getCities and getAreas), so one
     * conversion serves all three levels.
     */
    public void setCityData(ChannelCityEntity cityEntity) {
        conversion(cityEntity.getCities());
    }

    public void setDistrictData(ChannelDistrictEntity districtEntity) {
        conversion(districtEntity.getAreas());
    }

    /**
     * Description 进行数据转换
     *
     * @param areaEntities
     */
    private void conversion(List<ChannelAreaEntity> areaEntities) {
        // A fresh list on each call discards the previous level's rows rather than appending to
        // them; an empty input gives zero rows.
        mAreasInfos = new ArrayList<>();
        for (int i = 0; i < areaEntities.size(); i++) {
            AreasInfo areasInfo = new AreasInfo();
            ChannelAreaEntity channelCityEntity = areaEntities.get(i);
            areasInfo.mID = channelCityEntity.getId();
            areasInfo.mAddressName = channelCityEntity.getName();
            mAreasInfos.add(areasInfo);
        }
    }

    @Override
    public int getCount() {
        return mAreasInfos.size();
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
        AreasInfo areaEntity = mAreasInfos.get(position);
        if (convertView == null) {
            HoldView holdView = new HoldView();
            convertView = holdView.initView(mContext);
            convertView.setTag(holdView);
        }
        HoldView holdView = (HoldView) convertView.getTag();
        holdView.initValues(areaEntity);
        return convertView;
    }

    /**
     * Holds the id and display name copied from one entity; only the name is bound to the row.
     */
    private static class AreasInfo {
        private String mID;
        private String mAddressName;
    }

    private class HoldView {
        private View mView;
        private TextView mAddressName;
        private AreasInfo mItem;

        public View initView(Context context) {
            mView = LayoutInflater.from(context).inflate(R.layout.usermanager_reciever_address_select_province_list_item, null);
            mAddressName = (TextView) mView.findViewById(R.id.usermanager_reciever_address_select_province_list_item_address_names);
            return mView;
        }

        public void initValues(AreasInfo areasInfo) {
            mItem = areasInfo;
            mAddressName.setText(mItem.mAddressName);
        }
    }
}
