/*
 * Shows a product list in which each row loads the item's image from its URL, shows its name, and
 * shows a percentage as both a label and a progress bar, computed by NumberOperation from the
 * item's remaining and total counts. Rows are reused through a holder stored in the view tag and
 * rebound on every getView. addData appends another page and copies its page counters into the
 * shared entity. A click anywhere on a row passes the product id and current period to the
 * registered listener.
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
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductListEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.util.NumberOperation;

public class WinsBabyMainContextHomePageListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Shared with the caller; addData appends into its item list in place and overwrites its page
     * counters.
     */
    private WinsBabyProductListEntity mWinsBabyProductListEntity;

    public WinsBabyMainContextHomePageListAdapter(Context context, WinsBabyProductListEntity winsBabyProductListEntity) {
        mContext = context;
        mWinsBabyProductListEntity = winsBabyProductListEntity;
    }

    public void addData(WinsBabyProductListEntity winsBabyProductListEntity) {
        mWinsBabyProductListEntity.mBabyProductListItems.addAll(winsBabyProductListEntity.mBabyProductListItems);
        // Counters take the newest page's values: after loading page 3 of 5, the entity reports
        // currentPage 3 and totalPage 5.
        mWinsBabyProductListEntity.currentPage = winsBabyProductListEntity.currentPage;
        mWinsBabyProductListEntity.totalPage = winsBabyProductListEntity.totalPage;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mWinsBabyProductListEntity.mBabyProductListItems.size();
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
        WinsBabyProductListEntity.WinsBabyProductListItem item = mWinsBabyProductListEntity.mBabyProductListItems.get(position);
        HoldView holdView;
        if (convertView == null) {
            //去實例化
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        // The tag holds the holder from the first inflate of this view, so a recycled row skips
        // the findViewById lookups.
        holdView = (HoldView) convertView.getTag();
        holdView.initValue(item);
        return convertView;
    }

    private class HoldView {
        private View mView;

        private ImageView mProductImage;
        private TextView mProductName;

        private TextView mProgresText;
        private ProgressBar mWinsProgress;


        private WinsBabyProductListEntity.WinsBabyProductListItem mItem;

        public View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.product_layout_wins_baby_main_context_nav1_liat_item, null);

            mProductImage = (ImageView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav1_liat_item_image);
            mProductName = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav1_liat_item_name);

            mProgresText = (TextView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav1_liat_item_progres_text);
            mWinsProgress = (ProgressBar) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav1_liat_item_progres);


            return mView;
        }

        public void initValue(WinsBabyProductListEntity.WinsBabyProductListItem item) {
            mItem = item;

            // Each rebind requests the new row's image for the reused ImageView.
            ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
            mProductName.setText(mItem.name);

            // One value drives both the text and the bar: a percent of 40 shows the label followed
            // by 40% and sets the bar's progress to 40.
            int percent = NumberOperation.getWinsProgress(mItem.remain_num, mItem.people_num);
            mProgresText.setText("开奖进度" + percent + "%");
            mWinsProgress.setProgress(percent);

            // The whole row is the click target; the listener reads mItem when clicked, so it
            // reports the item of the latest bind.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runAdapterListener(mItem.id, mItem.curr_periods);
                }
            });
        }
    }

    /**
     * Public, so it can be set directly as well as through setAdapterListener; while null, row
     * clicks are ignored.
     */
    public WinsBabyMainContextHomePageListAdapterListener mAdapterListener;

    public interface WinsBabyMainContextHomePageListAdapterListener {
        void clickBuy(String productID, String curr_periods);
    }

    public void setAdapterListener(WinsBabyMainContextHomePageListAdapterListener adapterListener) {
        this.mAdapterListener = adapterListener;
    }

    public void runAdapterListener(String productID, String curr_periods) {
        if (mAdapterListener != null) {
            mAdapterListener.clickBuy(productID, curr_periods);
        }
    }
}
