/*
 * A generic list adapter that leaves both the item count and the creation of row holders to a
 * listener. Subclasses of BaseHoldView inflate a row in initView and fill it by position in
 * initValues. getCount and getView call the listener without a null check, so
 * setBaseMyAdapterListener must be called before the list queries the adapter. addData only
 * requests a redraw, because the data lives with the listener.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class BaseMyAdapter extends BaseAdapter
{
	public Context mContext;

	public BaseMyAdapterListener mListener;

	public BaseMyAdapter(Context context)
	{
		this.mContext = context;
	}

	public void addData()
	{
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return this.mListener.getDataSize();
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

		if (convertView == null)
		{
			// A new holder comes from the listener only when no recycled row exists. After that
			// the holder is reused through the tag.
			BaseHoldView holdView = this.mListener.getBaseHoldView();
			convertView = holdView.initView();
			convertView.setTag(holdView);
		}

		BaseHoldView holdView = (BaseHoldView) convertView.getTag();
		// The holder gets only the position and must look up its own data.
		holdView.initValues(position);

		return convertView;
	}

	public void setBaseMyAdapterListener(BaseMyAdapterListener listener)
	{
		this.mListener = listener;

	}

	public static abstract class BaseHoldView
	{
		public abstract View initView();

		public abstract void initValues(int position);
	}

	public interface BaseMyAdapterListener
	{
		public int getDataSize();

		public BaseHoldView getBaseHoldView();
	}
}
