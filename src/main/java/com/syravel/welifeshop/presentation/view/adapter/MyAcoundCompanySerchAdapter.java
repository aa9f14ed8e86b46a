/*
 * Shows a list of nearby terminals with company name, phone and address, and reports a tapped
 * row's item to an optional listener. addData appends each new page's items to the list already
 * held, so the list grows as pages arrive. This changes the very list object that was passed to
 * the constructor. Rows are built by a HoldView that inflates once in initView and then rebinds
 * for each position in initValues, which also sets the row's click handler.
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

public class MyAcoundCompanySerchAdapter extends BaseAdapter {

    //---------------声明变量区---------------------

    private Context mContext;
    /**
     * Its list backs getCount and getView. It must be non-null and modifiable, because addData
     * calls addAll on it.
     */
    private MyAroundTerminalListEntity mAroundTerminalListEntity;


    //---------------接口区---------------------
    public MyAcoundCompanySerchAdapterListener mListener;

    /**
     * Called with the item of the tapped row.
     */
    public interface MyAcoundCompanySerchAdapterListener {
        public void onClickItem(MyAroundTerminalListEntity.MyAroundTerminalListItem item);
    }

    //-----------------生命周期区-------------------

    public MyAcoundCompanySerchAdapter(Context context, MyAroundTerminalListEntity aroundTerminalListEntity) {
        // Kept only for inflating rows inside HoldView.
        mContext = context;
        mAroundTerminalListEntity = aroundTerminalListEntity;
    }

    //---------------公共方法区---------------------

    public void addData(MyAroundTerminalListEntity aroundTerminalListEntity) {
        // Appends rather than replaces. For example, 10 held plus a page of 10 gives 20 rows, and
        // passing the same page twice shows it twice. A null incoming list makes addAll throw.
        mAroundTerminalListEntity.list.addAll(aroundTerminalListEntity.list);
        notifyDataSetChanged();
    }

    //---------------复写方法区---------------------

    @Override
    public int getCount() {
        // Row count is the accumulated list size.
        return mAroundTerminalListEntity.list.size();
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
        // Read before the recycle check, so the position must be valid for the list.
        MyAroundTerminalListEntity.MyAroundTerminalListItem item = mAroundTerminalListEntity.list.get(position);
        if (convertView == null) {
            HoldView holdView = new HoldView();
            // initView must come before initValues, because initValues writes into the views it
            // finds.
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        HoldView holdView = (HoldView) convertView.getTag();
        // Rebinding on every call updates both the texts and mItem for recycled rows.
        holdView.initValues(item);

        return convertView;
    }


    //---------------内部类区---------------------

    private class HoldView {
        private View mView;
        private ImageView mImage;
        private TextView mCompanyName, mPhone, mAddress, mLocation;
        private MyAroundTerminalListEntity.MyAroundTerminalListItem mItem;

        public View initView() {
            // Inflated with a null root, so the item root's layout_ attributes are not resolved
            // against the list.
            mView = LayoutInflater.from(mContext).inflate(R.layout.service_layout_my_around_company_serch_list_item, null);

            mImage = (ImageView) mView.findViewById(R.id.service_layout_my_around_company_serch_list_item_image);
            mCompanyName = (TextView) mView.findViewById(R.id.service_layout_my_around_company_serch_list_item_company_name);
            mPhone = (TextView) mView.findViewById(R.id.service_layout_my_around_company_serch_list_item_phone);
            mAddress = (TextView) mView.findViewById(R.id.service_layout_my_around_company_serch_list_item_address);
            mLocation = (TextView) mView.findViewById(R.id.service_layout_my_around_company_serch_list_item_location);
            return mView;
        }

        public void initValues(MyAroundTerminalListEntity.MyAroundTerminalListItem item) {
            // Replaced on every bind. The click handler reads it when tapped, so a recycled row
            // reports the terminal it now shows.
            mItem = item;
            mCompanyName.setText(mItem.title);
            mPhone.setText(mItem.phone);
            mAddress.setText(mItem.address);


            // The whole row is the click target, and its listener is replaced on every bind.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at tap time, so one set after binding still receives
                    // taps.
                    if (mListener != null) {
                        mListener.onClickItem(mItem);
                    }
                }
            });
        }

    }

    /**
     * Sets the listener that rows call through mListener.
     */
    public void setMyAcoundCompanySerchAdapterListener(MyAcoundCompanySerchAdapterListener listener) {
        mListener = listener;
    }
}
