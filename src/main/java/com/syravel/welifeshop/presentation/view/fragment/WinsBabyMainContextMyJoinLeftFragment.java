/*
 * Shows a pull-to-refresh list of record items loaded page by page; a tap on a row opens that
 * item's product detail screen. Every successful response also shows a dialog built from its alert
 * fields. bandData requests the page and limit held in pageTool, and WinsBabyMyJoinResult ends the
 * refresh, advances pageTool only on success, and either creates the adapter or appends to it. A
 * pull-down calls refData, which resets paging and discards the adapter so the next response
 * replaces the list. A pull-up loads the next page.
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
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyJoinEntity;
import com.syravel.welifeshop.domain.shop.logic.WinsBabyLogicManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyProductInfoActivity;
import com.syravel.welifeshop.presentation.view.adapter.WinsBabyMainContextMyJoinLeftAdapter;
import com.syravel.welifeshop.presentation.view.dialog.WinningDialogFragment;
import com.syravel.welifeshop.util.PageTool;

public class WinsBabyMainContextMyJoinLeftFragment extends BaseFragment {

    private WinsBabyMainContextMyJoinLeftAdapter mAdapter;

    private PullToRefreshListView mList;
    private PageTool pageTool = new PageTool();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_layout_wins_baby_main_context_nav2_left, container, false);
        mList = (PullToRefreshListView) rootView.findViewById(R.id.product_layout_wins_baby_main_context_nav2_left_listview);
        // BOTH allows pulling from either end; setListener routes a pull-down to refData and a
        // pull-up to bandData.
        mList.setMode(PullToRefreshBase.Mode.BOTH);
        bandData();
        setListener();
        return rootView;
    }


    private void bandData() {
        WinsBabyLogicManager.WinsBabyMyJoinLogic winsBabyMyJoinLogic = ShopComponent.winsBabyMyJoinLogic();
        winsBabyMyJoinLogic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "");
        winsBabyMyJoinLogic.execute(new WinsBabyMyJoinResult(getActivity()));
    }

    private void showWinsingDialog(WinsBabyMyJoinEntity winsBabyMyJoinEntity) {
        WinningDialogFragment winningDialogFragment = new WinningDialogFragment();
        // The dialog's title and period come from alert_name and alert_curr_periods of the
        // response. The activity class name is used only as the tag for showing the dialog.
        winningDialogFragment.setData(winsBabyMyJoinEntity.alert_name,winsBabyMyJoinEntity.alert_curr_periods);
        winningDialogFragment.show(getActivity().getSupportFragmentManager(),WinsBabyProductInfoActivity.class.getName());
    }

    private void setListener() {
        mList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap before the first successful load has no data behind it, so it is ignored.
                if (mAdapter == null) {
                    return;
                }
                // Position i is read as entry i-1 of the adapter's record items, so the row at
                // position 1 opens the first record, using that record's snatch_id and
                // curr_periods.
                new Navigator().navigateToWinsBabyProductInfoActivity(getActivity(),mAdapter.mWinsBabyMyJoinEntity.mWinsBabyMyJoinRecordItems.get(i-1).snatch_id,mAdapter.mWinsBabyMyJoinEntity.mWinsBabyMyJoinRecordItems.get(i-1).curr_periods);
            }
        });

        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
        // Dropping the adapter makes the next onNext1 create a new one and set it on the list, so
        // the reloaded first page replaces the old rows instead of being appended to them.
        mAdapter = null;
        bandData();
    }

    private class WinsBabyMyJoinResult extends ShowLoadingSubscriber<WinsBabyMyJoinEntity> {

        public WinsBabyMyJoinResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            mList.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
            // The refresh is ended on failure as well, so the pull indicator does not hang.
            // pageTool stays where it is, so the next pull-up retries the same page.
            mList.onRefreshComplete();
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(WinsBabyMyJoinEntity winsBabyMyJoinEntity) {
            mList.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
            // The dialog appears on every successful response, pull-up pages included, and before
            // the list is updated.
            showWinsingDialog(winsBabyMyJoinEntity);
            mList.onRefreshComplete();
            pageTool.nextPage();

            // A null adapter marks the first response since creation or since refData. Later pages
            // go through addData.
            if(mAdapter == null){
                mAdapter = new WinsBabyMainContextMyJoinLeftAdapter(getActivity(),winsBabyMyJoinEntity);
                mList.setAdapter(mAdapter);
            }else{
                mAdapter.addData(winsBabyMyJoinEntity);
            }
        }
    }


}
