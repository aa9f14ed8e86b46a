/*
 * Shows the entries of a red package's get_list, one row each with avatar, user name, creation
 * time and score. Count and bind both read the held entity's list directly, so changes to that
 * list appear after notifyDataSetChanged. Rows reuse a HoldView stored as the view's tag.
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
import com.syravel.welifeshop.data.user.entity.RedPackageInfoEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

public class RedPackageInfoAdapter extends BaseAdapter {
    private Context mContext;
    private RedPackageInfoEntity mRedPackageInfoEntity;

    public RedPackageInfoAdapter(Context mContext, RedPackageInfoEntity giveOutRedPackageExecutor) {
        this.mRedPackageInfoEntity = giveOutRedPackageExecutor;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Count comes straight from the held entity's list, so the entity passed in must carry a
        // non-null get_list.
        return mRedPackageInfoEntity.get_list.size();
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
        RedPackageInfoEntity.RedPackageInfoItem item = mRedPackageInfoEntity.get_list.get(position);
        // Only a new row inflates and looks up its child views; recycled rows reuse the holder
        // found in the tag.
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
        private ImageView mPeople;
        private TextView mName;
        private TextView mTime;
        private TextView mScore;
        private RedPackageInfoEntity.RedPackageInfoItem mItem;

        public View initView() {
            // Inflated with a null parent, so the layout parameters on the row layout's root are
            // not applied from the list.
            mView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_red_package_info_list_item, null);
            mPeople = (ImageView) mView.findViewById(R.id.usermanager_layout_red_package_info_list_item_image);
            mName = (TextView) mView.findViewById(R.id.usermanager_layout_red_package_info_list_item_name);
            mTime = (TextView) mView.findViewById(R.id.usermanager_layout_red_package_info_list_item_time);
            mScore = (TextView) mView.findViewById(R.id.usermanager_layout_red_package_info_list_item_score);
            return mView;
        }

        public void initValues(RedPackageInfoEntity.RedPackageInfoItem item) {
            mItem = item;
            mTime.setText(mItem.create_time);
            mScore.setText(mItem.get_score);
            // The avatar is requested by URL on every bind, including recycled rows that showed
            // another item before.
            ImageLoaderManager.loaderFromUrl(item.avatar, mPeople);
            mName.setText(mItem.username);
        }
    }
}
