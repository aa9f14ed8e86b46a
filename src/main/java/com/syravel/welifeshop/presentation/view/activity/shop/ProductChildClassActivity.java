/*
 * Shows the sub-categories under one parent category id and opens a product list for a tapped row.
 * getCallingIntent puts the parent id under the "id" extra, and onCreate reads it, passes it to
 * the sub-category logic and starts the request with a subscriber. When the list arrives, the
 * subscriber stores it in mProductCategoryEntities and installs a ProductChildAdapter over that
 * same list. Because of this, a row position in the click listener indexes straight into that
 * field. Each click passes both the parent id and the tapped row's own id to the navigator.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductCategoryEntity;
import com.syravel.welifeshop.domain.shop.logic.GetProductSubCategoryListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

import java.util.List;

public class ProductChildClassActivity extends BaseTitleActivity {
	
	private GetProductSubCategoryListLogic mGetProductSubCategoryLogic;
	
	private ListView mList;
	
	/**
	 * Set only in onNext1 and read by the click listener. This works because rows exist only after
	 * the adapter built from this same list is installed.
	 */
	private List<ProductCategoryEntity> mProductCategoryEntities;
	
	public static Intent getCallingIntent(Context context,String id) {
		Intent intent = new Intent(context, ProductChildClassActivity.class);
		intent.putExtra("id", id);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_activity_product_child_class);
		setTitleName("商品分类");
		mList = (ListView) findViewById(R.id.shop_activity_product_child_class_list);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The parent id comes again from the launching intent, and the child id comes from
				// the stored entity at the tapped position.
				new Navigator().navgateToGetProductByClass(ProductChildClassActivity.this, getIntent().getStringExtra("id"),  mProductCategoryEntities.get(position).getId());
			}
		});
		
		mGetProductSubCategoryLogic = ShopComponent.getProductSubCategoryListLogic();
		// Params must be set before execute, so that the request is made for this parent id.
		mGetProductSubCategoryLogic.setParams(getIntent().getStringExtra("id"));
		mGetProductSubCategoryLogic.execute(new GetProductSubCategorySubCategory(this));
	}

	
	private class GetProductSubCategorySubCategory extends ShowLoadingSubscriber<List<ProductCategoryEntity>> {

		public GetProductSubCategorySubCategory(Context context) {
			super(context);
		}

		@Override public void onCompleted1() {}

		@Override
		public void onError1(Throwable e) {
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(List<ProductCategoryEntity> t) {
			// Kept so that the click listener can map a row position back to its entity.
			mProductCategoryEntities = t;
			ProductChildAdapter adapter = new ProductChildAdapter(ProductChildClassActivity.this, t);
			mList.setAdapter(adapter);
		}

	}

	/**
	 * Static, so it holds no reference to the activity other than the context passed in.
	 */
	private static class ProductChildAdapter extends BaseAdapter {

		private Context mContext;
		private List<ProductCategoryEntity> mCategoryEntities;
		
		
		public ProductChildAdapter(Context context, List<ProductCategoryEntity> categoryEntities) {
			super();
			this.mContext = context;
			this.mCategoryEntities = categoryEntities;
		}

		@Override
		public int getCount() {
			return mCategoryEntities.size();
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
			ProductCategoryEntity item = mCategoryEntities.get(position);
			// A holder is inflated and tagged only for a fresh row. Recycled rows reuse the holder
			// from their tag, so findViewById runs once per row view rather than on every bind.
			if(convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_layout_product_child_class_list_item, null);
				HoldView holdView = new HoldView();
				holdView.init(convertView);
				convertView.setTag(holdView);
			}
			
			HoldView holdView = (HoldView) convertView.getTag();
			holdView.initValues(item);
			return convertView;
		}
		
		private class HoldView {

			TextView mName;
			
			public void init(View view) {
				mName = (TextView) view.findViewById(R.id.shop_layout_product_child_class_list_item_menutext);
			}
			
			public void initValues(ProductCategoryEntity item) {
				mName.setText(item.getName());
			}
		}

	}
}
