/*
 * Loads one product's details by ID and goods type and hands the entity or the error message to
 * the attached view. getProductInfoById stores both parameters in the details logic and then
 * executes it with a loading subscriber built from the current context, so setView must be called
 * first.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.shop.logic.GetProductDetailsLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IProductInfoView;

/**
 * 商品信息Presenter
 */

public class ProductInfoPresenter {

    private final GetProductDetailsLogic mGetProductDetailsLogic;
    private IProductInfoView mView;
    private Context mContext;

    public ProductInfoPresenter(GetProductDetailsLogic getProductDetailsLogic){
        mGetProductDetailsLogic=getProductDetailsLogic;
    }
    public void setView(IProductInfoView view, Context context) {
        mView = view;
        mContext=context;
    }

    public void getProductInfoById(String productID, String goods_type) {
        mGetProductDetailsLogic.setParams(productID, goods_type);
        mGetProductDetailsLogic.execute(new GetProductDetailsSubscriber(mContext));
    }

    private class GetProductDetailsSubscriber extends ShowLoadingSubscriber<ProductEntity> {

        public GetProductDetailsSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Only the exception's message reaches the view, which is null when the throwable
            // carries none.
            mView.getProductFailed(e.getMessage());
        }

        @Override
        public void onNext1(ProductEntity t) {
            // The entity is forwarded as received, with no null check here.
            mView.getProductSuccess(t);
        }
    }
}
