/*
 * Shows a paged list of guaranteed trades whose title depends on the "type" extra. Each load asks
 * the order-list logic for the page held by pageTool, and the subscriber either builds the adapter
 * on the first page or appends later pages to it. Pulling from the bottom of the list loads the
 * next page until pageTool reports that no pages remain, and then pulling is turned off. When the
 * screen restarts and the shared refresh flag is set, paging and the adapter are reset and loading
 * starts again from the first page.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BaterListOrderEntity;
import com.syravel.welifeshop.domain.common.logic.BarterTransferLogicMgr;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.TradeListAdapter;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.PageTool;

public class SmallChangeYunBaoMaTradeLogListActivity extends BaseTitleActivity {
	private PullToRefreshListView mListView;
	private TradeListAdapter mAdapter;
	/**
	 * Holds the current page, the page size and the total page count that are shared by every
	 * load, the success handler and refData.
	 */
	private PageTool pageTool = new PageTool();

	public static Intent getCallingIntent(Context context) {
		Intent intent = new Intent(context, SmallChangeYunBaoMaTradeLogListActivity.class);
		// This builder always sets type "1", the in-progress title; the clear-top flag reuses an
		// instance already on the back stack.
		intent.putExtra("type", "1");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_small_change_trade_log);
		setTitleByType();

		setLineIsShow(true);
		mListView = (PullToRefreshListView) findViewById(R.id.usermanager_activity_trade_list_listview);
		// Only pulling from the end is enabled, so a pull means "load the next page" and not
		// "reload from the top".
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END); 
		bandDataByNet();
		setListener();
	}

	private void setTitleByType() {
		// The "type" extra must be present, or this call throws; any value other than "1" gets the
		// completed-trades title.
		if (getIntent().getStringExtra("type").equals("1")) {
			setTitleName("进行中的匀宝码担保交易");
		} else {
			setTitleName("已完成的匀宝码担保交易");
		}
	}

	private void setListener() {
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				bandDataByNet();
			}
		});
	}

	private void bandDataByNet() {
		BarterTransferLogicMgr.GetOrderBaterListLogic recordSendLogic = CommonComponent.GetOrderBaterListLogic();
		// The page and the limit are sent as strings, the type is passed through from the intent,
		// and "3" is a fixed argument.
		recordSendLogic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "", getIntent().getStringExtra("type"),"3");
		recordSendLogic.execute(new GetOrderBaterListLogicListener(this));
	}

	private class GetOrderBaterListLogicListener extends ShowLoadingSubscriber<BaterListOrderEntity> {
		public GetOrderBaterListLogicListener(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			mListView.onRefreshComplete();
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(BaterListOrderEntity t) {
			// The total page count arrives as text and is parsed here, so a non-numeric value
			// throws inside the success handler.
			pageTool.setTotalPage(Integer.valueOf(t.mTotalPage));
			mListView.setEmptyView(LayoutInflater.from(SmallChangeYunBaoMaTradeLogListActivity.this).inflate(R.layout.common_layout_empty_list, null));
			mListView.onRefreshComplete();
			// The page advances only on success, so a failed load retries the same page on the
			// next pull.
			pageTool.nextPage();
			// A null adapter means either the first load or a load after refData, so a new adapter
			// is built instead of appending.
			if (mAdapter == null) {
				mAdapter = new TradeListAdapter(SmallChangeYunBaoMaTradeLogListActivity.this, t);
				mAdapter.setType("3");
				mAdapter.setTradeListAdapterListener(new AdapterListener());
				mListView.setAdapter(mAdapter);
				// If the first response already covers every page, pulling is disabled at once.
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

	private class AdapterListener implements TradeListAdapter.TradeListAdapterListener {
		@Override
		public void onClickGoToDec(int position, BaterListOrderEntity.BaterListOrderItemEntity item) {
			new Navigator().navigateToTradeSureActivity(SmallChangeYunBaoMaTradeLogListActivity.this, item,"3");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads only when the shared flag is set; otherwise the list keeps the pages already
		// loaded.
		if (NeedRefData.getTradeListActivityIsRefData()) {
			refData();
		}
	}

	public void refData() {
		// Resets the paging, drops the adapter and re-enables pulling, so the next result replaces
		// the list and does not append to stale rows.
		pageTool.initPage();
		mAdapter = null;
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		bandDataByNet();
	}

}
