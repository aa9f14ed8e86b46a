/*
 * Shows a paged complaint list requested with setParamsBeComplaint, loading the next page through
 * GetOrderComplaintListLogic when the list is pulled up from the bottom. The inner ComplaintList
 * keeps the list view, adapter and PageTool. Because it lives in a field, its adapter and page
 * state survive a recreated view, and initView reuses them instead of loading again. Each
 * successful page advances the page counter and updates the total page count. It then either
 * creates the adapter or appends to it, and disables pulling once PageTool reports no more data.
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
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.OrderComplaintListEntity;
import com.syravel.welifeshop.domain.common.logic.OrderComplaintManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.ComplaintBeListAdapter;
import com.syravel.welifeshop.util.PageTool;

public class ComplaintBeListFragment extends BaseFragment {

    /**
     * Created with the fragment, not the view, so its state outlives the view and is found again
     * by the next onCreateView.
     */
    private ComplaintList mComplaintList = new ComplaintList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usermanager_fragment_be_complaint_list, container, false);

        mComplaintList.initView(view);

        return view;
    }


    private class ComplaintList {

        private PullToRefreshListView mListView;
        private ComplaintBeListAdapter mAdapter;
        private OrderComplaintManager.GetOrderComplaintListLogic complaintListLogic = CommonComponent.GetOrderComplaintListLogic();
        private PageTool pageTool = new PageTool();

        public void initView(View view) {

            mListView = (PullToRefreshListView) view.findViewById(R.id.usermanager_fragment_complaint_listview);
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

            mListView.setOnRefreshListener(new OnRefreshProductListener());

            // A first view starts the load. A recreated view gets the kept adapter back, and if
            // the last page was already loaded it has pulling turned off again, since the new list
            // view was just set to PULL_FROM_END.
            if (mAdapter == null) {
                bandData();
            } else {
                mListView.setAdapter(mAdapter);
                if (!pageTool.isHaveMoreData()) {
                    mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        }

        private void bandData() {
            // Page and limit come from pageTool and are sent as strings, so each pull requests the
            // page after the last one that loaded.
            complaintListLogic.setParamsBeComplaint(pageTool.getPage() + "", pageTool.getLimit() + "");
            complaintListLogic.execute(new GetComplaintListListener(getActivity()));
        }


        private class OnRefreshProductListener implements PullToRefreshBase.OnRefreshListener<ListView> {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                bandData();
            }
        }


        private class GetComplaintListListener extends ShowLoadingSubscriber<OrderComplaintListEntity> {

            public GetComplaintListListener(Context param) {
                super(param);
            }


            @Override
            public void onError1(Throwable e) {
                mListView.onRefreshComplete();
                showToastMessage(e.getMessage());
            }

            @Override
            public void onNext1(OrderComplaintListEntity t) {
                mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
                mListView.onRefreshComplete();
                pageTool.nextPage();
                // Integer.valueOf throws NumberFormatException if totalPage is not a decimal
                // number.
                pageTool.setTotalPage(Integer.valueOf(t.totalPage));
                // The first page creates the adapter; later pages are appended to it through
                // addData.
                if (mAdapter == null) {
                    mAdapter = new ComplaintBeListAdapter(getActivity(), t);
                    mListView.setAdapter(mAdapter);
                    if (!checkIsHaveMoreData()) {
                        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                } else {

                    mAdapter.addData(t);
                    if (!checkIsHaveMoreData()) {
                        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }

            }

            private boolean checkIsHaveMoreData() {
                return pageTool.isHaveMoreData();
            }
        }
    }

}
