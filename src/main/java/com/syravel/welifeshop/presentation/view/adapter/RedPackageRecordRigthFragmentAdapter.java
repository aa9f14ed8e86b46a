/*
 * Lists sent red-package records in pages, each row showing type, creation time, score and a
 * claimed-of-total count. addData copies the new page counters into the held entity, appends its
 * sendList items and notifies, so earlier rows keep their positions. Rows reuse a HoldView kept in
 * the view's tag.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.user.entity.RedPackageRecordSendEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageRecordSendEntity.PackageRecordSendItem;

public class RedPackageRecordRigthFragmentAdapter extends BaseAdapter {
    private Context mContext;
    private RedPackageRecordSendEntity mPackageRecordSendEntity;

    public RedPackageRecordRigthFragmentAdapter(Context mContext, RedPackageRecordSendEntity mPackageRecordSendEntity) {
        this.mContext = mContext;
        this.mPackageRecordSendEntity = mPackageRecordSendEntity;
    }

    /**
     * Reads from sendList, the list the rows are bound from; position must lie between 0 and
     * getCount() - 1.
     */
    public PackageRecordSendItem getItemByPosition(int position) {
        return mPackageRecordSendEntity.sendList.get(position);
    }

    /**
     * Appends to the end. With 5 rows held and a page of 5 more, the new records take positions 5
     * to 9, and the counters take the new page's values.
     */
    public void addData(RedPackageRecordSendEntity packageRecordSendEntity) {
        mPackageRecordSendEntity.currentPage = packageRecordSendEntity.currentPage;
        mPackageRecordSendEntity.totalPage = packageRecordSendEntity.totalPage;
        mPackageRecordSendEntity.sendList.addAll(packageRecordSendEntity.sendList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPackageRecordSendEntity.sendList.size();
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
        PackageRecordSendItem item = mPackageRecordSendEntity.sendList.get(position);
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
        private TextView mName;
        private TextView mTime;
        private TextView mScore;
        private TextView mGet;
        private PackageRecordSendItem mItem;

        /**
         * The view lookups run once per inflated row; initValues only sets text on the views found
         * here.
         */
        private View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_red_package_record_rigth_list_item, null);
            mName = (TextView) mView.findViewById(R.id.usermanager_layout_red_package_record_rigth_list_item_name);
            mTime = (TextView) mView.findViewById(R.id.usermanager_layout_red_package_record_rigth_list_item_time);
            mScore = (TextView) mView.findViewById(R.id.usermanager_layout_red_package_record_rigth_list_item_score);
            mGet = (TextView) mView.findViewById(R.id.usermanager_layout_red_package_record_rigth_list_item_get);
            return mView;
        }

        private void initValues(PackageRecordSendItem item) {
            mItem = item;
            // The record's type fills the view held as mName.
            mName.setText(mItem.type);
            mTime.setText(mItem.create_time);
            mScore.setText(mItem.score);
            // Joins two fields as text, so yetGet 3 and count 10 display as "3/10".
            mGet.setText(mItem.yetGet + "/" + mItem.count);
        }
    }
}
