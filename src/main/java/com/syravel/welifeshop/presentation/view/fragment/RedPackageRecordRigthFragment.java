/*
 * Shows the user's sent red-package records as a growing list under two summary lines, fetching
 * one page at a time over the network. onCreateView binds the views, fires the first request and
 * installs the listeners. Pulling at the bottom of the list sends another request with pageTool's
 * current page and limit. Each successful result advances pageTool, rewrites both summary texts
 * and either creates the adapter or appends to it. A failure only ends the refresh spinner and
 * toasts the error. Tapping a row opens the detail screen for that record's id.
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
import com.syravel.welifeshop.data.user.entity.RedPackageRecordSendEntity;
import com.syravel.welifeshop.domain.user.logic.RedPackageLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.RedPackageRecordRigthFragmentAdapter;
import com.syravel.welifeshop.util.PageTool;

public class RedPackageRecordRigthFragment extends BaseFragment {
	private TextView mGetGitScore, mSendPackageAndScore;
	/**
	 * The two %s slots are filled in bandGetData with sendCountNum first and sendCountScore
	 * second.
	 */
	private static String mSendPackageAndScoreText = "发出红包%s个，发出%s可用折扣券";// 发出红包4个，发出20可用折扣券
	private RedPackageRecordRigthFragmentAdapter mAdapter;
	/**
	 * Paging state shared by every request; it advances only in onNext1, so a failed request
	 * leaves the page unchanged and the next pull asks for the same page again.
	 */
	private PageTool pageTool = new PageTool();
	private PullToRefreshListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.usermanager_fragment_red_package_record_rigth,
				container, false);
		mGetGitScore = (TextView) view
				.findViewById(R.id.usermanager_fragment_red_package_record_rigth_get_git_score);
		mSendPackageAndScore = (TextView) view
				.findViewById(R.id.usermanager_fragment_red_package_record_rigth_send_package_and_score);
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.usermanager_fragment_red_package_record_rigth_listview);
		// Pulling is allowed only at the bottom, and each pull loads the next page rather than
		// reloading the first.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
		bandDataByNet();
		setListener();
		return view;
	}

	private void bandDataByNet() {
		RedPackageLogic.RedPackageRecordSendLogic RedPackageRecordSendLogic = UserComponent
				.redPackageRecordSendLogic();
		RedPackageRecordSendLogic.setParams(pageTool.getPage() + "",
				pageTool.getLimit() + "");
		RedPackageRecordSendLogic.execute(new RedPackageRecordSendResult(
				getActivity()));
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is one higher than the adapter index, so tapping the first
				// record (position 1) looks up adapter item 0.
				new Navigator().navigateToRedPackageInfoActivity(getActivity(),mAdapter.getItemByPosition(position-1).id);
			}
		});
	}

	private class RedPackageRecordSendResult extends
			ShowLoadingSubscriber<RedPackageRecordSendEntity> {

		public RedPackageRecordSendResult(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			mListView.onRefreshComplete();
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(RedPackageRecordSendEntity t) {
			mListView.onRefreshComplete();
			// The page is advanced before binding, so the next pull requests the page after the
			// one just received.
			pageTool.nextPage();
			bandGetData(t);
			bandAdapter(t);
		}

		public void bandGetData(RedPackageRecordSendEntity t) {
			// Both summary texts are overwritten by every page, so they show the totals from the
			// latest response.
			mGetGitScore.setText(t.getGiftScore);
			mSendPackageAndScore.setText(String.format(mSendPackageAndScoreText,
					t.sendCountNum,t.sendCountScore ));
		}

		private void bandAdapter(RedPackageRecordSendEntity t) {
			// The adapter is built from the first result and later pages are appended to it;
			// nothing in this class clears mAdapter, so the list only grows.
			if (mAdapter == null) {
				mAdapter = new RedPackageRecordRigthFragmentAdapter(
						getActivity(), t);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.addData(t);
			}
		}
	}

}
