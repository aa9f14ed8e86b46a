/*
 * Lists the users who joined one product period, twelve per page, in a list that loads more only
 * when pulled from the bottom. setData must supply the product id and period before onCreateView,
 * since the first request is sent there. Each successful result advances the page, records the
 * server's total page count, then creates the adapter or appends to it. Once PageTool reports no
 * further data, pulling is switched off.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.domain.shop.logic.WinsBabyLogicManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.WinsBabyProductJoinUserListAdapter;
import com.syravel.welifeshop.util.PageTool;

public class WinsBabyProductJoinUserListFragment extends BaseFragment {
    private String mProductId, mPeriods;
    private PageTool pageTool = new PageTool();
    private PullToRefreshListView               mListView;
    private WinsBabyProductJoinUserListAdapter  mAdapter;

    public void setData(String mId, String mPeriods) {
        this.mProductId = mId;
        this.mPeriods = mPeriods;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.product_layout_wins_baby_product_join_user_list, container, false);
        mListView = (PullToRefreshListView) mView.findViewById(R.id.product_layout_wins_baby_product_join_user_list);
        // PULL_FROM_END makes the single OnRefreshListener a load-more trigger; this list has no
        // pull-down reset.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        bandProductJoinUserList();
        setListener();

        return mView;
    }

    private void bandProductJoinUserList() {
        // The limit is set on every request, so the page size stays 12 whatever PageTool's default
        // is.
        pageTool.setLimit(12);
        WinsBabyLogicManager.WinsBabyProductInfoLogic mWinsBabyProductInfoLogic = ShopComponent.winsBabyProductInfoLogic();
        // Page and limit are sent as strings, alongside the product id and period stored by
        // setData.
        mWinsBabyProductInfoLogic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "", mProductId, mPeriods);
        mWinsBabyProductInfoLogic.execute(new WinsBabyProductInfoResult(getActivity()));
    }

    private boolean checkIsHaveMoreData() {
        return pageTool.isHaveMoreData();
    }

    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                bandProductJoinUserList();
            }
        });
    }

    private class WinsBabyProductInfoResult extends ShowLoadingSubscriber<WinsBabyProductInfoEntity> {

        public WinsBabyProductInfoResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            String err = e.getMessage();
            // On failure the empty view and onRefreshComplete still run, so the indicator stops.
            // The page is not advanced, so the next pull retries the same page.
            mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
            mListView.onRefreshComplete();
            showToastMessage(err);
        }

        @Override
        public void onNext1(WinsBabyProductInfoEntity t) {
            mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
            mListView.onRefreshComplete();
            pageTool.nextPage();
            // Integer.valueOf throws NumberFormatException if totalPage is not a decimal integer
            // string.
            pageTool.setTotalPage(Integer.valueOf(t.totalPage));

            // A null adapter means this is the first page, so the adapter is built from the first
            // batch of items; later pages are appended.
            if (mAdapter == null) {
                mAdapter = new WinsBabyProductJoinUserListAdapter(getActivity(), t.mBabyProductInfoUserListItems);
                mListView.setAdapter(mAdapter);

                // Runs after nextPage and setTotalPage have updated PageTool. When it reports no
                // more data, Mode.DISABLED stops any further pull-up loads.
                if (!checkIsHaveMoreData()) {
                    mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            } else  {
                mAdapter.addData(t.mBabyProductInfoUserListItems);

                if (!checkIsHaveMoreData()) {
                    mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        }
    }
}
