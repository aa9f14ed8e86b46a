/*
 * Shows other log records for a date range in a pull-to-refresh list, fetched with
 * GetLogPresenter's getOtherLog. The first request runs in onCreateView with whatever range is
 * stored, empty strings by default, and each pull at the list's end repeats it. setDataByDate
 * stores a new range, calls initData on the presenter, drops the adapter and requests again.
 * Results come back through the IGetLogView callbacks, which stop the refresh animation and build
 * or notify an OperationOtherAdapter.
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
import com.syravel.welifeshop.presentation.view.adapter.OperationOtherAdapter;

public class OperationOtherFragment extends BaseFragment
        implements IGetLogView {
    private PullToRefreshListView mListView;
    private OperationOtherAdapter mAdapter;

    private String mStartDay = "";
    private String mEndDay = "";

    private GetLogPresenter mGetLogPresenter = new GetLogPresenter(UserComponent.GetUserLogLogic());

    public void setDataByDate(String start_day, String end_day) {
        if (mGetLogPresenter != null) {
            mStartDay = start_day;
            mEndDay = end_day;
            mGetLogPresenter.initData();
            // With the adapter cleared, the next success creates an OperationOtherAdapter from the
            // new entity instead of notifying the one that holds the previous range's data.
            mAdapter = null;
            mGetLogPresenter.getOtherLog(start_day, end_day);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_layout_operation_other,
                container, false);
        mListView = (PullToRefreshListView) view.findViewById
                (R.id.user_layout_operation_login_list);
        // The list refreshes only when pulled past its bottom, and each refresh repeats the query
        // for the stored range.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // The view is attached before the first request so its result can reach getLogSuccess or
        // getLogFailed.
        mGetLogPresenter.setView(this, getActivity());
        mGetLogPresenter.getOtherLog(mStartDay, mEndDay);

        setListener();
        return view;
    }

    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                mGetLogPresenter.getOtherLog(mStartDay, mEndDay);
            }
        });
    }

    @Override
    public void getLogSuccess(UserLogEntity t) {
        mListView.onRefreshComplete();
        // After the first success, later ones only call notifyDataSetChanged on the existing
        // adapter; the new entity is not passed to it.
        if (mAdapter == null) {
            mAdapter = new OperationOtherAdapter(getActivity(), t);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getLogFailed(String errorInfo) {
        mListView.onRefreshComplete();
        // The presenter's error text is shown as given, not a fixed message.
        showToastMessage(errorInfo);
    }
}
