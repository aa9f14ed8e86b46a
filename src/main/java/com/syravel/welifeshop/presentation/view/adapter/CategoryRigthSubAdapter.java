/*
 * Lists sub-categories as selectable text labels and tracks which one is selected in mIsCheck, a
 * Boolean list parallel to mSubCategoryEntities. The first entry starts selected. Tapping a label
 * reports its ID to the registered listener, then marks that ID as the only selected entry and
 * refreshes the list so each label's selected state redraws.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.ProductCategoryEntity;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

public class CategoryRigthSubAdapter extends BaseAdapter {
	private final static String TAG_LOG = "CategoryRigthSubAdapter";
	public List<ProductCategoryEntity> mSubCategoryEntities;
	public Context mContext;
	private onItemClickListener mItemClickListener;

	/**
	 * Holds one flag per sub-category, built only in the constructor. The entity list must keep
	 * the same length afterwards so getView's get(position) stays aligned with it.
	 */
	public List<Boolean> mIsCheck;

	public void setItemClickListener(onItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	public CategoryRigthSubAdapter(List<ProductCategoryEntity> Entities,
			Context context) {
		mSubCategoryEntities = Entities;
		initChceks();
		mContext = context;
	}

	/**
	 * For three sub-categories this yields [true, false, false]; an empty entity list yields an
	 * empty flag list with nothing selected.
	 */
	private void initChceks() {
		Logger.debug(TAG_LOG, "初始化选择框");
		mIsCheck = new ArrayList<Boolean>();
		for (int i = 0; i < mSubCategoryEntities.size(); i++) {
			if (i == 0) {
				Logger.debug(TAG_LOG, "第0个选择框，为选择状态");
				mIsCheck.add(true);
			} else {
				mIsCheck.add(false);
			}
		}
	}

	/**
	 * Matches by ID, not by position: with IDs a, b, c, clicking b sets [false, true, false].
	 * Every entry is rewritten, so only entries whose ID equals mSubID end up selected.
	 */
	private void check(String mSubID) {
		Logger.debug(TAG_LOG, "遍历子分类");
		for (int i = 0; i < mSubCategoryEntities.size(); i++) {
			ProductCategoryEntity item = mSubCategoryEntities.get(i);
			if (item.getId().equals(mSubID)) {
				mIsCheck.set(i, true);
				Logger.debug(TAG_LOG, "找到当前用户选择的子分类ID%s,修改成选择状态", i);
			} else{
				Logger.debug(TAG_LOG, "当前非用户选择的子分类ID%s", i);
				mIsCheck.set(i, false);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mSubCategoryEntities.size();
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
		ProductCategoryEntity item = mSubCategoryEntities.get(position);
		HoldView holdView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.menu_layout_menu_rigth_fragment_sub_category,
					null);
			holdView = new HoldView();
			holdView.mTextView = (TextView) convertView
					.findViewById(R.id.menu_layout_menu_rigth_fragment_sub_category_name);
			convertView.setTag(holdView);
		}
		holdView = (HoldView) convertView.getTag();
		holdView.mTextView.setText(item.getName());
		// The ID rides on the view's tag so the click handler reads the ID of the item currently
		// bound, even after the label is recycled for another position.
		holdView.mTextView.setTag(item.getId());
		holdView.mTextView.setSelected(mIsCheck.get(position));
		holdView.mTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String subId = (String) v.getTag();
				// The listener is called with no null check, so setItemClickListener must run
				// before any label can be tapped. It is notified before check redraws the
				// selection.
				mItemClickListener.clickItem(subId);
				check(subId);
			}
		});

		return convertView;
	}

	public interface onItemClickListener {
		public void clickItem(String subId);
	}

	private class HoldView {
		TextView mTextView;
	}

}
