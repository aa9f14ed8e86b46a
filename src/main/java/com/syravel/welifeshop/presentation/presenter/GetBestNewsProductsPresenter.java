/*
 * Loads best-news products page by page through the injected logic and keeps every page in one
 * list. Each call sends the number of products already held as the paging parameter. Each result
 * is appended, and the whole list is handed to the view. setView must run before
 * getBestNewsProducts.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.shop.entity.BestNewsProductsEntity;
import com.syravel.welifeshop.domain.shop.logic.GetBestNewsProductsLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetBestNewsProductsView;

import java.util.ArrayList;
import java.util.List;

public class GetBestNewsProductsPresenter {
	private final GetBestNewsProductsLogic mGetBestNewsProductsLogic;
	/**
	 * One list instance for the presenter's life; getProducts and the view both receive this same
	 * live list.
	 */
	private List<BestNewsProductsEntity> mProductsEntities = new ArrayList<BestNewsProductsEntity>();
	private IGetBestNewsProductsView mView;
	private Context mContext;
	
	public GetBestNewsProductsPresenter(GetBestNewsProductsLogic getBestNewsProductsLogic){
		mGetBestNewsProductsLogic = getBestNewsProductsLogic;
	}
	
	public List<BestNewsProductsEntity> getProducts() {
		return mProductsEntities;
	}

	public void setView(IGetBestNewsProductsView view, Context context) {
		mView = view;
		mContext = context;
	}

	public void getBestNewsProducts() {
		// The offset is the current count as text, for example "20" after twenty products, so the
		// next request continues after them.
		mGetBestNewsProductsLogic.setParams(mProductsEntities.size()+ "");
		mGetBestNewsProductsLogic.execute(new GetBestNewsProductsListener(mContext));
	}
	
    private class GetBestNewsProductsListener extends ShowLoadingSubscriber<List<BestNewsProductsEntity>>{

		public GetBestNewsProductsListener(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
            mView.getBestNewsProductsFiled(e.getMessage());
		}

		@Override
		public void onNext1(List<BestNewsProductsEntity> products) {
			// The new page is appended, and the view gets the full accumulated list, not just the
			// page.
			mProductsEntities.addAll(products);
			mView.getBestNewsProductsSuccess(mProductsEntities);
		}
    	
    }
}
