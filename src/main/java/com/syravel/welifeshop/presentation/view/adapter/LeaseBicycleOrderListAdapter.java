/*
 * Shows the rows of a bicycle lease order list and hands four row actions (repair, unlock, pay,
 * end) to an optional listener. getView creates a HoldView the first time, inflates and finds the
 * views with initView, and then rebinds the row for each position with initValues. Binding fills
 * the texts and shows the address only when it is present. It hides the whole button bar when
 * status is "3", and makes each button visible only when its flag is "1". Clicks go through
 * MyOnClick, which picks the callback by view id and passes the item currently bound to that row.
 * addData replaces the whole entity and does not append to it.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.BicycleBikeOrdersListEntity;

public class LeaseBicycleOrderListAdapter extends BaseAdapter {

    //---------------声明变量区---------------------

    private Context mContext;
    /**
     * Backs both getCount and getView through its items list, so the entity and that list must be
     * non-null before the list asks for rows.
     */
    private BicycleBikeOrdersListEntity mBicycleBikeOrdersListEntity;


    //---------------接口区---------------------
    public LeaseBicycleOrderListAdapterListener mListener;

    /**
     * Each callback receives the order item bound to the row whose button was tapped at the moment
     * of the tap.
     */
    public interface LeaseBicycleOrderListAdapterListener {
        public void repair(BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem item);

        public void unlock(BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem item);

        public void pay(BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem item);

        public void end(BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem item);
    }

    //-----------------生命周期区-------------------

    public LeaseBicycleOrderListAdapter(Context context, BicycleBikeOrdersListEntity bicycleBikeOrdersListEntity) {
        // Kept only so HoldView can inflate rows.
        mContext = context;
        mBicycleBikeOrdersListEntity = bicycleBikeOrdersListEntity;
    }

    //---------------公共方法区---------------------

    public void addData(BicycleBikeOrdersListEntity bicycleBikeOrdersListEntity) {
        // Replaces the entity outright, so the caller must pass the complete list it wants shown.
        // Passing only a new page leaves just that page visible.
        mBicycleBikeOrdersListEntity = bicycleBikeOrdersListEntity;
        notifyDataSetChanged();
    }

    //---------------复写方法区---------------------

    @Override
    public int getCount() {
        // Row count equals the current entity's items size.
        return mBicycleBikeOrdersListEntity.items.size();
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
        // Fetched before the recycle check, so the position must be valid for items.
        BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem item = mBicycleBikeOrdersListEntity.items.get(position);
        if (convertView == null) {
            HoldView holdView = new HoldView();
            // initView must run before initValues, because initValues writes into the views that
            // initView finds.
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        HoldView holdView = (HoldView) convertView.getTag();
        // Rebinding on every call is what lets a recycled row show the new position's texts,
        // visibilities and item.
        holdView.initValues(item);

        return convertView;
    }


    //---------------内部类区---------------------

    private class HoldView {
        private View mView;
        /**
         * Row views found once per inflated row. The first six show order data; repair, unlock,
         * pay and end are the action buttons.
         */
        private TextView mService_layout_lease_bicycle_order_list_left_item_bicycle_number, mService_layout_lease_bicycle_order_list_left_item_bind_member_number, mService_layout_lease_bicycle_order_list_left_item_all_use_time, mService_layout_lease_bicycle_order_list_left_item_score, mService_layout_lease_bicycle_order_list_left_item_create_time, mService_layout_lease_bicycle_order_list_left_item_address, mService_layout_lease_bicycle_order_list_left_item_repair, mService_layout_lease_bicycle_order_list_left_item_unlock, mService_layout_lease_bicycle_order_list_left_item_pay, mService_layout_lease_bicycle_order_list_left_item_end;
        /**
         * Container of the action buttons, hidden as a whole for status "3".
         */
        private View mService_layout_lease_bicycle_order_list_left_item_bicycle_number_btn_moudel;
        /**
         * Replaced on every bind. Click handlers read it when tapped, so a recycled row reports
         * the order it currently shows.
         */
        private BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem mItem;

        public View initView() {
            // Inflated with a null root, so the item root's layout_ attributes are not resolved
            // against the list.
            mView = LayoutInflater.from(mContext).inflate(R.layout.service_layout_lease_bicycle_order_list_left_item, null);
            mService_layout_lease_bicycle_order_list_left_item_bicycle_number = (TextView) mView.findViewById(R.id.service_layout_lease_bicycle_order_list_left_item_bicycle_number);
            mService_layout_lease_bicycle_order_list_left_item_bind_member_number = (TextView) mView.findViewById(R.id.service_layout_lease_bicycle_order_list_left_item_bind_member_number);
            mService_layout_lease_bicycle_order_list_left_item_all_use_time = (TextView) mView.findViewById(R.id.service_layout_lease_bicycle_order_list_left_item_all_use_time);
            mService_layout_lease_bicycle_order_list_left_item_score = (TextView) mView.findViewById(R.id.service_layout_lease_bicycle_order_list_left_item_score);
            mService_layout_lease_bicycle_order_list_left_item_address = (TextView) mView.findViewById(R.id.service_layout_lease_bicycle_order_list_left_item_address);

            mService_layout_lease_bicycle_order_list_left_item_repair = (TextView) mView.findViewById(R.id.service_layout_lease_bicycle_order_list_left_item_repair);
            mService_layout_lease_bicycle_order_list_left_item_unlock = (TextView) mView.findViewById(R.id.service_layout_lease_bicycle_order_list_left_item_unlock);
            mService_layout_lease_bicycle_order_list_left_item_pay = (TextView) mView.findViewById(R.id.service_layout_lease_bicycle_order_list_left_item_pay);
            mService_layout_lease_bicycle_order_list_left_item_end = (TextView) mView.findViewById(R.id.service_layout_lease_bicycle_order_list_left_item_end);

            mService_layout_lease_bicycle_order_list_left_item_create_time= (TextView) mView.findViewById(R.id.service_layout_lease_bicycle_order_list_left_item_create_time);
            // Looked up as a plain View because only its visibility is changed.
            mService_layout_lease_bicycle_order_list_left_item_bicycle_number_btn_moudel = mView.findViewById(R.id.mService_layout_lease_bicycle_order_list_left_item_bicycle_number_btn_moudel);

            return mView;
        }

        public void initValues(BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem item) {
            mItem = item;
            // The bike number and member number get Chinese label prefixes; the time, score and
            // create time are shown as they come.
            mService_layout_lease_bicycle_order_list_left_item_bicycle_number.setText("自行车编号：" + mItem.bike_no);
            mService_layout_lease_bicycle_order_list_left_item_bind_member_number.setText("绑定会员编号：" + mItem.bind_register_number);
            mService_layout_lease_bicycle_order_list_left_item_all_use_time.setText(mItem.total_time_str);
            mService_layout_lease_bicycle_order_list_left_item_score.setText(item.total_score);
            mService_layout_lease_bicycle_order_list_left_item_create_time.setText(mItem.create_time);


            // Both branches set visibility because a recycled row may still carry the previous
            // order's state. GONE collapses the address line so no blank gap is left.
            if (!TextUtils.isEmpty(item.address)) {
                mService_layout_lease_bicycle_order_list_left_item_address.setText(item.address);
                mService_layout_lease_bicycle_order_list_left_item_address.setVisibility(View.VISIBLE);
            } else {
                mService_layout_lease_bicycle_order_list_left_item_address.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mItem.address)) {
                mService_layout_lease_bicycle_order_list_left_item_address.setText(mItem.address);
            }

            // 状态为"3"时隐藏按钮区，否则显示
            if (mItem.status.equals("3")) {

                // status is compared with equals on the item's own field, so a null status throws
                // here. For example, "3" hides the button bar and "1" shows it.
                mService_layout_lease_bicycle_order_list_left_item_bicycle_number_btn_moudel.setVisibility(View.GONE);
            } else {

                mService_layout_lease_bicycle_order_list_left_item_bicycle_number_btn_moudel.setVisibility(View.VISIBLE);


            }

            // Each flag is mapped separately. For example, repair_btn "1" with open_btn "0" shows
            // the repair button and leaves the unlock button invisible but still taking space.
            mService_layout_lease_bicycle_order_list_left_item_repair.setVisibility(checkBtnIsShow(mItem.repair_btn));
            mService_layout_lease_bicycle_order_list_left_item_unlock.setVisibility(checkBtnIsShow(mItem.open_btn));
            mService_layout_lease_bicycle_order_list_left_item_pay.setVisibility(checkBtnIsShow(mItem.timeout_pay_btn));
            mService_layout_lease_bicycle_order_list_left_item_end.setVisibility(checkBtnIsShow(mItem.over_btn));

            // A fresh listener is attached on every bind. One class serves all four buttons and
            // tells them apart by view id.
            mService_layout_lease_bicycle_order_list_left_item_repair.setOnClickListener(new MyOnClick());
            mService_layout_lease_bicycle_order_list_left_item_unlock.setOnClickListener(new MyOnClick());
            mService_layout_lease_bicycle_order_list_left_item_pay.setOnClickListener(new MyOnClick());
            mService_layout_lease_bicycle_order_list_left_item_end.setOnClickListener(new MyOnClick());
        }

        private int checkBtnIsShow(String btnStatus) {
            // The flag must be non-null, because equals is called on it. Only the exact string "1"
            // counts as shown.
            if (btnStatus.equals("1")) {
                return View.VISIBLE;
            } else {
                // INVISIBLE keeps the button's space, so the other buttons in the bar do not shift
                // position between rows.
                return View.INVISIBLE;
            }
        }

        private class MyOnClick implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // Dispatches on the id of the tapped view, which is one of the four button ids
                // assigned in initView.
                switch (v.getId()) {
                    case R.id.service_layout_lease_bicycle_order_list_left_item_repair:
                        // The listener is optional. It is checked at tap time, so one set after
                        // the row was bound still receives the tap.
                        if (mListener != null) {
                            mListener.repair(mItem);
                        }
                        break;
                    case R.id.service_layout_lease_bicycle_order_list_left_item_unlock:
                        if (mListener != null) {
                            mListener.unlock(mItem);
                        }
                        break;
                    case R.id.service_layout_lease_bicycle_order_list_left_item_pay:
                        if (mListener != null) {
                            mListener.pay(mItem);
                        }
                        break;
                    case R.id.service_layout_lease_bicycle_order_list_left_item_end:
                        if (mListener != null) {
                            mListener.end(mItem);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Can be called at any time; taps read mListener when they happen.
     */
    public void setLeaseBicycleOrderListAdapterListener(LeaseBicycleOrderListAdapterListener listener) {
        mListener = listener;
    }

}
