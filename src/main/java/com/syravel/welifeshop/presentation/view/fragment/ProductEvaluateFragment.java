/*
 * Shows a product's comments in a pull-to-refresh list, loading them through a presenter that
 * answers with getProductCommentSuccess or getProductCommentFailed. The goods id and level are
 * read from the fragment arguments for the first load and again on each pull from the bottom of
 * the list. The first result creates and attaches the adapter. An empty result shows the no-data
 * hint, and any other result hides it.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.GoodsCommentEntity;
import com.syravel.welifeshop.presentation.presenter.GetProductCommentListPresenter;
import com.syravel.welifeshop.presentation.view.IGetProductCommentListView;
import com.syravel.welifeshop.presentation.view.adapter.ProductEvaluateAdapter;

import java.util.List;

public class ProductEvaluateFragment extends BaseFragment implements IGetProductCommentListView {
    /**
     * Built with the goods-comment logic when the fragment object is created, so it exists before
     * onCreateView registers this fragment as its view.
     */
    private GetProductCommentListPresenter mCommentListPresenter
            = new GetProductCommentListPresenter(ShopComponent.getGoodsCommentLogic());
    private PullToRefreshListView mListView;
    private ProductEvaluateAdapter mAdapter;
    private View mHint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =LayoutInflater.from(getActivity()).inflate(R.layout.shop_product_evaluate_list,null);
        mHint = view.findViewById(R.id.shop_product_evaluate_no_data);
        mListView = (PullToRefreshListView) view.findViewById(R.id.shop_product_evaluate_list);
        mAdapter = null;
        // Only pulling up from the end of the list triggers onRefresh; pulling down from the top
        // does nothing.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // setView comes before getData, so the presenter has this fragment and its activity before
        // the first request is made.
        mCommentListPresenter.setView(this,getActivity());
        mCommentListPresenter.getData(getArguments().getString("goodsId"),getArguments().getString("level"));
        setListener();
        return view;
    }

    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                mCommentListPresenter.getData(getArguments().getString("goodsId"),getArguments().getString("level"));
            }
        });
    }

    @Override
    public void getProductCommentSuccess(List<GoodsCommentEntity> t) {
        // The refresh is ended on both success and failure, so the list leaves its refreshing
        // state after either outcome.
        mListView.onRefreshComplete();
        if(t.size() == 0){
            mHint.setVisibility(View.VISIBLE);
        }else{
            mHint.setVisibility(View.GONE);
        }
        // mAdapter is reset to null in onCreateView, so the first result after each view creation
        // builds a new adapter; later results only notify the existing one.
        if(mAdapter == null){
            mAdapter = new ProductEvaluateAdapter(getActivity(),t);
            mListView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getProductCommentFailed(String errorInfo) {
        mListView.onRefreshComplete();
        showToastMessage(errorInfo);
    }
}
