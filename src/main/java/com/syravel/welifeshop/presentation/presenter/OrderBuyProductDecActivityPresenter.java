/*
 * Loads the detail of one product order for a view. setView supplies the view and context, and
 * bandData hands its three parameters to GetProductOrderDetailLogic and runs it. The inner
 * subscriber passes the entity or the error message back to the view.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.order.entity.ProductOrderDetailEntity;
import com.syravel.welifeshop.domain.order.logic.GetProductOrderDetailLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IOrderBuyProductDecActivityView;

public class OrderBuyProductDecActivityPresenter {

    private Context mContext;
    private IOrderBuyProductDecActivityView mView;
    private final GetProductOrderDetailLogic mProductOrderDetailLogic;

    public OrderBuyProductDecActivityPresenter(GetProductOrderDetailLogic getProductOrderDetailLogic){
        mProductOrderDetailLogic = getProductOrderDetailLogic;
    }
    public void setView(IOrderBuyProductDecActivityView view, Context context){
        mView = view;
        mContext = context;
    }

    /**
     * 订单id
     * @param order_id
     * @param m
     * @param type
     */
    public void bandData(String order_id,String m,String type) {
        // setView must run first, because mContext goes into the subscriber here and mView is read
        // when the result arrives.
        mProductOrderDetailLogic.setParams(order_id,m,type);
        mProductOrderDetailLogic.execute(new ProductOrderDetailSubscriber(mContext));
    }

    private class ProductOrderDetailSubscriber extends ShowLoadingSubscriber<ProductOrderDetailEntity>{

        public ProductOrderDetailSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Only the throwable's message reaches the view, and getMessage may return null for
            // some exceptions.
            mView.getOrderBuyProductDecFailed(e.getMessage());
        }

        @Override
        public void onNext1(ProductOrderDetailEntity t) {
            mView.getOrderBuyProductDecSuccess(t);
        }
    }
}
