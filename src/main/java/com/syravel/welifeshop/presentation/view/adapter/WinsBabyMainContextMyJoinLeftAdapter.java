/*
 * Binds the user's paged participation records to list rows, one row per record item held in the
 * entity. The constructor keeps the given entity by reference, addData appends later pages into
 * its item list and copies the page counters, and getView reuses row views through a tagged holder
 * that inflates once and rebinds on every call. Binding chooses between a progress view and a
 * winner view from the record's status, and the two row buttons open a number screen or a product
 * screen for whichever item the row shows when tapped.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyJoinEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyJoinEntity.WinsBabyMyJoinRecordItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.util.NumberOperation;

public class WinsBabyMainContextMyJoinLeftAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Public so callers can read currentPage and totalPage to decide whether to load another page;
     * getCount and getView read items from this same object.
     */
    public WinsBabyMyJoinEntity mWinsBabyMyJoinEntity;

    public WinsBabyMainContextMyJoinLeftAdapter(Context context, WinsBabyMyJoinEntity winsBabyMyJoinEntity) {
        mContext = context;
        mWinsBabyMyJoinEntity = winsBabyMyJoinEntity;
    }

    /**
     * Appends rather than replaces: with 10 items held and a page of 10 arriving, getCount goes to
     * 20. The page fields are overwritten with the incoming page's values, and
     * notifyDataSetChanged makes the list re-query getCount and getView.
     */
    public void addData(WinsBabyMyJoinEntity winsBabyMyJoinEntity) {
        mWinsBabyMyJoinEntity.mWinsBabyMyJoinRecordItems.addAll(winsBabyMyJoinEntity.mWinsBabyMyJoinRecordItems);
        mWinsBabyMyJoinEntity.currentPage = winsBabyMyJoinEntity.currentPage;
        mWinsBabyMyJoinEntity.totalPage = winsBabyMyJoinEntity.totalPage;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mWinsBabyMyJoinEntity.mWinsBabyMyJoinRecordItems.size();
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

        // The list passes positions from 0 to getCount() - 1, so this get stays in bounds as long
        // as the item list only changes through addData, which notifies.
        WinsBabyMyJoinRecordItem winsBabyMyJoinRecordItem = mWinsBabyMyJoinEntity.mWinsBabyMyJoinRecordItems.get(position);

        HoldView holdView;
        // Only a fresh row inflates the layout; a recycled row already carries its holder as tag,
        // so in both cases the holder is read back from the tag below and rebound.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        holdView = (HoldView) convertView.getTag();
        holdView.initValues(winsBabyMyJoinRecordItem);

        return convertView;
    }

    /**
     * Caches the row's child views, found once in initView, and the item last bound, so rebinding
     * a recycled row only sets values.
     */
    private class HoldView {

        private View mView;
        private ImageView mProductImage;
        private TextView mProductName;
        private TextView mPeriods;
        private ImageView mStatus;  // 进行中和已开奖两种状态

        private TextView mJoinNumber;

        private TextView mProgressText;
        private ProgressBar mProgress;
        private View mProgressGroup;

        private View mWinsGroup;
        private TextView mWinsName;
        private TextView mWinsPhone;
        private TextView mWinsCount;

        private TextView mWinsGoMyNumber;
        private TextView mWinGoAgainBuy;

        /**
         * Read by the click listeners at tap time, so after recycling they act on the currently
         * bound record, not the one bound first.
         */
        private WinsBabyMyJoinRecordItem mItem;

        public View initView() {
            mView =  LayoutInflater.from(mContext).inflate(R.layout.product_layout_wins_baby_main_context_nav2_left_list_item, null);
            mProductImage = (ImageView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_image);
            mProductName = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_product_name);
            mPeriods = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_periods);
            mStatus = (ImageView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_status);

            mJoinNumber = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_people_join_number);

            mProgressText = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_progress_text);
            mProgress = (ProgressBar) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_progress);
            mProgressGroup =  mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_progress_group);

            mWinsGroup = mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_wins_group);
            mWinsName = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_wins_name);
            mWinsPhone = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_wins_phone);
            mWinsCount = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_wins_count);

            mWinsGoMyNumber = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_go_to_my_number);
            mWinGoAgainBuy = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_list_item_go_to_again_buy);

            return mView;
        }

        /**
         * Must run after initView, since it writes into the cached views; every field shown is set
         * again here because a recycled row still holds the previous record's values.
         */
        public void initValues(WinsBabyMyJoinRecordItem item) {

            mItem = item;

            ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
            mProductName.setText(mItem.name);
            mPeriods.setText("期号：" + mItem.curr_periods);
            changeStatus();

            mJoinNumber.setText(mItem.my_self_join_num);

            // The same percentage drives both the label and the bar, so the two always agree; a
            // result of 40 shows "开奖进度40%" and sets the bar to 40.
            int progress = NumberOperation.getWinsProgress(mItem.remain_num, mItem.people_num);
            mProgressText.setText("开奖进度" + progress + "%" );
            mProgress.setProgress(progress);

            // Listeners are reattached on each bind; they read mItem when clicked, so replacing
            // them keeps them tied to whatever this row currently shows.
            setClickGoMyNumberListener();
            setClickGoAgainBuyListener();
        }

        /**
         * status must be non-null, since equals is called on it. A value of "3" shows the end
         * icon, hides the progress group, shows the winner group and fills it; any other value
         * shows the donging icon and the reverse visibility. Both groups are set in each branch
         * because a recycled row may arrive in the other state.
         */
        private void changeStatus() {
            if (mItem.status.equals("3")) {
                mStatus.setImageResource(R.drawable.product_layout_wins_baby_main_context_nav2_left_list_item_end);
                mProgressGroup.setVisibility(View.GONE);
                mWinsGroup.setVisibility(View.VISIBLE);
                bandWinsInfo();
            } else {
                mStatus.setImageResource(R.drawable.product_layout_wins_baby_main_context_nav2_left_list_item_donging);
                mProgressGroup.setVisibility(View.VISIBLE);
                mWinsGroup.setVisibility(View.GONE);
            }
        }

        /**
         * Called only from the "3" branch, so winInfo is dereferenced only for those records and
         * must be non-null for them.
         */
        private void bandWinsInfo() {
            mWinsName.setText(mItem.winInfo.username);
            mWinsPhone.setText("(" + mItem.winInfo.telphone + ")");
            mWinsCount.setText(mItem.winInfo.win_join_num);
        }

        private void setClickGoMyNumberListener() {
            mWinsGoMyNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the record's snatch_id with curr_periods, while the again-buy button
                    // below passes once_periods instead.
                    new Navigator().navigateToWinsBabyUserBuyNumberActivity(mContext, mItem.snatch_id, mItem.curr_periods);
                }
            });
        }

        private void setClickGoAgainBuyListener() {
            mWinGoAgainBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Navigator().navigateToWinsBabyProductInfoActivity(mContext, mItem.snatch_id, mItem.once_periods);
                }
            });
        }
    }
}
