/*
 * Loads paged data into a pull-to-refresh grid. onCreateView builds or adopts the grid and then
 * calls bandData, and each pull from the end of the grid calls bandData again. Subclasses report
 * the result through onBasePullGirdViewSuccess or onBasePullGirdViewFailed. The first success
 * builds the adapter, and later successes append through moreAddData and the adapter's addData.
 * Pulling is disabled once pageTool reports no more data, and refData resets paging and the
 * adapter before loading again.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.adapter.BaseMyAdapter;
import com.syravel.welifeshop.util.PageTool;

public abstract class BasePullGirdViewFragment extends BaseFragment {
	/**
	 * Assigned in getPullView, which onCreateView calls before bandData; the setters and callbacks
	 * below throw NullPointerException if they run earlier.
	 */
	private PullToRefreshGridView mGirdView;

	/**
	 * Null until the first successful load. refData sets it back to null so the next success
	 * builds a new adapter instead of appending.
	 */
	private BaseMyAdapter mAdapter;
	protected PageTool pageTool = new PageTool();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The grid must exist before bandData runs, because the success and failure callbacks use
		// mGirdView.
		View pullView = getPullView(inflater, container);
		bandData();
		return pullView;
	}

	public View getPullView(LayoutInflater inflater, ViewGroup container) {
		View pullView = null;
		// ---------------------默认情况，默认生成一个全屏的下拉控件
		if (getPullView() == null || getGirdView() == null) {
			pullView = inflater.inflate(R.layout.common_base_pull_gird_view,
					container, false);
			mGirdView = (PullToRefreshGridView) pullView
					.findViewById(R.id.common_base_pull_gird_view_list);
			// Only pulling from the end is enabled, so a pull means loading the next page.
			mGirdView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			mGirdView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

				@Override
				public void onRefresh(PullToRefreshBase<GridView> refreshView) {
					bandData();
				}
			});
			// Runs only for the default layout; a grid supplied by a subclass gets no refresh
			// listener or attributes here.
			setGirdViewAttribute();
		}
		// --------------------使用者指定了下拉控件，使用指定的下拉控件
		else {
			pullView = getPullView();
			mGirdView = getGirdView();
		}
		return pullView;
	}

	public void setGirdViewDefaultAttribute() {
		setGirdViewNumColumns(2);
		setGirdViewHorizontalSpacing((int) (getActivity().getResources()
				.getDimension(R.dimen.dimen_5_dip)));
		setGirdViewVerticalSpacing((int) (getActivity().getResources()
				.getDimension(R.dimen.dimen_5_dip)));
	}

	public View getPullView() {
		return null;
	}

	public PullToRefreshGridView getGirdView() {
		return null;
	}

	public void setGirdViewNumColumns(int num) {
		mGirdView.getRefreshableView().setNumColumns(num);
	}

	public void setGirdViewHorizontalSpacing(int num) {
		mGirdView.getRefreshableView().setHorizontalSpacing(num);
	}

	public void setGirdViewVerticalSpacing(int num) {
		mGirdView.getRefreshableView().setVerticalSpacing(num);
	}

	public abstract void setGirdViewAttribute();

	public abstract void bandData();

	/**
	 * Must return a string that Integer.valueOf can parse, or onBasePullGirdViewSuccess throws
	 * NumberFormatException.
	 */
	public abstract String getTotalPage();

	public abstract BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener();

	public abstract void initAdapterData();

	public abstract void moreAddData();

	@SuppressLint("InflateParams")
	public void onBasePullGirdViewSuccess() {
		mGirdView.setEmptyView(LayoutInflater.from(getActivity()).inflate(
				R.layout.common_layout_empty_list, null));
		mGirdView.onRefreshComplete();
		// The page is advanced before the total is stored, so the more-data check below counts the
		// page that was just loaded.
		pageTool.nextPage();
		pageTool.setTotalPage(Integer.valueOf(getTotalPage()));
		// ----------适配器为空时
		if (mAdapter == null) {
			// initAdapterData runs before the adapter is created and its listener attached.
			initAdapterData();
			mAdapter = new BaseMyAdapter(getActivity());
			mAdapter.setBaseMyAdapterListener(getBaseMyAdapterListener());
			mGirdView.setAdapter(mAdapter);
			// -----------------如果没有更多数据则下拉不可用。
			if (!checkIsHaveMoreData()) {
				mGirdView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}
		// -----------适配器不为空时
		else {
			// moreAddData runs first, then the adapter's addData.
			moreAddData();
			mAdapter.addData();
			// -----------------如果没有更多数据则下拉不可用。
			if (!checkIsHaveMoreData()) {
				mGirdView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}
	}

	private boolean checkIsHaveMoreData() {
		return pageTool.isHaveMoreData();
	}

	/**
	 * pageTool is not advanced on failure, so the next pull asks for the same page again.
	 */
	public void onBasePullGirdViewFailed(Throwable e) {
		mGirdView.onRefreshComplete();
		showToastMessage(e.getMessage());
	}

	public void refData() {
		// Clears the adapter so the next success rebuilds it. Pull mode is restored because it may
		// have been disabled on the last page.
		pageTool.initPage();
		mAdapter = null;
		mGirdView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		bandData();
	}
}
