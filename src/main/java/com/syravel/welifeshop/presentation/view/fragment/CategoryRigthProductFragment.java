package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.shop.logic.GetProductByCategoryLogic;
import com.syravel.welifeshop.presentation.DefaultSubscriber;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.adapter.CategoryRigthProductAdapter;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

/**
 * 
 * 功能： 根据子分类分页联网获取对应商品
 * 
 */
public class CategoryRigthProductFragment extends BaseFragment {
	/**
	 * Loads products for one sub-category in pages into a pull-to-refresh grid and opens product
	 * details when an item is tapped. refresh stores the sub-category and sort options and starts
	 * a new list. An empty sub-category skips the request. Each request sends the current list
	 * size as the start offset, so the first request starts at 0 and each pull asks for the items
	 * after those already loaded. Results are appended to mDatas, which then either creates the
	 * adapter or updates it.
	 */
	private View mView;
	private PullToRefreshGridView mCategoryProduct;
	private String mSubCategory;
	private TextView mLoadIng;
	/**
	 * Holds every loaded page for the current sub-category. Its size is the next start offset, and
	 * item clicks index into it.
	 */
	private List<ProductEntity> mDatas = new ArrayList<ProductEntity>();
	private CategoryRigthProductAdapter mAdapter;
	private static final String TAG_LOG = "CategoryRigthProductFragment";
	/**
	 * One logic instance is reused for every request, so setParams must run before each execute.
	 */
	private GetProductByCategoryLogic mGetProductByCategoryLogic = ShopComponent
			.getProductByCategoryLogic();
	private String mSort;
	private String mOrder;
	private String mShow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(
				R.layout.menu_fragment_main_menu_rigth_child_fragment,
				container, false);
		initView();
		return mView;
	}

	private void initView() {
		mLoadIng = (TextView) mView
				.findViewById(R.id.menu_fragment_main_menu_rigth_child_fragment_loading);
		mCategoryProduct = (PullToRefreshGridView) mView
				.findViewById(R.id.menu_fragment_main_menu_rigth_fragment_gridview);
		// Only pulling from the end is enabled, so a pull loads the next page.
		mCategoryProduct.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mCategoryProduct.setOnRefreshListener(new OnRefreshProductListener());
		mCategoryProduct
				.setOnItemClickListener(new OnProductItemClickListener());

	}

	public void refresh(String parentCategory, String subCategory, String show,
			String order, String sort) {
		Logger.debug(TAG_LOG, "根据父分类%s子分类%s获取商品", parentCategory,
				subCategory);
		this.mSubCategory = subCategory;
		this.mShow = show;
		this.mOrder = order;
		this.mSort = sort;
		// A new empty list resets the start offset to 0 for the first request of this
		// sub-category.
		mDatas = new ArrayList<ProductEntity>();
		// An existing adapter is given the empty list right away, before any new request starts.
		if (mAdapter != null) {
			updateData();
		}
		checkSubCategoryIdIsNull();
	}

	private void checkSubCategoryIdIsNull() {
		// No request is made; a new adapter is created over the empty list, even if one already
		// exists.
		if (TextUtils.isEmpty(mSubCategory)) {
			Logger.debug(TAG_LOG, "父分类下没有子分类");
			createAdapterAndBandData();
		} else {
			getProductByNetWord();
		}
	}

	private void getProductByNetWord() {
		Logger.debug(TAG_LOG, "分类商品本地没有数据，联网获取数据");
		mLoadIng.setVisibility(View.VISIBLE);
		Logger.debug(TAG_LOG, "subCategory=%s,start=%s,show=%s.order=%s,sort=%s",
				mSubCategory, mDatas.size(), mShow, mOrder, mSort);
		// For example, after two pages of 10 items mDatas.size() is 20, so the request starts at
		// 20.
		mGetProductByCategoryLogic.setParams(mSubCategory, mDatas.size(),
				mShow, mOrder, mSort);
		mGetProductByCategoryLogic
				.execute(new GetProductByCategorySubscriber());
	}

	private class GetProductByCategorySubscriber extends
			DefaultSubscriber<List<ProductEntity>> {

		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable e) {
			// mDatas is left unchanged, so a later pull retries from the same offset.
			mLoadIng.setVisibility(View.GONE);
			mCategoryProduct.onRefreshComplete();
			showToastMessage(e.getMessage());
			Logger.debug(TAG_LOG, "获取分类商品失败错误%s", e.toString());
		}

		@Override
		public void onNext(List<ProductEntity> datas) {
			mLoadIng.setVisibility(View.GONE);
			Logger.debug(TAG_LOG, "获取分类商品成功");
			mCategoryProduct.onRefreshComplete();
			// A null list is only logged, and the adapter is neither created nor updated.
			checkgetProductIsNull(datas);

		}
	}

	public void checkgetProductIsNull(List<ProductEntity> datas) {
		if (datas == null) {
			Logger.debug(TAG_LOG, "获取分类商品为空");
		} else {
			updateProductDate(datas);
		}
	}

	private void updateProductDate(List<ProductEntity> datas) {
		mDatas.addAll(datas);
		// The empty view is set only when nothing has been loaded at all, not when a later page
		// comes back empty.
		if (mDatas.size() == 0) {
			mCategoryProduct.setEmptyView(LayoutInflater.from(getActivity())
					.inflate(R.layout.common_layout_empty_list, null));
		}
		checkAdapterIsNull();

	}

	private void checkAdapterIsNull() {
		if (mAdapter == null) {
			Logger.debug(TAG_LOG, "适配器为空，创建适配器绑定数据");
			createAdapterAndBandData();
		} else {
			Logger.debug(TAG_LOG, "适配器不为空，直接刷新数据");
			updateData();
		}

	}

	public void createAdapterAndBandData() {
		mAdapter = new CategoryRigthProductAdapter(getActivity(), mDatas);
		mCategoryProduct.setAdapter(mAdapter);
	}

	public void updateData() {
		mAdapter.update(mDatas);
	}

	private class OnProductItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// arg2 is the clicked position and is used directly as the index into mDatas.
			new Navigator().navigateToProductInfo(getActivity(), mDatas.get(
					arg2).getId());
		}

	}

	private class OnRefreshProductListener implements
			PullToRefreshBase.OnRefreshListener<GridView> {

		@Override
		public void onRefresh(PullToRefreshBase<GridView> refreshView) {
			// 获取下一页
			Logger.debug(TAG_LOG, "subCategory=%s,start=%s,show=%s.order=%s,sort=%s",
					mSubCategory, mDatas.size(), mShow, mOrder, mSort);
			// Uses the same offset rule as getProductByNetWord but does not show the loading
			// label.
			mGetProductByCategoryLogic.setParams(mSubCategory, mDatas.size(),
					mShow, mOrder, mSort);
			mGetProductByCategoryLogic
					.execute(new GetProductByCategorySubscriber());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
