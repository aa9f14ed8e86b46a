/*
 * Shows the user's received red packet records a page at a time in a pull-to-refresh list, with
 * totals of packets and score above it. The first page is requested when the view is created, and
 * each pull from the end requests the next page through the same bandDataByNet path. A successful
 * result advances pageTool, writes the totals, and either creates the adapter or appends to it. An
 * error only ends the refresh and shows a toast. Tapping a record opens its red packet details.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.RedPackageRecordGetEntity;
import com.syravel.welifeshop.domain.user.logic.RedPackageLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.RedPackageRecordLeftAdapter;
import com.syravel.welifeshop.util.PageTool;

public class RedPackageRecordLeftFragment extends BaseFragment {
    private PullToRefreshListView mListView;
    private RedPackageRecordLeftAdapter mAdapter;
    private TextView mGetRedPackage;
    private TextView mGetScore;
    /**
     * Tracks which page to ask for next; it advances only after a successful load, so after a
     * failed request the next pull asks for the same page again.
     */
    private PageTool pageTool = new PageTool();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usermanager_fragment_red_package_record_left, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.usermanager_fragment_red_package_record_left_listview);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The empty view is inflated without a parent and is shown by the list while the adapter
        // has no items.
        mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
        mGetRedPackage = (TextView) view.findViewById(R.id.usermanager_fragment_red_package_record_left_get_package);
        mGetScore = (TextView) view.findViewById(R.id.usermanager_fragment_red_package_record_left_get_score);
        bandDataByNet();
        setListener();
        return view;
    }

    private void bandDataByNet() {
        RedPackageLogic.RedPackageRecordGetLogic recordGetLogic = UserComponent.redPackageRecordGetLogic();
        // Page and limit are sent as strings, built by appending an empty string to each number.
        recordGetLogic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "");
        recordGetLogic.execute(new RedPackageRecordGetResult(getActivity()));
    }

    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                bandDataByNet();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one turns the list's click position into the adapter index, because
                // the pull-to-refresh list puts a header row before the data; position 1 is the
                // first record.
                new Navigator().navigateToRedPackageInfoActivity(getActivity(), mAdapter.getItemByPosition(position - 1).id);
            }
        });
    }

    private class RedPackageRecordGetResult extends ShowLoadingSubscriber<RedPackageRecordGetEntity> {

        public RedPackageRecordGetResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            mListView.onRefreshComplete();
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(RedPackageRecordGetEntity t) {
            mListView.onRefreshComplete();
            pageTool.nextPage();
            bandGetData(t);
            bandAdapter(t);
        }

        public void bandGetData(RedPackageRecordGetEntity t) {
            // The totals are replaced with each page's values rather than added up across pages.
            mGetRedPackage.setText(t.getCountNum);
            mGetScore.setText(t.getCountScore);
        }

        private void bandAdapter(RedPackageRecordGetEntity t) {
            // The first page creates the adapter from the whole result; later pages are added to
            // it, so rows build up across pulls.
            if (mAdapter == null) {
                mAdapter = new RedPackageRecordLeftAdapter(getActivity(), t);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.addData(t);
            }
        }
    }
}
