/*
 * An adapter for a single-column category list that keeps one selected position and highlights
 * that row. A tap on a row's title stores the row's position as the selection, sends that
 * category's id to the listener when one is set, and redraws the list so the highlight moves.
 * Names longer than five characters are split onto two lines. Rows are recycled through a HoldView
 * stored in the view tag.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.ProductCategoryEntity;

import java.util.List;

public class CategoryLeftAdapter extends BaseAdapter
{
	/**
	 * Starts at 0, so the first category is highlighted before any tap.
	 */
	private int mCurrentSelect = 0;
	private LayoutInflater mInflater;
	private List<ProductCategoryEntity> mCategoryInfos;
	private onClickItemListener mClickItemListener;

	public CategoryLeftAdapter(Context ct, List<ProductCategoryEntity> list)
	{
		mInflater = LayoutInflater.from(ct);
		mCategoryInfos = list;
	}

	public void setOnClickItemListener(onClickItemListener clickItemListener)
	{
		mClickItemListener = clickItemListener;
	}

	@Override
	public int getCount()
	{
		return mCategoryInfos.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mCategoryInfos.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		HoldView holder = null;
		ProductCategoryEntity ci = mCategoryInfos.get(position);

		if (convertView == null)
		{
			// Inflated with the parent but not attached to it, so the adapter view adds the row
			// itself.
			convertView = mInflater.inflate(R.layout.menu_layout_left_fragment_listview_item, parent, false);

			holder = new HoldView();
			holder.mTitle = (TextView) convertView.findViewById(R.id.menu_layout_left_fragment_listview_item_image);

			convertView.setTag(holder);
		} else
		{
			holder = (HoldView) convertView.getTag();
		}

		// The selection style is applied on every bind, because a recycled row may still carry the
		// style of its previous position.
		if (position == mCurrentSelect)
		{
			itemCheck(holder.mTitle);
		} else
		{
			itemUnCheck(holder.mTitle);
		}

		// 每列显示文字不能多于5个,否则强制换行
		if (ci.getName().length() > 5)
		{
			// For example, a seven-character name shows its first five characters, a line break
			// and the last two. A name of exactly five characters stays on one line.
			String str1 = ci.getName().substring(0, 5);
			String str2 = ci.getName().substring(5, ci.getName().length());
			holder.mTitle.setText(str1 + "\n" + str2);
		} else
		{
			holder.mTitle.setText(ci.getName());
		}

		// The tag carries this row's current position to the shared handler, which reads it back
		// when the tap happens.
		holder.mTitle.setTag(position);
		holder.mTitle.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				int position = (Integer) v.getTag();
				mCurrentSelect = position;
				if (mClickItemListener != null)
				{
					// The listener is given the id of the newly selected category before the list
					// is redrawn.
					mClickItemListener.clickItem(mCategoryInfos.get(mCurrentSelect).getId());
				}
				// The redraw clears the old highlight and applies the new one through the check in
				// getView.
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	/**
	 * Unselected style; itemCheck sets a different background and text colour for the selected
	 * row.
	 */
	public void itemUnCheck(TextView holder)
	{
		holder.setBackgroundColor(Color.parseColor("#ffffff"));
		holder.setTextColor(Color.rgb(49, 55, 58));
	}

	public void itemCheck(TextView holder)
	{
		holder.setBackgroundColor(Color.parseColor("#f6f6f6"));
		holder.setTextColor(Color.rgb(237, 59, 59));
	}

	public interface onClickItemListener
	{
		void clickItem(String id);
	}

	private class HoldView
	{
		private TextView mTitle;
	}
}
