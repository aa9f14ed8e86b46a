/*
 * Lists notices with a title, last-update time and an HTML-rendered description, one row per
 * NewsEntity. updateData swaps in a whole new list and refreshes, so the list is held by reference
 * and replaced rather than merged. getView reuses rows through a HoldView tag and rebinds all
 * three texts for the position.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    public static final int Limit = 8;
    /**
     * The empty ArrayList is replaced by the constructor argument, so passing null leaves this
     * null and getCount would throw.
     */
    private List<NewsEntity> mNewsEntities = new ArrayList<NewsEntity>();
    private Context mContext;

    public NoticeAdapter(List<NewsEntity> newsEntities, Context context) {
        this.mNewsEntities = newsEntities;
        this.mContext = context;
    }

    /**
     * Replaces rather than appends: passing a 3-item list while 8 are shown leaves getCount at 3.
     */
    public void updateData(List<NewsEntity> newsEntities) {
        mNewsEntities = newsEntities;
        notifyDataSetChanged();
    }

    public NewsEntity getNewsEntity(int position) {
        return mNewsEntities.get(position);
    }

    /**
     * Equals the number of rows held, e.g. 8 after one batch of Limit.
     */
    public int getStart() {
        return mNewsEntities.size();
    }

    @Override
    public int getCount() {
        return mNewsEntities.size();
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
        NewsEntity entity = mNewsEntities.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_notice_list, null);
            HoldView holdView = new HoldView();
            holdView.mText = (TextView) convertView.findViewById(R.id.usermanager_layout_notice_list_item_menutext);
            holdView.mDec = (TextView) convertView.findViewById(R.id.usermanager_layout_notice_list_item_dec);
            holdView.mTime = (TextView) convertView.findViewById(R.id.usermanager_layout_listview_item_menu_time);
            convertView.setTag(holdView);
        }
        HoldView holdView = (HoldView) convertView.getTag();
        holdView.mText.setText(entity.getTitle());
        holdView.mTime.setText(entity.getLastUpdateTime());
        // Parsed as HTML with no image getter or tag handler, so markup becomes styled text
        // instead of being shown as raw tags.
        holdView.mDec.setText(Html.fromHtml(entity.getStriContent(), null, null));

        return convertView;
    }

    private class HoldView {
        private TextView mText;
        private TextView mDec;
        private TextView mTime;
    }
}
