/*
 * Binds the user's paged win-information records to list rows. The constructor keeps the given
 * entity by reference, addData appends a later page's items into it and copies its page counters,
 * and getView reuses each row through a tagged holder that inflates the row once and rebinds
 * values on every call. Rows carry no click handling; they only show the product, period, joined
 * count and winner details of the item at their position.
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
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyWinsInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyWinsInfoEntity.WinsBabyMyWinsInfoItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

public class WinsBabyMainContextMyJoinRigthAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Public so callers can read the paging fields to decide whether another page exists; it is
     * the same object getCount and getView read from.
     */
    public WinsBabyMyWinsInfoEntity mWinsBabyMyWinsInfoEntity;

    public WinsBabyMainContextMyJoinRigthAdapter(Context context, WinsBabyMyWinsInfoEntity winsBabyMyWinsInfoEntity) {
        mContext = context;
        mWinsBabyMyWinsInfoEntity = winsBabyMyWinsInfoEntity;
    }

    /**
     * Items are appended to the held list and the page fields overwritten: holding 10 and
     * receiving 5 leaves 15 rows, with currentPage and totalPage taken from the new page.
     * notifyDataSetChanged then makes the list redraw with the new count.
     */
    public void addData(WinsBabyMyWinsInfoEntity winsBabyMyWinsInfoEntity) {
        mWinsBabyMyWinsInfoEntity.mBabyMyWinsInfoItems.addAll(winsBabyMyWinsInfoEntity.mBabyMyWinsInfoItems);
        mWinsBabyMyWinsInfoEntity.currentPage = winsBabyMyWinsInfoEntity.currentPage;
        mWinsBabyMyWinsInfoEntity.totalPage = winsBabyMyWinsInfoEntity.totalPage;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mWinsBabyMyWinsInfoEntity.mBabyMyWinsInfoItems.size();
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
        WinsBabyMyWinsInfoItem winsBabyMyWinsInfoItem = mWinsBabyMyWinsInfoEntity.mBabyMyWinsInfoItems.get(position);

        HoldView holdView;
        // A new row is inflated only when the list offers none to recycle; either way the holder
        // comes back from the tag and is rebound.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        holdView = (HoldView) convertView.getTag();
        holdView.initValues(winsBabyMyWinsInfoItem);

        return convertView;
    }

    private class HoldView {
        private View mView;
        private ImageView mProductImage;
        private TextView mName;
        private TextView mPeriods;
        private TextView mJoinNumber;

        private TextView mWinsUserName;
        private TextView mWinsUserPhone;
        private TextView mWinsUserJoinNumber;

        private WinsBabyMyWinsInfoItem mItem;

        public View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.product_layout_wins_baby_main_context_nav2_rigth_list_item, null);

            mProductImage = (ImageView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_rigth_list_item_product_image);
            mName = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_rigth_list_item_product_name);
            mPeriods = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_rigth_list_item_periods);
            mJoinNumber = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_rigth_list_item_join_number);

            mWinsUserName = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_rigth_list_item_wins_user_name);
            mWinsUserPhone = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_rigth_list_item_wins_user_phone);
            mWinsUserJoinNumber = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_rigth_list_item_wins_user_join_number);

            return mView;
        }

        /**
         * Every shown field is written on each call, since a recycled row still displays the
         * previous item's values until overwritten.
         */
        public void initValues(WinsBabyMyWinsInfoItem item) {

            mItem = item;

            ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
            mName.setText(mItem.name);
            mPeriods.setText("期号：" + mItem.curr_periods);
            mJoinNumber.setText(mItem.join_num);

            mWinsUserName.setText(mItem.username);
            // The phone is wrapped in parentheses, so a telphone of "123" displays as "(123)".
            mWinsUserPhone.setText("(" + mItem.telphone + ")");
            mWinsUserJoinNumber.setText(mItem.join_num);
        }
    }
}
