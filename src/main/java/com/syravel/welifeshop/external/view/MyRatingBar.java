/*
 * Turns five CheckBoxes from an inflated layout into a star rating. A click on a star checks it
 * and every star before it and unchecks the rest, and the rating is the count of checked boxes.
 * Each box carries a tag set through setTag, and after a click the registered listener gets that
 * tag's two numbers with the new rating. No callback fires until setTag has run, because a box
 * without a tag is skipped.
 */
package com.syravel.welifeshop.external.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.syravel.welifeshop.external.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己的评分
 */
public class MyRatingBar implements View.OnClickListener {

	public void setOnCheckClickListener(
			onCheckClickListener checkClickListener) {
		this.mCheckClickListener = checkClickListener;
	}

	public void setTag(int position, int child) {
		// Each box gets its own ViewTagInfo holding the same two values, so any star reports the
		// same parent and child.
		for (int i = 0; i < mChecks.size(); i++) {
			ViewTagInfo viewTagInfo = new ViewTagInfo();
			viewTagInfo.mParent = position;
			viewTagInfo.mChild = child;
			mChecks.get(i).setTag(viewTagInfo);
		}

	}

	private class ViewTagInfo {
		int mParent;
		int mChild;
	}

	private void getposition(View v) {
		ViewTagInfo info = (ViewTagInfo) v.getTag();
		if (mCheckClickListener == null || info == null) {
			return;
		}
		mCheckClickListener.onCheckClick(info.mParent, info.mChild,
				getRating());
	}

	public MyRatingBar(Context context) {
		this.mContext = context;
		mView = LayoutInflater.from(mContext).inflate(R.layout.ratingbar, null);
		init();
	}

	public void setIsEnableClick(boolean isEnable) {
		for (int i = 0; i < mChecks.size(); i++) {
			mChecks.get(i).setEnabled(isEnable);
		}
	}

	private void init() {
		CheckBox rating1 = (CheckBox) mView.findViewById(R.id.rating1);
		CheckBox rating2 = (CheckBox) mView.findViewById(R.id.rating2);
		CheckBox rating3 = (CheckBox) mView.findViewById(R.id.rating3);
		CheckBox rating4 = (CheckBox) mView.findViewById(R.id.rating4);
		CheckBox rating5 = (CheckBox) mView.findViewById(R.id.rating5);
		rating1.setOnClickListener(this);
		rating2.setOnClickListener(this);
		rating3.setOnClickListener(this);
		rating4.setOnClickListener(this);
		rating5.setOnClickListener(this);
		mChecks = new ArrayList<CheckBox>();
		mChecks.add(rating1);
		mChecks.add(rating2);
		mChecks.add(rating3);
		mChecks.add(rating4);
		mChecks.add(rating5);
	}

	public View getView() {
		return mView;
	}

	public void setRating(int rating) {
		// Values outside 1 to 5 are ignored, and boxes above the rating keep their current state,
		// since this only checks boxes.
		if (rating > 5 || rating <= 0) {
			return;
		} else {
			for (int i = 0; i < rating; i++) {
				mChecks.get(i).setChecked(true);
			}
		}
	}

	/**
	 * 得到评分
	 * 
	 * @return 返回0表示未知评分
	 */
	public int getRating() {
		int num = 0;
		// Counts checked boxes rather than finding the highest one; after onClick on the third
		// star this gives 3.
		for (int i = 0; i < mChecks.size(); i++) {
			if (mChecks.get(i).isChecked()) {
				num++;
			}
		}
		return num;
	}

	@Override
	public void onClick(View v) {
		int index = -1;
		// Finds the clicked box by identity. Clicking the third star gives index 2, so boxes 0 to
		// 2 are checked and boxes 3 and 4 cleared, overriding the toggle the CheckBox already
		// made.
		for (int i = 0; i < mChecks.size(); i++) {
			if (mChecks.get(i) == v) {
				index = i;
			}
		}

		for (int i = 0; i < mChecks.size(); i++) {
			if (i <= index) {
				mChecks.get(i).setChecked(true);
			} else {
				mChecks.get(i).setChecked(false);
			}
		}
		getposition(v);
	}

	/**
	 * 星星点击回调方法
	 * 
	 */
	public interface onCheckClickListener {
		public void onCheckClick(int position, int child, int currentRating);
	}

	private View mView;
	private List<CheckBox> mChecks;
	private Context mContext;
	private onCheckClickListener mCheckClickListener;
}
