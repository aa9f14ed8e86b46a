/*
 * Looks up an order's detail from a scanned order id and reports the result to the view. A null
 * result is handled like an error, so the success callback always receives a non-null entity.
 * Request errors and null results both reach getProductOrderDetailFailed, with the exception text
 * in one case and a fixed message in the other.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.order.entity.ProductOrderDetailEntity;
import com.syravel.welifeshop.domain.order.logic.GetProductOrderDetailByScanCodeLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetProductOrderDetailByScanCodeView;

public class GetProductOrderDetailByScanCodePresenter {
    private IGetProductOrderDetailByScanCodeView mView;
    private final GetProductOrderDetailByScanCodeLogic mOrderDetailByScanCodeLogic;
    private Context mContext;

    public GetProductOrderDetailByScanCodePresenter(final GetProductOrderDetailByScanCodeLogic orderDetailByScanCodeLogic) {
        mOrderDetailByScanCodeLogic = orderDetailByScanCodeLogic;
    }

    public void setView(IGetProductOrderDetailByScanCodeView view, Context context) {
        mContext = context;
        mView = view;
    }

    public void getOrderDec(String orderId) {
        // The order id is set on the shared logic right before each request starts.
        mOrderDetailByScanCodeLogic.setParams(orderId);
        mOrderDetailByScanCodeLogic.execute(new OrderDetailByScanCodeSubscriber(mContext));
    }

    private class OrderDetailByScanCodeSubscriber extends ShowLoadingSubscriber<ProductOrderDetailEntity> {
        public OrderDetailByScanCodeSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            mView.getProductOrderDetailFailed(e.getMessage());
        }

        @Override
        public void onNext1(ProductOrderDetailEntity t) {
            // The null check guards the success callback; in that case the failure callback gets a
            // fixed message instead of an exception text.
            if (t!=null){
                mView.getProductOrderDetailSuccess(t);
            }else {
                mView.getProductOrderDetailFailed("获取订单失败");
            }
        }
    }
}
