/*
 * Shows a list of nearby terminals from a MyAroundTerminalListEntity, one row per entry in its
 * list, and reports row taps to an optional listener. getView reuses recycled rows through a
 * HoldView kept in the row's tag: a new row is inflated and its views looked up once, then every
 * call binds the item at that position. addData appends another batch of entries to the same list
 * and refreshes the view. The listener is read at tap time, so it can be set before or after rows
 * are bound.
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
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalListEntity;

public class MyAroundListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference and grown in place by addData, so the entity passed to the constructor
     * must be non-null with a list that accepts additions.
     */
    private MyAroundTerminalListEntity mTerminalListEntity;


    public MyAroundListAdapter(Context context,MyAroundTerminalListEntity entity) {
        this.mContext = context;
        this.mTerminalListEntity = entity;
    }

    /**
     * Appends after the rows already held, e.g. 10 held plus 5 new gives getCount 15; entries
     * already present are not filtered out.
     */
    public void addData(MyAroundTerminalListEntity entity) {
        mTerminalListEntity.list.addAll(entity.list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTerminalListEntity.list.size();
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
        // Read before the recycle check so the item is ready on both paths; position must be below
        // getCount or the list lookup throws.
        MyAroundTerminalListEntity.MyAroundTerminalListItem item = mTerminalListEntity.list.get(position);
        HoldView holdView;
        if (convertView == null) {
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        // The tag is read back on both paths, so a freshly inflated row and a recycled one are
        // bound the same way.
        holdView = (HoldView) convertView.getTag();
        holdView.initValues(item);

        return convertView;
    }

    private class HoldView {
        private ImageView mImage;
        private TextView mCompanyName;
        private TextView mCompanyPhone;
        private TextView mAddress;
        private TextView mLoation;
        private View mView;
        /**
         * Overwritten on every bind so the click handler, which reads this field, reports the
         * row's current item after it has been recycled for another position.
         */
        private MyAroundTerminalListEntity.MyAroundTerminalListItem mItem;

        public View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.service_layout_my_around_list_item, null);
            mImage = (ImageView)mView.findViewById(R.id.service_layout_my_around_list_item_image);
            mCompanyName = (TextView)mView.findViewById(R.id.service_layout_my_around_list_item_company_name);
            mCompanyPhone = (TextView)mView.findViewById(R.id.service_layout_my_around_list_item_phone);
            mAddress = (TextView)mView.findViewById(R.id.service_layout_my_around_list_item_address);
            mLoation = (TextView)mView.findViewById(R.id.service_layout_my_around_list_item_location);
            return mView;
        }

        public void initValues(MyAroundTerminalListEntity.MyAroundTerminalListItem item) {
            mItem = item;
            mCompanyName.setText(mItem.title);
            mCompanyPhone.setText(mItem.phone);
            mAddress.setText(mItem.address);
            mLoation.setText(mItem.distance);

            //region 图标显示
            if(item.type.equals("7")){
                // Reached only when type equals the string "7" exactly; type must be non-null or
                // equals throws.
                mImage.setImageResource(R.drawable.service_layout_my_around_list_item_zi_xing_che);
            } else {
                // Every other type value, including an empty string, gets the company icon.
                mImage.setImageResource(R.drawable.service_layout_my_around_list_item_company);
            }
            //endregion

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the tap is ignored rather than failing.
                    if (mListener != null) mListener.clickItem(mItem);
                }
            });
        }
    }

    private MyAroundListAdapterListener mListener;

    public void setMyAroundListAdapterListener(MyAroundListAdapterListener listener) {
        this.mListener = listener;
    }

    public interface MyAroundListAdapterListener {
        void clickItem(MyAroundTerminalListEntity.MyAroundTerminalListItem mItem);
    }
}
