/*
 * Lists news entries as rows showing a title and last-update time, backed by the list the caller
 * passes in, which this adapter keeps appending to. getView inflates a row once, caches its views
 * in a HoldView tag, and rebinds by position on every call. getStart and getLimit expose the
 * current row count and the fixed batch size of 12 for paging.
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
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<NewsEntity> mNewsInfos;
    public static final int Limit=12;

    public NewsAdapter(List<NewsEntity> newsEntityList, Context context) {
        mNewsInfos = newsEntityList;
        mInflater = LayoutInflater.from(context);
    }

    public NewsEntity getNewsItem(int position) {
        return mNewsInfos.get(position);
    }

    /**
     * Equals the number of rows held, e.g. 24 after two full batches of Limit.
     */
    public int getStart() {
        return mNewsInfos.size();
    }

    public int getLimit(){
        return Limit;
    }

    /**
     * Adds to the caller's list without calling notifyDataSetChanged, so the new rows appear only
     * after the caller refreshes the adapter.
     */
    public void addData(List<NewsEntity> newsEntities) {
        mNewsInfos.addAll(newsEntities);
    }

    @Override
    public int getCount() {
        return mNewsInfos.size();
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.usermanager_layout_news_listview_item, null);
            HoldView holdView = new HoldView();
            holdView.image = (ImageView) convertView.findViewById(R.id.usermanager_listview_item_menuimage);
            holdView.txtMenuItem = (TextView) convertView.findViewById(R.id.usermanager_listview_item_menutext);
            holdView.txtTime = (TextView) convertView.findViewById(R.id.usermanager_listview_item_time);
            convertView.setTag(holdView);
        }
        // A recycled row already carries its holder, so only the two texts are rebound for the new
        // position.
        HoldView holdView = (HoldView) convertView.getTag();
        holdView.txtMenuItem.setText(mNewsInfos.get(position).getTitle());
        holdView.txtTime.setText(mNewsInfos.get(position).getLastUpdateTime());
        return convertView;
    }

    private class HoldView {
        ImageView image;
        TextView txtMenuItem;
        TextView txtTime;
    }
}
