/*
 * Pages through cash-settlement payment orders and keeps every loaded page in one growing list,
 * which the view receives in full each time. getOrder requests the next page, using the list size
 * as the offset and mLimit as the page size. The subscriber appends each page and clears isMore
 * when a page comes back short; after that getOrder returns the cached list without a request.
 * getItem indexes the same list, so positions match what the view was last given.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.order.entity.PaymentOrderEntity;
import com.syravel.welifeshop.domain.order.logic.GetPaymentOrderListLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ISettlementOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金结算订单
 */

public class SettlementOrderPresenter {

    private final GetPaymentOrderListLogic mGetPaymentOrderListLogic;

    private ISettlementOrderView mView;
    private Context mContext;
    private int mLimit = 10;
    private List<PaymentOrderEntity> mPaymentOrderEntities;
    private boolean isMore;

    public SettlementOrderPresenter(GetPaymentOrderListLogic getPaymentOrderListLogic) {
        mPaymentOrderEntities = new ArrayList<PaymentOrderEntity>();
        isMore = true;
        mGetPaymentOrderListLogic = getPaymentOrderListLogic;
    }

    public PaymentOrderEntity getItem(int position) {
        return mPaymentOrderEntities.get(position);
    }

    public void setView(ISettlementOrderView view, Context context) {
        mContext = context;
        mView = view;
    }

    public void getOrder() {
        if (!isMore) {
            mView.getSettlementOrderSuccess(mPaymentOrderEntities);
        } else {
            // The first argument is a fixed "2"; the offset is the count already held, e.g. after
            // two full pages of 10 the next request starts at 20.
            mGetPaymentOrderListLogic.setParams("2", mPaymentOrderEntities.size(), mLimit);
            mGetPaymentOrderListLogic.execute(new GetPaymentOrderListSubscriber(mContext));
        }
    }

    private class GetPaymentOrderListSubscriber extends ShowLoadingSubscriber<List<PaymentOrderEntity>> {

        public GetPaymentOrderListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.getSettlementOrderFailed(e.getMessage());
        }

        @Override
        public void onNext1(List<PaymentOrderEntity> t) {
            // A page shorter than mLimit ends paging; e.g. 7 results with a limit of 10 clears
            // isMore. A page of exactly 10 keeps it set, so one more request follows, which may
            // come back empty.
            if (t.size() < mLimit) {
                isMore = false;
            }
            mPaymentOrderEntities.addAll(t);
            mView.getSettlementOrderSuccess(mPaymentOrderEntities);
        }
    }
}
