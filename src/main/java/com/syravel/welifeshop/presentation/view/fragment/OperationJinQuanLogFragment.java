/*
 * Shows log records in a pull-to-refresh list, fetched through GetLogPresenter's getJingQuanLog
 * call. onCreateView connects the presenter to this fragment and issues the first request, and
 * each pull at the list's end issues the same request again. Results come back through the
 * IGetLogView callbacks. These end the refresh animation and either create the adapter from the
 * first entity or notify the existing one.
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

public class OperationJinQuanLogFragment extends BaseFragment
        implements IGetLogView {
    private PullToRefreshListView mListView;
    private OperationLoginAdapter mAdapter;

    private String mStartDay = "";
    private String mEndDay = "";

    private GetLogPresenter mGetLogPresenter = new
            GetLogPresenter(UserComponent.GetUserLogLogic());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_layout_operation_login,
                container, false);
        mListView = (PullToRefreshListView) view.findViewById
                (R.id.user_layout_operation_login_list);
        // Only a pull past the bottom of the list triggers onRefresh.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // The presenter must know its view before the request is issued, because results come back
        // through getLogSuccess or getLogFailed.
        mGetLogPresenter.setView(this, getActivity());
        mGetLogPresenter.getJingQuanLog();

        setListener();
        return view;
    }

    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                mGetLogPresenter.getJingQuanLog();
            }
        });
    }

    @Override
    public void getLogSuccess(UserLogEntity t) {
        mListView.onRefreshComplete();
        // The adapter is built once, from the first entity received. Later successes only call
        // notifyDataSetChanged on it and do not pass it the new entity.
        if (mAdapter == null) {
            mAdapter = new OperationLoginAdapter(getActivity(), t);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getLogFailed(String errorInfo) {
        // The refresh is ended on failure as well, so the list does not stay in its refreshing
        // state.
        mListView.onRefreshComplete();
        showToastMessage("获取记录失败");
    }
}
