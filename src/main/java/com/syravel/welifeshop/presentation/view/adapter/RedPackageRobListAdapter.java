/*
 * Shows the users who grabbed a red package, each row with avatar, user name and time. addData
 * copies the new page counters into the held entity, inserts its items at the front of the list
 * and notifies. getItemByPosition reads the same list that rows are bound from.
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
import com.syravel.welifeshop.data.user.entity.PackageRobListEntity;
import com.syravel.welifeshop.data.user.entity.PackageRobListEntity.PackageRobListItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

public class RedPackageRobListAdapter extends BaseAdapter {
    private Context mContext;
    private PackageRobListEntity mPackageRobListEntity;

    public RedPackageRobListAdapter(Context mContext, PackageRobListEntity mPackageRobListEntity) {
        this.mContext = mContext;
        this.mPackageRobListEntity = mPackageRobListEntity;
    }

    /**
     * Position must lie between 0 and getCount() - 1, and it refers to the list after any earlier
     * addData calls.
     */
    public PackageRobListItem getItemByPosition(int position) {
        return mPackageRobListEntity.list.get(position);
    }

    public void addData(PackageRobListEntity packageRobListEntity) {
        mPackageRobListEntity.currentPage = packageRobListEntity.currentPage;
        mPackageRobListEntity.totalPage = packageRobListEntity.totalPage;
        // Inserted at index 0, so each loaded page goes above the rows already held: with [A, B]
        // held and [C, D] loaded, the list becomes [C, D, A, B]. Earlier rows shift down by the
        // page size, so positions read before the call no longer point to the same records.
        mPackageRobListEntity.list.addAll(0, packageRobListEntity.list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPackageRobListEntity.list.size();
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
        PackageRobListItem item = mPackageRobListEntity.list.get(position);
        if (convertView == null) {
            HoldView holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }

        // A recycled row reuses the holder found in its tag; only new rows ran initView above.
        HoldView holdView = (HoldView) convertView.getTag();
        holdView.initValue(item);
        return convertView;
    }

    private class HoldView {
        View mView;
        ImageView mPeople;
        TextView mPhone;
        TextView mTime;
        PackageRobListItem mItem;

        public View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_red_package_rob_list_item, null);
            mPhone = (TextView) mView.findViewById(R.id.usermanager_layout_red_package_rob_list_item_phone);
            mTime = (TextView) mView.findViewById(R.id.usermanager_layout_red_package_rob_list_item_time);
            mPeople = (ImageView) mView.findViewById(R.id.usermanager_layout_red_package_rob_list_item_image);

            return mView;
        }

        public void initValue(PackageRobListItem item) {
            mItem = item;
            // The user name goes into the view held as mPhone.
            mPhone.setText(item.username);
            mTime.setText(item.create_time);
            // The avatar is requested by URL on every bind, so a recycled row asks for its new
            // item's image.
            ImageLoaderManager.loaderFromUrl(item.avatar, mPeople);
        }
    }
}
