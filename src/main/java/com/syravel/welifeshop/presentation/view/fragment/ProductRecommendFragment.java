/*
 * Shows recommended products in a grid, asking the presenter for page 1 with 6 items when the view
 * is created and again on ref(). The presenter answers through getRecommendSuccess, which replaces
 * the grid's adapter, or through getRecommendFailed, which shows a toast. The inner ProductListM
 * owns the GridView and its adapter. loadMore and getStart call that adapter directly, so they
 * need a successful load first. The presenter's subscription is released in onDestroy.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.domain.shop.model.ProductRecommendModel;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.shop.ProductRecommendPresenter;
import com.syravel.welifeshop.presentation.view.IProductRecommendFragmentView;
import com.syravel.welifeshop.presentation.view.adapter.ProductRecommendAdapter;

public class ProductRecommendFragment extends BaseFragment implements IProductRecommendFragmentView {
    private View mView;
    private ProductListM mListM;
    private ProductRecommendPresenter mPresenter = new ProductRecommendPresenter(ShopComponent.getProductRecommendLogic());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.product_activity_product_recommend,container,false);
        mListM = new ProductListM();
        // init looks up the grid inside mView, so mView must be inflated before this call.
        mListM.init();
        mPresenter.setView(this,getActivity());
        // These are the same arguments ref() uses, so a refresh reloads the first set rather than
        // moving to a later one.
        mPresenter.getProductRecommendList(1,6);
        return mView;
    }

    public void ref(){
        mPresenter.getProductRecommendList(1,6);
    }
    /**
     * Appends to the current adapter instead of replacing it; mAdapter stays null until
     * getRecommendSuccess has run once.
     */
    public void loadMore(ProductRecommendModel infos)
    {
       mListM.mAdapter.addData(infos);
    }
    public ProductRecommendPresenter getProductRecommendPresenter() {
        return mPresenter;
    }

    public int getStart() {
        return mListM.mAdapter.getStart();
    }

    @Override
    public void getRecommendFailed(String errorInfo) {
        showToastMessage(errorInfo);
    }

    @Override
    public void getRecommendSuccess(ProductRecommendModel mInfos) {
        mListM.setAdapter(mInfos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    private class ProductListM{
        private GridView mProduct;
        private ProductRecommendAdapter mAdapter;

        public void init(){
            mProduct = (GridView) mView.findViewById(R.id.product_activity_product_recommend_giveview);
            mProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    // The clicked grid position indexes directly into the adapter's productList to
                    // get the id of the product to open.
                    new Navigator().navigateToProductInfo(getActivity(),mAdapter.getProductRecommendModel().productList.get(arg2).mId);
                }
            });
        }
        public void setAdapter(ProductRecommendModel mInfos){
            mAdapter = new ProductRecommendAdapter(mInfos,getActivity());
            mProduct.setAdapter(mAdapter);
        }
    }
}
