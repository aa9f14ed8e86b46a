/*
 * Lists the user's order reminders page by page and lets each one be cancelled. onCreateView
 * allows pulling only at the bottom and calls refData to load from the first page. Each result
 * advances pageTool, stores the total page count and either builds the adapter or appends to it.
 * Pulling is turned off once pageTool reports no more data. Cancelling a reminder goes through the
 * adapter callback. On success it calls refData, which resets paging and drops the adapter so the
 * next result rebuilds the list from page one.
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
import com.syravel.welifeshop.data.my_common.entity.OrderReminderListEntity;
import com.syravel.welifeshop.domain.common.logic.OrderComplaintManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.ReminderAdapter;
import com.syravel.welifeshop.util.PageTool;

public class ReminderFragment extends BaseFragment {

	private PullToRefreshListView mListView;
	/**
	 * Paging state shared by the load, refresh and cancel paths; refData resets it and each
	 * successful load advances it.
	 */
	private PageTool pageTool = new PageTool();
	private ReminderAdapter mAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_layout_reminder, container, false);
		mListView = (PullToRefreshListView) view.findViewById(R.id.user_layout_reminder_list);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            	// A bottom pull loads the next page and appends it rather than reloading.
            	bandDataByNet();
            }
        });
        refData();
		return view;
	}
	/**
	 * 联网获取数据
	 */
	private void bandDataByNet() {
		final OrderComplaintManager.OrderReminderListLogic orderReminderListLogic = CommonComponent
				.OrderReminderListLogic();
		orderReminderListLogic.setParams(pageTool.getPage() + "",
				pageTool.getLimit() + "");
		orderReminderListLogic.execute(new OrderReminderListLogicResult(
				getActivity()));
	}
	/**
	 * 更新数据，返回页为第一页。取消单个提醒后调用
	 */
	public void refData(){
		pageTool.initPage();
		// Clearing the adapter makes the next onNext1 create a fresh adapter and set it on the
		// list, replacing the old rows instead of appending to them.
		mAdapter = null;
		// This turns pulling back on in case an earlier result set the mode to DISABLED after the
		// last page.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		bandDataByNet();
	}
	private class OrderReminderListLogicResult extends
			ShowLoadingSubscriber<OrderReminderListEntity> {

		public OrderReminderListLogicResult(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			mListView.onRefreshComplete();
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(OrderReminderListEntity t) {
			mListView.onRefreshComplete();
			// The page is advanced before the total is stored and before checkIsHaveMoreData runs,
			// so that check sees the page after the one just received.
			pageTool.nextPage();
			// totalPage arrives as a string; Integer.valueOf throws NumberFormatException if it is
			// null or not numeric.
			pageTool.setTotalPage(Integer.valueOf(t.totalPage));
			if (mAdapter == null) {
				mAdapter = new ReminderAdapter(getActivity(), t);
				mAdapter.setReminderAdapterListener(new ReminderAdapterClick());
				mListView.setAdapter(mAdapter);
				// Once pageTool reports no more data, pulling is disabled; only refData switches
				// it back to PULL_FROM_END.
				if(!checkIsHaveMoreData()){ 
					mListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
			} else {
				mAdapter.addData(t);
				if(!checkIsHaveMoreData()){
					mListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
			}
		}
		private class ReminderAdapterClick implements ReminderAdapter.ReminderAdapterListener{

			@Override
			public void quitReminder(String id) {
				// Each click builds a new cancel logic for the reminder id given by the adapter.
				OrderComplaintManager.CancelOrderReminderLogic mCancelOrderReminderLogic =CommonComponent.CancelOrderReminderLogic();
				mCancelOrderReminderLogic.setParams(id);
				mCancelOrderReminderLogic.execute(new ShowLoadingSubscriber<Boolean>(getActivity()) {

					@Override
					public void onError1(Throwable e) {
						showToastMessage(e.getMessage());
					}

					@Override
					public void onNext1(Boolean t) {
						if(t){
							// After a successful cancel, the whole list is reloaded from the first
							// page rather than having the single row removed.
							refData();
							showToastMessage("取消成功!");
						}else{
							showToastMessage("取消失败!");
						}
					}
				});
			}
			
		}
		/**
		 * This only delegates to pageTool, using the total page count set in onNext1.
		 */
		private boolean checkIsHaveMoreData(){
			return pageTool.isHaveMoreData();
		}
	}
}
