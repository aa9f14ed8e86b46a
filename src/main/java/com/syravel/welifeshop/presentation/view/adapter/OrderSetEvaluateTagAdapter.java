/*
 * Lists the comment tags from the entity as checkboxes and records the values the user checks. The
 * selection lives in mTags, which all rows share. Each bind sets a checkbox from whether its value
 * is in mTags, and each click adds or removes that value. getCombinationTags joins the selected
 * values with commas, in the order they were checked.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.GoodsCommentContentTagEntity;
import com.syravel.welifeshop.data.my_common.entity.GoodsCommentContentTagEntity.GoodsCommentContentTagItem;

import java.util.ArrayList;
import java.util.List;

public class OrderSetEvaluateTagAdapter extends BaseAdapter
{
	private Context mContext;
	private GoodsCommentContentTagEntity mCommentContentTagEntity;
	/**
	 * Selected tag values in the order they were checked; shared by every row and read by
	 * getCombinationTags.
	 */
	private List<String> mTags = new ArrayList<String>();

	public OrderSetEvaluateTagAdapter(Context context,
			GoodsCommentContentTagEntity commentContentTagEntity)
	{
		super();
		mContext = context;
		mCommentContentTagEntity = commentContentTagEntity;
	}

	@Override
	public int getCount()
	{
		// The entity and its item list must be non-null; each entry becomes one checkbox row.
		return mCommentContentTagEntity.mCommentContentTagItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GoodsCommentContentTagItem item =
			mCommentContentTagEntity.mCommentContentTagItems.get(position);
		if (convertView == null)
		{
			HoldView holdView = new HoldView();
			convertView = holdView.initView();
			convertView.setTag(holdView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		holdView.initValues(item);
		return convertView;
	}

	private class HoldView
	{
		private View mView;
		private CheckBox mTag;
		private GoodsCommentContentTagItem mItem;

		public View initView()
		{
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.order_activity_set_evaluate_tag_item, null);
			mTag = (CheckBox) mView
					.findViewById(R.id.order_activity_set_evaluate_tag_item_check);
			return mView;
		}

		public void initValues(GoodsCommentContentTagItem item)
		{
			mItem = item;
			mTag.setText(mItem.name);
			// The checked state comes from mTags and not from the recycled view, so rows that
			// scroll back in show the right selection.
			mTag.setChecked(mTags.contains(mItem.value));
			mTag.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					CheckBox checkBox = (CheckBox) v;
					// By the time this click listener runs, the checkbox has already toggled, so
					// isChecked gives the new state.
					if (checkBox.isChecked() == true)
					{
						mTags.add(mItem.value);
					} else
					{
						if (mTags.contains(mItem.value) == true)
						{
							// remove with an Object argument drops only the first matching value.
							mTags.remove(mItem.value);
						}
					}

				}
			});

		}
	}

	/**
	 * For example, checking "a" and then "b" gives "a,b"; the last value gets no trailing comma,
	 * and an empty selection returns an empty string.
	 */
	public String getCombinationTags()
	{
		if (mTags.size() != 0)
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < mTags.size(); i++)
			{
				if (i >= mTags.size() - 1)
				{
					sb.append(mTags.get(i));
				} else
				{
					sb.append(mTags.get(i) + ",");
				}
			}
			return sb.toString();
		} else
		{
			return "";
		}
	}

}
