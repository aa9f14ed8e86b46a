/*
 * Shows a paged record list in a pull-to-refresh list that can be pulled from either end. Each
 * load asks the shop record logic for the page and limit held in a shared PageTool. On success,
 * the result subscriber advances the page and then either creates the adapter or appends to it.
 * Pulling down resets paging and drops the adapter so the list is rebuilt, while pulling up
 * requests the next page.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.WinsBabyRecordEntity;
import com.syravel.welifeshop.domain.shop.logic.WinsBabyLogicManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.WinsBabyMainContextRecordAdapter;
import com.syravel.welifeshop.util.PageTool;

public class WinsBabyMainContextRecordFragment extends BaseFragment {
    private PageTool                            pageTool = new PageTool();
    private PullToRefreshListView               mListView;
    private WinsBabyMainContextRecordAdapter    mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.product_layout_wins_baby_main_context_nav3, container, false);
        mListView = (PullToRefreshListView) mView.findViewById(R.id.product_layout_wins_baby_main_context_nav3_listview);
        // Mode BOTH enables both pull-down and pull-up, matching the two callbacks registered in
        // setListener.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        bandData();
        setListener();

        return mView;
    }

    private void bandData() {
        WinsBabyLogicManager.WinsBabyRecordLogic mWinsBabyRecordLogic = ShopComponent.winsBabyRecordLogic();
        // Page and limit are sent as strings. The page only advances in onNext1, so after a failed
        // request the next pull asks for the same page again.
        mWinsBabyRecordLogic.setParams(pageTool.getPage()+"", pageTool.getLimit()+"");
        mWinsBabyRecordLogic.execute(new WinsBabyRecordResult(getActivity()));
    }

    private void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                bandData();
            }
        });
    }

    private class WinsBabyRecordResult extends ShowLoadingSubscriber<WinsBabyRecordEntity> {

        public WinsBabyRecordResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            String err = e.getMessage();
            // The empty view is set on the error path too, so a failed load shows the shared
            // empty-list layout. onRefreshComplete stops the pull indicator either way.
            mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
            mListView.onRefreshComplete();
            showToastMessage(err);
        }

        @Override
        public void onNext1(WinsBabyRecordEntity t) {
            mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
            mListView.onRefreshComplete();
            // Advancing before the adapter is touched means the next pull-up asks for the page
            // after this one.
            pageTool.nextPage();

            // A null adapter marks the first page, either at start or after refData, so a new
            // adapter replaces the list content; otherwise this page's data is appended.
            if (mAdapter == null) {
                mAdapter = new WinsBabyMainContextRecordAdapter(getActivity(), t);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.addData(t);
            }
        }
    }

    /**
     * Resets paging and clears the adapter before loading, so the first result after a pull-down
     * builds a fresh adapter instead of appending to the old rows.
     */
    public void refData() {
        pageTool.initPage();
        mAdapter = null;
        bandData();
    }
}
