/*
 * Lists received red-package records in pages, each row showing avatar, user name, time and score.
 * addData merges a newly loaded page into the held entity: it copies the page counters, appends
 * the items and notifies the list. Callers reach the record behind a clicked row through
 * getItemByPosition, since getItem returns null.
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
import com.syravel.welifeshop.data.user.entity.RedPackageRecordGetEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageRecordGetEntity.PackageRecordGetItemEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

public class RedPackageRecordLeftAdapter extends BaseAdapter {
    private Context mContext;
    private RedPackageRecordGetEntity mRedPackageRecordGetEntity;

    public RedPackageRecordLeftAdapter(Context context, RedPackageRecordGetEntity redPackageRecordGetEntity) {
        this.mContext = context;
        mRedPackageRecordGetEntity = redPackageRecordGetEntity;
    }

    /**
     * Overwrites currentPage and totalPage with the new page's values and adds its items after the
     * existing ones. With 10 held and 10 loaded there are 20 rows, and the new ones sit at
     * positions 10 to 19. Items are not checked for duplicates.
     */
    public void addData(RedPackageRecordGetEntity redPackageRecordGetEntity) {
        mRedPackageRecordGetEntity.currentPage = redPackageRecordGetEntity.currentPage;
        mRedPackageRecordGetEntity.totalPage = redPackageRecordGetEntity.totalPage;
        mRedPackageRecordGetEntity.get_list.addAll(redPackageRecordGetEntity.get_list);
        notifyDataSetChanged();
    }

    /**
     * Indexes the same list that getCount reports, so a position from the list view maps to the
     * record shown in that row.
     */
    public PackageRecordGetItemEntity getItemByPosition(int position) {
        return mRedPackageRecordGetEntity.get_list.get(position);
    }

    @Override
    public int getCount() {
        return mRedPackageRecordGetEntity.get_list.size();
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
        // The item is read before the convertView check, so fresh and recycled rows are bound the
        // same way.
        PackageRecordGetItemEntity item = mRedPackageRecordGetEntity.get_list.get(position);
        if (convertView == null) {
            HoldView holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        HoldView holdView = (HoldView) convertView.getTag();
        holdView.initValues(item);
        return convertView;
    }

    private class HoldView {
        private View mView;
        private PackageRecordGetItemEntity mItem;
        private ImageView mPeople;
        private TextView mName;
        private TextView mTime;
        private TextView mScore;

        public View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_fragment_red_package_record_left_list_item, null);
            mPeople = (ImageView) mView.findViewById(R.id.usermanager_fragment_red_package_record_left_list_item_image);
            mName = (TextView) mView.findViewById(R.id.usermanager_fragment_red_package_record_left_list_item_name);
            mTime = (TextView) mView.findViewById(R.id.usermanager_fragment_red_package_record_left_list_item_time);
            mScore = (TextView) mView.findViewById(R.id.usermanager_fragment_red_package_record_left_list_item_score);
            return mView;
        }

        public void initValues(PackageRecordGetItemEntity item) {
            mItem = item;
            // Each field is set on every bind, replacing whatever a recycled row showed before.
            mTime.setText(mItem.create_time);
            mScore.setText(mItem.get_score);
            ImageLoaderManager.loaderFromUrl(item.avatar, mPeople);
            mName.setText(item.username);
        }
    }
}
