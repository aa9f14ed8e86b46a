/*
 * Binds a list of menu entries to a grid. Each cell shows an icon loaded from the entry's ico
 * through ImageLoaderManager, plus the entry's title. The list is held by reference, so entries
 * the caller adds or removes show up after the grid is asked to refresh. Cells are inflated once
 * and reused through a HoldView stored as the view's tag.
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
import com.syravel.welifeshop.data.my_common.entity.AppMenuEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

import java.util.List;

public class EntryItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Held as the caller's own list; getCount reads its size on every call.
     */
    private List<AppMenuEntity> mAppMenuEntities;

    public EntryItemAdapter(Context context, List<AppMenuEntity> appMenuEntities) {
        mInflater = LayoutInflater.from(context);
        mAppMenuEntities = appMenuEntities;
    }

    @Override
    public int getCount() {
        return mAppMenuEntities.size();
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
        // Fetched before the recycle check, so the position must be inside the list even when a
        // view is reused.
        AppMenuEntity item = mAppMenuEntities.get(position);
        if (convertView == null) {
            // The null root means the layout_ attributes on the item's root element are not
            // applied against the grid.
            convertView = mInflater.inflate(R.layout.addtional_layout_function_gridview_item, null);
            HoldView holdView = new HoldView();
            holdView.mImage = (ImageView) convertView.findViewById(R.id.addtional_layout_function_gridview_item_image);
            holdView.mTitle = (TextView) convertView.findViewById(R.id.addtional_layout_function_gridview_item_text);
            convertView.setTag(holdView);

        }
        HoldView holdView = (HoldView) convertView.getTag();
        // The load runs on every bind, so a recycled cell is always pointed at the new entry's
        // ico. The drawable is passed along with the url and the target view.
        ImageLoaderManager.loaderFromUrl(item.ico, holdView.mImage, R.drawable.common_overlay_tou_ming_bg);
        holdView.mTitle.setText(item.title);
        return convertView;
    }

    private class HoldView {
        public ImageView mImage;
        public TextView mTitle;
    }

}
