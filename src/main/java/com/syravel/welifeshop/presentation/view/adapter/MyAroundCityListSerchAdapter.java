/*
 * Shows a list of city names and reports a tapped city to an optional listener. The caller's list
 * is held by reference. addData takes no data and only calls notifyDataSetChanged, so the caller
 * must change that list first. getCount and getView each write a debug log line. Rows are built by
 * a HoldView that inflates once in initView and rebinds for each position in initValues.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.MyAroundCityEntity;

import java.util.List;

import moon.android.util.logging.Logger;

public class MyAroundCityListSerchAdapter extends BaseAdapter {
    //---------------静态变量区---------------------
    private static final String LOG_TAG = "MyAroundCityListSerchAdapter";
    //---------------声明变量区---------------------

    private Context mContext;
    /**
     * The caller's list. Any change to it shows only after notifyDataSetChanged, which addData
     * triggers.
     */
    private List<MyAroundCityEntity> mCityEntities;


    //---------------接口区---------------------
    private MyAroundCityListSerchAdapterListener mListener;

    /**
     * Called with the city bound to the tapped row.
     */
    public interface MyAroundCityListSerchAdapterListener {
        public void clickItem(MyAroundCityEntity cityEntity);
    }

    //-----------------生命周期区-------------------

    public MyAroundCityListSerchAdapter(Context context, List<MyAroundCityEntity> cityEntities) {
        // Kept only for inflating rows inside HoldView.
        mContext = context;
        mCityEntities = cityEntities;
    }

    //---------------公共方法区---------------------

    public void addData() {
        // Carries no data: the caller must already have changed the shared list before calling
        // this.
        notifyDataSetChanged();
    }

    //---------------复写方法区---------------------

    @Override
    public int getCount() {
        // The list calls getCount often, so this line is logged on each call.
        Logger.debug(LOG_TAG,"mCityEntities.size()="+mCityEntities.size());
        return mCityEntities.size();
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
        // Read before logging and before the recycle check, so the position must be valid for the
        // list.
        MyAroundCityEntity item = mCityEntities.get(position);

        // Logs the position and city name through format placeholders.
        Logger.debug(LOG_TAG, "getView() position[%s]  cityname[%s]", position, item.name);
        if (convertView == null) {
            HoldView holdView = new HoldView();
            // initView must run before initValues, because initValues writes into mCityName and
            // mView.
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        HoldView holdView = (HoldView) convertView.getTag();
        holdView.initValues(item);

        return convertView;
    }


    //---------------内部类区---------------------

    private class HoldView {
        private View mView;
        private TextView mCityName;
        private MyAroundCityEntity mItem;

        public View initView() {
            // Inflated with a null root, so the item root's layout_ attributes are not resolved
            // against the list.
            mView = LayoutInflater.from(mContext).inflate(R.layout.service_layout_my_around_city_serch_list_item, null);
            mCityName = (TextView) mView.findViewById(R.id.service_layout_my_around_city_serch_list_item_city_name);
            return mView;
        }

        public void initValues(MyAroundCityEntity cityEntity) {
            // Replaced on every bind. The click handler reads it when tapped, so a recycled row
            // reports the city it now shows.
            mItem = cityEntity;
            mCityName.setText(mItem.name);
            // The whole row is the click target, and its listener is replaced on every bind.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at tap time, so one set after binding still receives
                    // taps.
                    if (mListener != null) {
                        mListener.clickItem(mItem);
                    }
                }
            });
        }
    }

    /**
     * Stores the listener that row clicks read through mListener.
     */
    public void setMyAroundCityListSerchAdapterListener(MyAroundCityListSerchAdapterListener listener) {
        mListener = listener;
    }
}
