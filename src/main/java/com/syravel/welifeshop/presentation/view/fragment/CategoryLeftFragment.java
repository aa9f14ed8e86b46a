/*
 * Shows product categories in a list and passes the chosen category id to a SubRefListener.
 * onCreateView inflates the layout, binds mList and starts the category query. On success the
 * subscriber fills the list and selects the first category. mSubRef is used without a null check,
 * so setSubRefListener must be called before results arrive. onDestroy unsubscribes the query.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductCategoryEntity;
import com.syravel.welifeshop.domain.shop.logic.GetProductCategoryListLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.CategoryLeftAdapter;

import java.util.List;

public class CategoryLeftFragment extends BaseFragment {

	private View mView;
	public SubRefListener mSubRef;
	private GetProductCategoryListLogic mCategoryListLogic;
	/**
	 * Assigned by ButterKnife.bind in onCreateView and null before that.
	 */
	@Bind(R.id.menu_fragment_main_menu_left_fragment_listview)
	ListView mList;

	public void setSubRefListener(SubRefListener listener) {
		this.mSubRef = listener;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(
				R.layout.menu_fragment_main_menu_left_fragment, container,
				false);
		// Binding comes before bandMenu so that mList is set when the subscriber fills it.
		ButterKnife.bind(this, mView);
		bandMenu();
		return mView;
	}

	private void bandMenu() {
		mCategoryListLogic = ShopComponent.getProductCategoryListLogic();
		mCategoryListLogic.execute(new CategoryListscriber(getActivity()));

	}

	private class CategoryListscriber extends
			ShowLoadingSubscriber<List<ProductCategoryEntity>> {

		public CategoryListscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {

		}

		@Override
		public void onError1(Throwable e) {

			// Only shows a toast: the list stays empty and mSubRef is not called.
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(List<ProductCategoryEntity> t) {
			CategoryLeftAdapter adapter = new CategoryLeftAdapter(
					getActivity(), t);
			adapter.setOnClickItemListener(new CategoryLeftAdapter.onClickItemListener() {

				@Override
				public void clickItem(String id) {
					mSubRef.refSub(id);
				}
			});
			mList.setAdapter(adapter);
			// When there is at least one category, the first one is selected automatically so the
			// dependent view has content on open.
			if (!t.isEmpty()) {
				// With the example list [a, b], refSub receives a's id without any click.
				mSubRef.refSub(t.get(0).getId());
			}

		}
	}

	public interface SubRefListener {
		public void refSub(String Id);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mCategoryListLogic is null when onCreateView never ran, so it is only unsubscribed once
		// the query has started.
		if (mCategoryListLogic != null) {
			mCategoryListLogic.unsubscribe();
		}
	}
}
