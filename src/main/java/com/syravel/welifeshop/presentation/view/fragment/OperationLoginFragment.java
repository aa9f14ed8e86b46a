/*
 * Shows login log records for a date range in a pull-to-refresh list, fetched through
 * GetLogPresenter. The range is kept in mStartDay and mEndDay, which start empty. The first
 * request in onCreateView and every pull at the list's end use it. setDataByDate replaces the
 * range, drops the adapter and has the presenter run initData before requesting again, so the next
 * success builds a new adapter. Results come back through the IGetLogView callbacks.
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
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.UserLogEntity;
import com.syravel.welifeshop.presentation.presenter.GetLogPresenter;
import com.syravel.welifeshop.presentation.view.IGetLogView;
import com.syravel.welifeshop.presentation.view.adapter.OperationLoginAdapter;

public class OperationLoginFragment extends BaseFragment
        implements IGetLogView {
    private PullToRefreshListView mListView;
    private OperationLoginAdapter mAdapter;

    private String mStartDay = "";
    private String mEndDay = "";

    private GetLogPresenter mGetLogPresenter = new
            GetLogPresenter(UserComponent.GetUserLogLogic());

    public void setDataByDate(String start_day, String end_day) {
        if (mGetLogPresenter != null) {
            // The dates are stored so that later pull-to-refresh requests keep querying the same
            // range.
            mStartDay = start_day;
            mEndDay = end_day;
            // Clearing the adapter makes the next getLogSuccess create a new adapter from the new
            // entity instead of notifying the old one.
            mAdapter = null;
            mGetLogPresenter.initData();
            mGetLogPresenter.getLoginLog(start_day,end_day);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_layout_operation_login,
                container, false);
        mListView = (PullToRefreshListView) view.findViewById
                (R.id.user_layout_operation_login_list);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // The view is registered first so the presenter has somewhere to deliver the result of the
        // request that follows. If no date has been set yet, both bounds are empty strings.
        mGetLogPresenter.setView(this, getActivity());
        mGetLogPresenter.getLoginLog(mStartDay, mEndDay);

        setListener();
        return view;
    }

    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The fields are read when the pull happens, so a range set later through
                // setDataByDate is used.
                mGetLogPresenter.getLoginLog(mStartDay, mEndDay);
            }
        });
    }

    @Override
    public void getLogSuccess(UserLogEntity t) {
        mListView.onRefreshComplete();
        // Only the first success after a reset creates an adapter. Later ones just notify the
        // existing adapter.
        if (mAdapter == null) {
            mAdapter = new OperationLoginAdapter(getActivity(), t);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getLogFailed(String errorInfo) {
        // The refresh indicator is stopped on failure too, and a fixed message is shown instead of
        // errorInfo.
        mListView.onRefreshComplete();
        showToastMessage("获取记录失败");
    }
}
