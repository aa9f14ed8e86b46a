/*
 * Feeds a grid with one cell per entry of two parallel arrays: an image resource id and a title.
 * The cell count comes from the image array alone, so the name array must be at least as long. If
 * it is shorter, getView throws at the first position the name array lacks. Each cell is inflated
 * once and then reused through a HoldView kept as the view's tag.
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

/**
 * @Description: 放置发现界面的gridview适配器
 */
public class DiscoveryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Image resource ids; their count sets the cell count.
     */
    private int[] mImg;
    /**
     * Titles, read at the same index as mImg.
     */
    private String[] mName;

    public DiscoveryAdapter(Context context, int[] img, String[] name) {
        mInflater = LayoutInflater.from(context);
        mImg = img;
        mName = name;
    }

    @Override
    public int getCount() {
        return mImg.length;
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
            // Inflating against the parent with attach false lets the item's root layout params
            // resolve against the grid without adding the view twice.
            convertView = mInflater.inflate(R.layout.menu_layout_girdview_item, parent, false);
            HoldView holdView = new HoldView();
            holdView.itemImage = (ImageView) convertView.findViewById(R.id.menu_layout_girdview_item_img);
            holdView.itemTitle = (TextView) convertView.findViewById(R.id.menu_layout_girdview_item_img_txt_title);
            convertView.setTag(holdView);
        }
        // Holds both for new and for recycled cells, because the tag is set before this line
        // whenever a view is inflated.
        HoldView holdView = (HoldView) convertView.getTag();

        holdView.itemImage.setImageResource(mImg[position]);
        holdView.itemTitle.setText(mName[position]);
        return convertView;
    }

    private class HoldView {
        ImageView itemImage;
        TextView itemTitle;
    }
}
