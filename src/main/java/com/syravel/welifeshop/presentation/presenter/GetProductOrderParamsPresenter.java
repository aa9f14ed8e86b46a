/*
 * Fetches order parameters for either a direct purchase or a cart checkout, using one logic that
 * takes a mode string and three fields, and passes the entity or the error message to the view.
 * The two entry points differ only in their arguments, and each sends empty strings in the fields
 * its mode does not use. setView must run first, because the subscriber uses the stored context
 * and view.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.my_common.entity.GetProductBuyParamsEntity;
import com.syravel.welifeshop.domain.common.logic.GetProductBuyParamsLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetProductOrderParamsView;

public class GetProductOrderParamsPresenter {
    private final GetProductBuyParamsLogic mGetProductBuyParamsLogic;
    private IGetProductOrderParamsView mView;
    private Context mContext;

    public GetProductOrderParamsPresenter(final GetProductBuyParamsLogic getProductBuyParamsLogic) {
        mGetProductBuyParamsLogic = getProductBuyParamsLogic;
    }

    public void setView(Context context, IGetProductOrderParamsView view){
        mView = view;
        mContext = context;
    }

    /**
     * 点击购买调用
     * */
    public void getProductOrderParamsByBuyProduct(String goods_id, String goods_amount){
        // Mode "1" carries the goods id and amount, and the cart id slot is sent as an empty
        // string.
        mGetProductBuyParamsLogic.setParams("1", goods_id, goods_amount, "");
        mGetProductBuyParamsLogic.execute(new GetProductOrderParamsSubscriber(mContext));
    }

    /**
     * 点击购物车结算调用
     * */
    public void getProductOrderParamsByShopCard(String cart_id){
        // Mode "2" carries only the cart id, and both goods fields are sent as empty strings.
        mGetProductBuyParamsLogic.setParams("2", "", "", cart_id);
        mGetProductBuyParamsLogic.execute(new GetProductOrderParamsSubscriber(mContext));
    }

    private class GetProductOrderParamsSubscriber extends ShowLoadingSubscriber<GetProductBuyParamsEntity> {
        public GetProductOrderParamsSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Only the exception's message text reaches the view.
            mView.GetProductOrderParamsFailed(e.getMessage());
        }

        @Override
        public void onNext1(GetProductBuyParamsEntity t) {
            mView.GetProductOrderParamsSuccess(t);
        }
    }
}
