/*
 * Shows a single-row evaluation list for one product, because mCount is fixed at 1, and places
 * four clickable rating bars in the row. Scores live in mRatingValues, one list of four integers
 * per row, each starting at 5. Each bar is tagged with the row position and its index 0 to 3 and
 * registers this adapter, whose onCheckClick writes the score into the list. The host reads the
 * chosen scores through getRatingItem, and every getView rebuilds the bars from the stored values.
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
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.external.view.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateAdapter extends BaseAdapter implements MyRatingBar.onCheckClickListener
{
	private Context mContext;
	/**
	 * One inner list per row, each holding exactly four scores in bar order 0 to 3.
	 */
	private List<List<Integer>> mRatingValues;
	private int mCount = 1;
	private String mProductName;
	private String mProductImage;

	public OrderEvaluateAdapter(Context context, String productName, String productImage)
	{
		mContext = context;
		mProductName = productName;
		mProductImage = productImage;
		init();
	}

	/**
	 * Returns null for a position at or past the row count and throws for a negative one;
	 * otherwise it returns the stored list itself, so later clicks show up in it.
	 */
	public List<Integer> getRatingItem(int position)
	{
		if (position >= mRatingValues.size())
			return null;
		return mRatingValues.get(position);
	}

	private void init()
	{
		mRatingValues = new ArrayList<List<Integer>>();
		// With mCount at 1 this builds one list, [5, 5, 5, 5]; addRating reads indices 0 to 3, so
		// every row needs four entries.
		for (int i = 0; i < mCount; i++)
		{
			List<Integer> ratings = new ArrayList<Integer>();
			ratings.add(5);
			ratings.add(5);
			ratings.add(5);
			ratings.add(5);
			mRatingValues.add(ratings);

		}
	}

	@Override
	public int getCount()
	{
		return mCount;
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
		// Scores are read from mRatingValues rather than from old bars, so a rebuilt row shows the
		// latest clicked values.
		List<Integer> ratings = mRatingValues.get(position);
		if (convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.order_activity_order_evaluate_list_item, null);
			HoldView holdView = new HoldView();
			holdView.mProductImage = (ImageView) convertView
					.findViewById(R.id.order_activity_order_evaluate_list_item_product_image);
			holdView.mProductName = (TextView) convertView
					.findViewById(R.id.order_activity_order_evaluate_list_item_product_name);
			holdView.mGroup1 = (ViewGroup) convertView
					.findViewById(R.id.order_activity_order_evaluate_list_item_rating1);
			holdView.mGroup2 = (ViewGroup) convertView
					.findViewById(R.id.order_activity_order_evaluate_list_item_rating2);
			holdView.mGroup3 = (ViewGroup) convertView
					.findViewById(R.id.order_activity_order_evaluate_list_item_rating3);
			holdView.mGroup4 = (ViewGroup) convertView
					.findViewById(R.id.order_activity_order_evaluate_list_item_rating4);
			convertView.setTag(holdView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		holdView.mProductName.setText(mProductName);
		ImageLoaderManager.loaderFromUrl(mProductImage, holdView.mProductImage);
		addRating(holdView, ratings, position);
		return convertView;
	}

	/**
	 * Adds four clickable rating bars, initialised from the stored ratings,
	 * to the item's rating groups.
	 */
	private void addRating(HoldView holdView, List<Integer> ratings,
			int position)
	{
		// New bars are made on each bind rather than kept in the holder.
		MyRatingBar mRatingBar1 = new MyRatingBar(mContext);
		MyRatingBar mRatingBar2 = new MyRatingBar(mContext);
		MyRatingBar mRatingBar3 = new MyRatingBar(mContext);
		MyRatingBar mRatingBar4 = new MyRatingBar(mContext);
		mRatingBar1.setRating(ratings.get(0));
		mRatingBar2.setRating(ratings.get(1));
		mRatingBar3.setRating(ratings.get(2));
		mRatingBar4.setRating(ratings.get(3));
		mRatingBar1.setIsEnableClick(true);
		mRatingBar2.setIsEnableClick(true);
		mRatingBar3.setIsEnableClick(true);
		mRatingBar4.setIsEnableClick(true);
		mRatingBar1.setTag(position, 0);
		mRatingBar2.setTag(position, 1);
		mRatingBar3.setTag(position, 2);
		mRatingBar4.setTag(position, 3);
		mRatingBar1.setOnCheckClickListener(this);
		mRatingBar2.setOnCheckClickListener(this);
		mRatingBar3.setOnCheckClickListener(this);
		mRatingBar4.setOnCheckClickListener(this);
		// Each group is cleared first so it holds only the bar just made and not the bars from an
		// earlier bind.
		holdView.mGroup1.removeAllViews();
		holdView.mGroup2.removeAllViews();
		holdView.mGroup3.removeAllViews();
		holdView.mGroup4.removeAllViews();
		holdView.mGroup1.addView(mRatingBar1.getView());
		holdView.mGroup2.addView(mRatingBar2.getView());
		holdView.mGroup3.addView(mRatingBar3.getView());
		holdView.mGroup4.addView(mRatingBar4.getView());

	}

	@Override
	public void onCheckClick(int parent, int child, int rating)
	{
		// Writes the score at index child of row parent; for example, onCheckClick(0, 2, 3) turns
		// [5, 5, 5, 5] into [5, 5, 3, 5]. Out-of-range indices throw.
		mRatingValues.get(parent).set(child, rating);

	}

	private class HoldView
	{
		ImageView mProductImage;
		TextView mProductName;
		ViewGroup mGroup1;
		ViewGroup mGroup2;
		ViewGroup mGroup3;
		ViewGroup mGroup4;
	}

}
