/*
 * Shows the product orders for the status string passed in the fragment arguments, using a
 * presenter that reports back through the IGetProductOrderListView callbacks. onCreateView binds
 * the views, resets the list holder, hands the presenter this view and the activity, and requests
 * orders. A success callback toggles the no-data view and feeds the results to a ShopOrderList,
 * which is created lazily. A bottom pull on that list asks the presenter for more. ref resets the
 * presenter's data and reloads, but only after the views are bound.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;
import com.syravel.welifeshop.presentation.presenter.GetProductOrderListPresenter;
import com.syravel.welifeshop.presentation.view.IGetProductOrderListView;
import com.syravel.welifeshop.presentation.view.activity.order.common.ShopOrderList;

import java.util.List;

import moon.android.util.logging.Logger;

public class ShopOrderFragmnet extends BaseFragment implements IGetProductOrderListView{

    @Bind(R.id.order_activity_shop_order_context)
    ViewGroup mViewGroup;
    @Bind(R.id.order_layout_shop_order_no_data)
    View      mNoData;
    private GetProductOrderListPresenter mGetProductOrderListPresenter;
    private ShopOrderList mShopOrderList;

    public ShopOrderFragmnet() {
        // The presenter is created with the fragment rather than with its view, so it lives on
        // across view recreation while mShopOrderList is reset in onCreateView.
        mGetProductOrderListPresenter = new GetProductOrderListPresenter(OrderComponent.getProductOrderListLogic());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.order_layout_shop_order, null);
        ButterKnife.bind(this, view);
        // Any list from an earlier view belongs to the old layout, so it is dropped and rebuilt
        // from the next non-empty result.
        mShopOrderList = null;

        mGetProductOrderListPresenter.setParams(this, getActivity());
        // This requires arguments containing a "status" string; if getArguments() returns null,
        // the call throws a NullPointerException.
        mGetProductOrderListPresenter.getProductOrder(getArguments().getString("status"));

        return view;
    }

    public void ref(){
        // mViewGroup is set only by ButterKnife.bind in onCreateView, so ref does nothing before
        // the view has been created.
        if (mViewGroup != null) {
            mGetProductOrderListPresenter.initData();
            mGetProductOrderListPresenter.getProductOrder(getArguments().getString("status"));
        }
    }

    @Override
    public void getProductOrderListSuccess(List<ProductOrderEntity> productOrderEntities) {
        // The no-data view is hidden first and shown again only for an empty result.
        mNoData.setVisibility(View.GONE);
        // An empty result shows the no-data view; it is still passed to an existing list so that
        // list can update, but it never creates one.
        if (productOrderEntities.size() == 0){
            Logger.debug("ShopOrderFragmnet","没有数据显示提示");
            mNoData.setVisibility(View.VISIBLE);
            if (mShopOrderList != null){
                mShopOrderList.updateData(productOrderEntities);
            }
        }else{
            Logger.debug("ShopOrderFragmnet","有数据");
            if (mShopOrderList == null){
                // The list view is built once per view, on the first non-empty result, and replaces
                // whatever the container held.
                mShopOrderList = new ShopOrderList(getActivity(), productOrderEntities, new onMoreListener());
                mViewGroup.removeAllViews();
                mViewGroup.addView(mShopOrderList.getView());
            }else{
                mShopOrderList.updateData(productOrderEntities);
            }
        }

    }

    @Override
    public void getProductOrderListFailed(String errorInfo) {
        showToastMessage(errorInfo);
    }

    /**
     * 加载更多监听
     */
    private class onMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        public onMoreListener() {
        }

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {

            // Unlike ref, this does not call initData, so the presenter's accumulated state
            // carries over into the request.
            mGetProductOrderListPresenter.getProductOrder(getArguments().getString("status"));
        }
    }



}
