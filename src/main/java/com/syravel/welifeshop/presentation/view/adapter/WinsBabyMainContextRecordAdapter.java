/*
 * Binds paged draw-record items to list rows, showing product image, name, period, joined count,
 * lucky number, time and winner for each. The constructor keeps the given entity, addData appends
 * each later page's items into it and takes over its page counters, and getView reuses rows
 * through a tagged holder that inflates once and rebinds values per call.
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
import com.syravel.welifeshop.data.shop.entity.WinsBabyRecordEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyRecordEntity.WinsBabyRecordItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

public class WinsBabyMainContextRecordAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Private here, unlike the entities of the two participation adapters, so paging state is
     * reachable only through the entity object the caller passed in, which addData changes in
     * place.
     */
    private WinsBabyRecordEntity mWinsBabyRecordEntity;

    public WinsBabyMainContextRecordAdapter(Context context, WinsBabyRecordEntity winsBabyRecordEntity) {
        mContext = context;
        mWinsBabyRecordEntity = winsBabyRecordEntity;
    }

    /**
     * Appends, not replaces: 20 held plus 10 incoming gives 30 rows, and currentPage and totalPage
     * become those of the incoming page before the list is told to refresh.
     */
    public void addData(WinsBabyRecordEntity winsBabyRecordEntity) {
        mWinsBabyRecordEntity.mWinsBabyRecordItems.addAll(winsBabyRecordEntity.mWinsBabyRecordItems);
        mWinsBabyRecordEntity.currentPage = winsBabyRecordEntity.currentPage;
        mWinsBabyRecordEntity.totalPage = winsBabyRecordEntity.totalPage;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mWinsBabyRecordEntity.mWinsBabyRecordItems.size();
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
        WinsBabyRecordItem winsBabyRecordItem = mWinsBabyRecordEntity.mWinsBabyRecordItems.get(position);

        HoldView holdView;
        // Inflation and view lookup happen only when no recycled row is supplied; the holder is
        // then always taken from the tag and rebound with the item at position.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        holdView = (HoldView) convertView.getTag();
        holdView.initValues(winsBabyRecordItem);

        return convertView;
    }

    private class HoldView {
        private View mView;
        private ImageView mProductImage;
        private TextView mProductName;
        private TextView mPeriods;
        private TextView mMyJoinNumber;
        private TextView mWinsNumber;
        private TextView mTime;
        private TextView mWinsUserName;
        private TextView mWinsUserPhone;

        private WinsBabyRecordItem mItem;

        public View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.product_layout_wins_baby_main_context_nav3_list_item, null);
            mProductImage = (ImageView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav3_list_item_product_image);
            mProductName = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav3_list_item_product_name);
            mPeriods = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav3_list_item_product_periods);
            mMyJoinNumber = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav3_list_item_product_my_join_number);
            mWinsNumber = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav3_list_item_product_wins_number);
            mTime = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav3_list_item_product_time);
            mWinsUserName = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav3_list_item_product_wins_name);
            mWinsUserPhone = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav3_list_item_product_wins_phone);
            return mView;
        }

        /**
         * Runs after initView on a holder whose views are cached; each field is overwritten every
         * time so recycled rows show no stale data.
         */
        public void initValues(WinsBabyRecordItem item) {
            mItem = item;
            ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
            mProductName.setText(mItem.name);
            // The period label is the fixed prefix followed by curr_periods, so curr_periods 12
            // yields "期号：12".
            mPeriods.setText("期号：" + mItem.curr_periods);
            mMyJoinNumber.setText(mItem.join_num);
            mWinsNumber.setText(mItem.luck_number);
            mTime.setText(mItem.create_time);
            mWinsUserName.setText(mItem.username);
            mWinsUserPhone.setText("(" + mItem.telphone + ")");
        }
    }
}
