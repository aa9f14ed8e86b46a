/*
 * Shows a horizontal row of recommended category images, and tapping an image opens product
 * details for its id. The presenter is created with the fragment. onCreateView inflates the
 * layout, registers this fragment as the presenter's view, finds the row container and then
 * requests data. The presenter answers through getCategorySuccess, which rebuilds the row, or
 * getCategoryFailed, which shows a toast. onDestroy unsubscribes the presenter.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.domain.shop.model.CategoryRecommendModel;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.shop.CategoryRecommendPresenter;
import com.syravel.welifeshop.presentation.view.ICategoryRecommendFragmentView;

import java.util.List;

public class CategoryRecommendFragment extends BaseFragment implements
		ICategoryRecommendFragmentView {

	private View mView;
	/**
	 * Created when the fragment is constructed, before any view exists; setView in onCreateView
	 * attaches this fragment later.
	 */
	private CategoryRecommendPresenter mPresenter = new CategoryRecommendPresenter(
			ShopComponent.getCategoryRecommendLogic());
	private CategoryRecommendM mCategoryRecommendM;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(
				R.layout.product_layout_category_recommend, container, false);
		mPresenter.setView(this);
		// The container lookup in init must finish before getCategoryData, because a success
		// callback writes into mViewGroup.
		mCategoryRecommendM = new CategoryRecommendM();
		mCategoryRecommendM.init();
		mPresenter.getCategoryData();
		return mView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.unSubscriber();
		}
	}

	/**
	 * Requests again. bandDate replaces the earlier items.
	 */
	public void ref() {
		mPresenter.getCategoryData();
	}

	/**
	 * 获取分类推荐数据时异常
	 * 
	 * @param errorInfo
	 */
	@Override
	public void getCategoryFailed(String errorInfo) {
		showToastMessage(errorInfo);
	}

	/**
	 * 获取分类推荐数据成功
	 * 
	 * @param recommendInfos
	 */
	@Override
	public void getCategorySuccess(List<CategoryRecommendModel> recommendInfos) {
		mCategoryRecommendM.bandDate(recommendInfos);
	}

	/**
	 * Holds the row container found inside mView, so init can run only after mView is inflated.
	 */
	private class CategoryRecommendM {
		public ViewGroup mViewGroup;

		public void init() {
			mViewGroup = (ViewGroup) mView
					.findViewById(R.id.product_layout_category_recommend_horizontal_context);
		}

		/**
		 * Replaces the item views with one per model, in list order. An empty list leaves none.
		 */
		public void bandDate(List<CategoryRecommendModel> recommends) {
			// Clearing first lets repeated successes, such as those after ref, replace the row
			// instead of extending it.
			mViewGroup.removeAllViews();
			for (int i = 0; i < recommends.size(); i++) {
				CategoryRecommendModel info = recommends.get(i);
				Item item = new Item();
				item.init(info);
				// Each item is as wide as its content and fills the container's height.
				mViewGroup.addView(item.getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
		}

		private class Item {
			private View mItemView;
			private ImageView mImageView;

			public void init(final CategoryRecommendModel info) {
				// Inflated with no parent, so the item's size comes from the layout params given
				// to addView in bandDate.
				mItemView = LayoutInflater
						.from(getActivity())
						.inflate(
								R.layout.product_layout_category_recommend_horizontal_item,
								null);
				mItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each listener captures its own info, so every image opens the product
						// for its own mId.
						new Navigator().navigateToProductInfo(getActivity(),
								info.mId);

					}
				});
				mImageView = (ImageView) mItemView
						.findViewById(R.id.product_layout_category_recommend_horizontal_item_image);
				ImageLoaderManager.loadBigImage(info.image, mImageView);
			}

			public View getView() {
				return mItemView;
			}
		}
	}
}
