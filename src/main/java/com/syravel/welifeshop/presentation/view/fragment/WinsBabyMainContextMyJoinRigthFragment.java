/*
 * Shows a pull-to-refresh list of info items fetched page by page, and opens a product's detail
 * screen when an item is tapped. bandData sends the page and limit held in pageTool to the shop
 * logic. WinsBabyMyWinsInfoResult ends the refresh, advances pageTool only on a successful
 * response, then creates the adapter for the first page or appends later ones. A pull-down goes
 * through refData, which resets paging and drops the adapter so the list is rebuilt from the next
 * response. A pull-up just loads the next page.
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
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyWinsInfoEntity;
import com.syravel.welifeshop.domain.shop.logic.WinsBabyLogicManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.WinsBabyMainContextMyJoinRigthAdapter;
import com.syravel.welifeshop.util.PageTool;

public class WinsBabyMainContextMyJoinRigthFragment extends BaseFragment {
    private WinsBabyMainContextMyJoinRigthAdapter mAdapter;

    private PullToRefreshListView mListView;
    private PageTool pageTool = new PageTool();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.product_layout_wins_baby_main_context_nav2_rigth, container, false);
        mListView  = (PullToRefreshListView) rootview.findViewById(R.id.product_layout_wins_baby_main_context_nav2_rigth_listview);
        // BOTH lets the user pull from either end; setListener maps a pull-down to refData and a
        // pull-up to bandData.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        bandData();
        setListener();
        return rootview;
    }

    private void bandData(){
        WinsBabyLogicManager.WinsBabyMyWinsInfoLogic mWinsBabyMyWinsInfoLogic  = ShopComponent.winsBabyMyWinsInfoLogic();
        mWinsBabyMyWinsInfoLogic.setParams(pageTool.getPage()+"",pageTool.getLimit()+"");
        mWinsBabyMyWinsInfoLogic.execute(new WinsBabyMyWinsInfoResult(getActivity()));
    }

    private void setListener(){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Until a response has created the adapter there is no item to open, so taps are
                // ignored.
                if (mAdapter == null) {
                    return;
                }
                // Position i is read as entry i-1 of mBabyMyWinsInfoItems, e.g. position 1 opens
                // the first item, using its snatch_id and curr_periods.
                new Navigator().navigateToWinsBabyProductInfoActivity(getActivity(),mAdapter.mWinsBabyMyWinsInfoEntity.mBabyMyWinsInfoItems.get(i-1).snatch_id,mAdapter.mWinsBabyMyWinsInfoEntity.mBabyMyWinsInfoItems.get(i-1).curr_periods);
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

    public void refData(){
        pageTool.initPage();
        // With the adapter gone, the next successful response builds and sets a new one, so rows
        // from earlier pages are not kept.
        mAdapter = null;
        bandData();
    }
    private class WinsBabyMyWinsInfoResult extends ShowLoadingSubscriber<WinsBabyMyWinsInfoEntity>{
        public WinsBabyMyWinsInfoResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // The empty-list view is set in both callbacks, so it is in place whichever way the
            // first load ends.
            mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
            mListView.onRefreshComplete();
            // pageTool is left unchanged on failure, so the next pull-up asks for the same page
            // again.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(WinsBabyMyWinsInfoEntity winsBabyMyWinsInfoEntity) {
            mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
            mListView.onRefreshComplete();
            // Advancing here means the next bandData call already targets the following page,
            // while the current response is still being added to the list.
            pageTool.nextPage();
            if(mAdapter == null){
                mAdapter = new WinsBabyMainContextMyJoinRigthAdapter(getActivity(),winsBabyMyWinsInfoEntity);
                mListView.setAdapter(mAdapter);
            }else{
                mAdapter.addData(winsBabyMyWinsInfoEntity);
            }
        }
    }


}
