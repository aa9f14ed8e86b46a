/*
 * Loads product orders for a status in pages of 8, keeping its own start offset and appending each
 * page to a list that the view receives whole. mStart advances by the page size after every
 * successful reply, and paging stops only when an empty page returns. The status is not stored, so
 * initData should run before a different status is loaded, resetting offset, flag and list.
 * setParams stores the view and context and must run before getProductOrder.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;
import com.syravel.welifeshop.domain.order.logic.GetProductOrderListLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetProductOrderListView;

import java.util.ArrayList;
import java.util.List;

public class GetProductOrderListPresenter {
    private int mLimit = 8;
    private boolean mIsMore = true;
    /**
     * Start offset of the next request, advanced by mLimit on each success: 0, 8, 16.
     */
    private int mStart = 0;

    private IGetProductOrderListView mView;
    private final GetProductOrderListLogic mGetProductOrderListLogic;
    private Context mContext;
    private List<ProductOrderEntity> mProductOrderEntities = new ArrayList<>();

    public GetProductOrderListPresenter(final GetProductOrderListLogic getProductOrderListLogic) {
        mGetProductOrderListLogic = getProductOrderListLogic;
    }

    /**
     * Returns the current list object itself; initData replaces it, so a list fetched before a
     * reset no longer changes.
     */
    public List<ProductOrderEntity> getOrder(){
        return mProductOrderEntities;
    }

    public void initData() {
        mIsMore = true;
        mStart = 0;
        mProductOrderEntities = new ArrayList<>();
    }

    public void setParams(IGetProductOrderListView view, Context context) {
        mView = view;
        mContext = context;
    }

    public void getProductOrder(String status) {
        if (!mIsMore){
            mView.getProductOrderListSuccess(mProductOrderEntities);
        }else {
            mGetProductOrderListLogic.setParams(status, mStart, mLimit);
            mGetProductOrderListLogic.execute(new GetProductOrderListSubscriber(mContext));
        }
    }

    private class GetProductOrderListSubscriber extends ShowLoadingSubscriber<List<ProductOrderEntity>> {
        public GetProductOrderListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.getProductOrderListFailed(e.getMessage());
        }

        @Override
        public void onNext1(List<ProductOrderEntity> t) {
            // The offset grows even for a short page: a page of 5 moves mStart from 8 to 16 and
            // leaves mIsMore true, and only the next, empty page turns it off.
            mStart += mLimit;
            if (t.size() == 0) {
                mIsMore = false;
            }
            mProductOrderEntities.addAll(t);
            mView.getProductOrderListSuccess(mProductOrderEntities);
        }
    }
}
