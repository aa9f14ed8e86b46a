/*
 * Shows a paged list of score-priced products, each row with an image, name, score and return
 * score. Rows are recycled through a HoldView kept in the view tag: initView inflates the layout
 * and finds the child views once, and initValue rebinds them on every getView. A row tap sends the
 * bound item's id to the registered listener through runListener. addList merges a newly loaded
 * page into the held entity and refreshes the list.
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
import com.syravel.welifeshop.data.my_common.entity.ScoreProductListEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

public class ScoreProductListAdapter extends BaseAdapter {

	public ScoreProductListEntity mScoreProductListEntity;
	private Context mContext;
	public ScoreProductListAdapterListener mListener;

	public ScoreProductListAdapter(ScoreProductListEntity scoreProductListEntity, Context context) {
		this.mScoreProductListEntity = scoreProductListEntity;
		this.mContext = context;
	}

	public void addList(ScoreProductListEntity scoreProductListEntity) {
		this.mScoreProductListEntity.mItem.addAll(scoreProductListEntity.mItem);
		// The page counters come from the newer page, so the held entity tracks the latest loaded
		// page while keeping every earlier item.
		this.mScoreProductListEntity.currentPage = scoreProductListEntity.currentPage;
		this.mScoreProductListEntity.totalPage = scoreProductListEntity.totalPage;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mScoreProductListEntity.mItem.size();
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
		ScoreProductListEntity.ScoreProductListItem item = mScoreProductListEntity.mItem.get(position);
		// A new row gets a holder that inflates its own layout; a recycled row takes its holder
		// back from the tag.
		if (convertView == null) {
			HoldView holdView = new HoldView();
			convertView = holdView.initView();
			convertView.setTag(holdView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		holdView.initValue(item);
		return convertView;
	}

	private class HoldView {
		private ImageView mProduct;
		private TextView mName;
		private TextView mScore;
		private TextView mReturnScore;
		private View mView;
		private ScoreProductListEntity.ScoreProductListItem mItem;

		public View initView() {
			mView = LayoutInflater.from(mContext).inflate(R.layout.shop_activity_score_product_list_item, null);
			mProduct = (ImageView) mView.findViewById(R.id.product_activity_bond_product_list_item_iamge);
			mName = (TextView) mView.findViewById(R.id.product_activity_bond_product_list_item_name);
			mScore = (TextView) mView.findViewById(R.id.product_activity_bond_product_list_item_scroe);
			mReturnScore = (TextView) mView.findViewById(R.id.product_activity_bond_product_list_item_get);
			return mView;
		}

		public void initValue(final ScoreProductListEntity.ScoreProductListItem item) {
			// Kept in a field so the click handler reads whichever item this row shows at tap
			// time.
			this.mItem = item;
			ImageLoaderManager.loadBigImage(item.image, mProduct);
			mName.setText(item.name);
			mScore.setText(item.score);
			mReturnScore.setText(item.return_score);
			// The whole row is the click target; the listener is replaced on each bind.
			mView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					runListener(mItem.id);
				}
			});
		}
	}

	public void setBankProductListAdapterListener(ScoreProductListAdapterListener bankProductListAdapterListener) {
		this.mListener = bankProductListAdapterListener;
	}

	/**
	 * Taps are ignored when no listener is set.
	 */
	private void runListener(String id) {
		if (mListener != null) {
			mListener.clickItem(id);
		}
	}

	public interface ScoreProductListAdapterListener {
		public void clickItem(String id);
	}
}
