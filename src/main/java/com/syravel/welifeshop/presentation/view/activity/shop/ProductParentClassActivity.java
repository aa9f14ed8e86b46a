/*
 * Lists the top-level product categories and opens the sub-category screen for a tapped one.
 * onCreate starts the category request with no parameters. When the request returns,
 * CategoryListscriber stores the list and installs a ProductParentAdapter over that same list. The
 * click listener turns a row position into a category id through the stored list and passes that
 * id to the navigator.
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
import com.syravel.welifeshop.domain.shop.logic.GetProductCategoryListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

import java.util.List;

public class ProductParentClassActivity extends BaseTitleActivity {
	
	private GetProductCategoryListLogic mCategoryListLogic;
	
	private ListView mList;
	
	/**
	 * Assigned in onNext1. Rows appear only once the adapter over this list is set, so a click
	 * position is always a valid index here.
	 */
	private List<ProductCategoryEntity> mCategoryEntities;
	
	public static Intent getCallingIntent(Context context) {
		Intent intent = new Intent(context, ProductParentClassActivity.class);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_activity_product_parent_class);
		setTitleName("商品分类");
		mList = (ListView) findViewById(R.id.shop_product_parent_class_list);
		mCategoryListLogic = ShopComponent.getProductCategoryListLogic();
		// The request starts before the click listener is attached. Clicks can only reach rows
		// that the result has created, so this order does not matter.
		mCategoryListLogic.execute(new CategoryListscriber(this));
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				new Navigator().navgateToProductChildClass(ProductParentClassActivity.this, mCategoryEntities.get(position).getId());
			}
		});
	}
	
	
	
	/**
	 * Fills the screen on success and shows the error message as a toast on failure; completion
	 * needs no extra work.
	 */
	private class CategoryListscriber extends ShowLoadingSubscriber<List<ProductCategoryEntity>> {

		public CategoryListscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {

		}

		@Override
		public void onError1(Throwable e) {
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(List<ProductCategoryEntity> t) {
			mCategoryEntities = t;
			ProductParentAdapter adapter = new ProductParentAdapter(ProductParentClassActivity.this, t);
			mList.setAdapter(adapter);
		}

	}
	
	
	private static class ProductParentAdapter extends BaseAdapter {

		private Context mContext;
		private List<ProductCategoryEntity> mCategoryEntities;
		
		
		public ProductParentAdapter(Context context, List<ProductCategoryEntity> categoryEntities) {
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
			// A fresh row is inflated and given a holder. A recycled row keeps the holder from its
			// tag, so lookups happen once per row view.
			if(convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_layout_product_parent_class_list_item, null);
				HoldView holdView = new HoldView();
				holdView.init(convertView);
				convertView.setTag(holdView);
			}
			
			HoldView holdView = (HoldView) convertView.getTag();
			holdView.initValues(item);
			return convertView;
		}
		
		/**
		 * Caches the row's TextView so that binding a recycled row only sets its text.
		 */
		private class HoldView {

			TextView mName;
			
			public void init(View view) {
				mName = (TextView) view.findViewById(R.id.shop_product_parent_class_list_item_menutext);
			}
			
			public void initValues(ProductCategoryEntity item) {
				mName.setText(item.getName());
			}
		}

	}
}
