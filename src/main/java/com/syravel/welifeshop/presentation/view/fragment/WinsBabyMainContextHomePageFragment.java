/*
 * Shows a pull-to-refresh grid of products loaded page by page, and opens a product's detail
 * screen when the adapter reports a buy tap. onCreateView sets up the grid and starts the first
 * load through bandData, which asks the shop logic for the page and limit currently held in
 * pageTool. GetProductListResult ends the pull animation, advances pageTool only on success, and
 * either builds the adapter or appends to it. A pull-down goes through refData, which resets
 * paging and drops the adapter so the next response replaces the grid instead of extending it. A
 * pull-up simply loads the next page.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductListEntity;
import com.syravel.welifeshop.domain.shop.logic.WinsBabyLogicManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.WinsBabyMainContextHomePageListAdapter;
import com.syravel.welifeshop.util.PageTool;

public class WinsBabyMainContextHomePageFragment extends BaseFragment {

    private WinsBabyMainContextHomePageListAdapter mAdapter;

    private PullToRefreshGridView mGridView;

    private PageTool pageTool = new PageTool();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_layout_wins_baby_main_context_nav1, container, false);
        mGridView = (PullToRefreshGridView) rootView.findViewById(R.id.product_layout_wins_baby_main_context_nav1_list);
        // BOTH enables pulling from either end; GirdViewMoreListener treats a pull-down as a full
        // reload and a pull-up as a request for the next page.
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);
        mGridView.setOnRefreshListener(new GirdViewMoreListener());

        bandData();
        return rootView;
    }

    private void bandData() {
        WinsBabyLogicManager.WinsBabyProductListLogic winsBabyProductListLogic = ShopComponent
                .WinsBabyProductListLogic();
        // Page and limit are sent as strings, and the page is whatever pageTool holds right now,
        // because it only moves forward once a response arrives in onNext1.
        winsBabyProductListLogic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "");
        winsBabyProductListLogic.execute(new GetProductListResult(getActivity()));
    }

    public void refData(){
        pageTool.initPage();
        // Clearing the adapter makes the next onNext1 create and set a fresh one, which discards
        // earlier rows; e.g. after three pages have loaded, a pull-down leaves only the newly
        // loaded first page on screen.
        mAdapter = null;
        bandData();
    }
    private class GetProductListResult extends ShowLoadingSubscriber<WinsBabyProductListEntity> {

        public GetProductListResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            mGridView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
            // Both callbacks must end the refresh, or the pull indicator stays active. pageTool is
            // not advanced on failure, so the next pull-up asks for the same page again.
            mGridView.onRefreshComplete();
            showToastMessage(e.getMessage());

        }

        @Override
        public void onNext1(WinsBabyProductListEntity winsBabyProductListEntity) {
            mGridView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
            mGridView.onRefreshComplete();
            pageTool.nextPage();

            // A null adapter means this is the first response since the view was created or since
            // refData, so the grid gets a new adapter wired to the buy listener. Any other
            // response is appended to the existing adapter.
            if(mAdapter == null){
                mAdapter = new WinsBabyMainContextHomePageListAdapter(getActivity(),winsBabyProductListEntity);
                mAdapter.setAdapterListener(new GridViewItemClickBuyListener());
                mGridView.setAdapter(mAdapter);
            }else{
                mAdapter.addData(winsBabyProductListEntity);
            }

        }
    }

    private class GirdViewMoreListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            refData();
        }
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
            bandData();
        }
    }

    private class GridViewItemClickBuyListener implements WinsBabyMainContextHomePageListAdapter.WinsBabyMainContextHomePageListAdapterListener {
        @Override
        public void clickBuy(String product_id,String curr_periods) {
            // Passes on the product id and period that the adapter supplies for the tapped item.
            new Navigator().navigateToWinsBabyProductInfoActivity(getActivity(), product_id,curr_periods);
        }
    }

}
