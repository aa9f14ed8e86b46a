/*
 * A list adapter for products held in a ProductBondEntity. Each row shows a large image, the name,
 * the score and the return score. getView creates a HoldView once per inflated row and reuses it
 * from the view tag, and initValue rebinds the row on every call. addList appends a later page and
 * its page counters to the same entity and then refreshes the list.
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
import com.syravel.welifeshop.data.shop.entity.ProductBondEntity;
import com.syravel.welifeshop.data.shop.entity.ProductBondEntity.ProductItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

public class BondProductAdapter extends BaseAdapter
{

	/**
	 * Public and changed in place by addList, so whoever holds this reference sees the appended
	 * products.
	 */
	public ProductBondEntity mProductBondEntities;
	private Context mContext;

	public BondProductAdapter(ProductBondEntity productBondEntities, Context context)
	{
		super();
		this.mProductBondEntities = productBondEntities;
		this.mContext = context;
	}

	/**
	 * Appends the new page's items after the current ones and copies its page numbers. For
	 * example, 20 rows plus a page of 10 gives getCount 30. Adding the same page twice shows its
	 * items twice.
	 */
	public void addList(ProductBondEntity productBondEntities)
	{
		this.mProductBondEntities.mProductItems.addAll(productBondEntities.mProductItems);

		this.mProductBondEntities.currentPage = productBondEntities.currentPage;
		this.mProductBondEntities.totalPage = productBondEntities.totalPage;

		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return this.mProductBondEntities.mProductItems.size();
	}

	/**
	 * No item object is returned; rows are read from mProductItems by position in getView.
	 */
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
		ProductItem productItem = this.mProductBondEntities.mProductItems.get(position);
		// A holder is built only for a fresh row and is kept in the tag so that later binds skip
		// findViewById.
		if (convertView == null)
		{
			HoldView holdView = new HoldView();
			convertView = holdView.initView();
			convertView.setTag(holdView);
		}

		HoldView holdView = (HoldView) convertView.getTag();
		// Rebinding on every call replaces whatever a recycled row showed before.
		holdView.initValue(productItem);

		return convertView;
	}

	private class HoldView
	{
		private ImageView mProduct;
		private TextView mName;
		private TextView mScore;
		private TextView mReturnScore;

		private View mView;

		public View initView()
		{
			this.mView = LayoutInflater.from(BondProductAdapter.this.mContext).inflate(R.layout.product_activity_bond_product_list_item, null);
			this.mProduct = (ImageView) this.mView.findViewById(R.id.product_activity_bond_product_list_item_iamge);
			this.mName = (TextView) this.mView.findViewById(R.id.product_activity_bond_product_list_item_name);
			this.mScore = (TextView) this.mView.findViewById(R.id.product_activity_bond_product_list_item_scroe);
			this.mReturnScore = (TextView) this.mView.findViewById(R.id.product_activity_bond_product_list_item_get);
			return this.mView;
		}

		public void initValue(ProductItem productItem)
		{

			// The image is loaded through loadBigImage, unlike the thumbnail loader used in the
			// barter adapters.
			ImageLoaderManager.loadBigImage(productItem.image, this.mProduct);

			this.mName.setText(productItem.name);
			this.mScore.setText(productItem.score);
			this.mReturnScore.setText(productItem.returnScore);
		}
	}
}
