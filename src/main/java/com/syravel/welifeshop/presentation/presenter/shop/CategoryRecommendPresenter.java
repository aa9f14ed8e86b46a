/*
 * Loads the category recommendation list through GetCategoryRecommendLogic and forwards either the
 * list or the error message to the fragment's view, with a loading subscriber bound to the host
 * Activity. setView must be called before getCategoryData, and unSubscriber cancels the logic's
 * subscription, for example when the fragment goes away.
 */
package com.syravel.welifeshop.presentation.presenter.shop;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.syravel.welifeshop.domain.shop.logic.GetCategoryRecommendLogic;
import com.syravel.welifeshop.domain.shop.model.CategoryRecommendModel;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ICategoryRecommendFragmentView;

import java.util.List;

public class CategoryRecommendPresenter {

	private ICategoryRecommendFragmentView mView;
	private Activity mActivity;
	
	private final GetCategoryRecommendLogic mCategoryRecommendLogic;
	
	public CategoryRecommendPresenter(GetCategoryRecommendLogic categoryRecommendLogic) {
		this.mCategoryRecommendLogic = categoryRecommendLogic;
	}
	
	public void setView(ICategoryRecommendFragmentView view){
		this.mView =  view;
		// The view must be a support Fragment, or the cast throws. The Activity is read once here,
		// so calling this before the fragment is attached stores null.
		this.mActivity = ((Fragment) view).getActivity();
	}
	
	public void getCategoryData(){
		mCategoryRecommendLogic.execute(new CategoryRecommendSubscriber(mActivity));
	}
	
	public void unSubscriber(){
		mCategoryRecommendLogic.unsubscribe();
	}
	
	private class CategoryRecommendSubscriber extends ShowLoadingSubscriber<List<CategoryRecommendModel>>{

		public CategoryRecommendSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
			
		}

		@Override
		public void onError1(Throwable e) {
			mView.getCategoryFailed(e.getMessage());
		}

		@Override
		public void onNext1(List<CategoryRecommendModel> t) {
			mView.getCategorySuccess(t);
		}
		
		
	}
	
	
	
}
