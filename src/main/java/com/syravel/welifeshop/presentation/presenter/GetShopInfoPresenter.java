/*
 * Fetches one shop's info by store id and passes either the ShopInfoEntity or the error message to
 * the view. setView must run before getShopInfo, since the subscriber uses the stored context and
 * view.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.shop.entity.ShopInfoEntity;
import com.syravel.welifeshop.domain.shop.logic.GetShopInfoLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetShopInfoView;

public class GetShopInfoPresenter {
    private Context mContext;
    private IGetShopInfoView mView;
    private final GetShopInfoLogic mGetShopInfoLogic;

    public GetShopInfoPresenter(final GetShopInfoLogic getShopInfoLogic) {
        mGetShopInfoLogic = getShopInfoLogic;
    }

    public void setView(IGetShopInfoView view, Context context) {
        mView = view;
        mContext = context;
    }

    public void getShopInfo(String store_id) {
        // Each call replaces the store id on the shared logic and then starts a new request.
        mGetShopInfoLogic.setParams(store_id);
        mGetShopInfoLogic.execute(new GetShopInfoSubscriber(mContext));
    }

    /**
     * Declared public, but as an inner class it still needs an enclosing presenter, whose mView
     * receives the results.
     */
    public class GetShopInfoSubscriber extends ShowLoadingSubscriber<ShopInfoEntity> {
        public GetShopInfoSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.onGetShopFailed(e.getMessage());
        }

        @Override
        public void onNext1(ShopInfoEntity t) {
            mView.onGetShopSuccess(t);
        }
    }
}
