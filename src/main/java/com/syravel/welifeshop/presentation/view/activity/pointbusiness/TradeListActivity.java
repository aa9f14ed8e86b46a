/*
 * Shows a paged barter order list where pulling up loads more; the "type" extra picks the order
 * status, and "1" gets the in-progress title. Each request sends the PageTool page and limit, the
 * type and a fixed "1". The first reply builds the adapter and later replies append to it; each
 * reply advances the page and turns pulling off once PageTool reports no more pages. On restart
 * with the refresh flag set, paging and the adapter are reset and the first page loads again.
 * Tapping an item's action opens the confirm screen for that order.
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

/**
 * 我参与的交易订单-进行中
 * 或是
 * 我参与的交易订单-已完成
 */
public class TradeListActivity extends BaseTitleActivity {
	private PullToRefreshListView mListView;
	private PageTool pageTool = new PageTool();
	private TradeListAdapter mAdapter;

	public static Intent getCallingIntent(Context context, String type) {
		Intent intent = new Intent(context, TradeListActivity.class);
		intent.putExtra("type", type);
		// With CLEAR_TOP, activities above an existing instance of this list are closed when it is
		// opened again.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermanager_activity_trade_list);
		setTitleByType();
		setLineIsShow(true);
		mListView = (PullToRefreshListView) findViewById(R.id.usermanager_activity_trade_list_listview);
		// Only pulling from the end is enabled, so the gesture loads the next page and never
		// refreshes from the top.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		bandDataByNet();

		setListener();
	}

	private void setTitleByType() {
		// The "type" extra must be present, since equals is called on it directly; any value other
		// than "1" gets the completed title.
		if (getIntent().getStringExtra("type").equals("1")) {
			setTitleName("进行中的折扣券担保交易");
		} else {
			setTitleName("已完成的折扣券担保交易");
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
		// Page and limit are sent as strings, followed by the type and a fixed "1".
		recordSendLogic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "",
				getIntent().getStringExtra("type"), "1");
		recordSendLogic.execute(new GetOrderBaterListLogicListener(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only when coming back to a stopped screen, not on first launch, which
		// onCreate already loads.
		if (NeedRefData.getTradeListActivityIsRefData()) {
			refData();
		}
	}

	public void refData() {
		// Dropping the adapter makes the next reply build a new one instead of appending. The mode
		// is turned back on in case the last page had disabled it.
		pageTool.initPage();
		mAdapter = null;
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		bandDataByNet();
	}

	private class GetOrderBaterListLogicListener extends ShowLoadingSubscriber<BaterListOrderEntity> {
		public GetOrderBaterListLogicListener(Context context) {
			super(context);
		}


		@Override
		public void onError1(final Throwable e) {
			// Ends the pull animation so the user can pull again; the page was not advanced, so a
			// retry asks for the same page.
			mListView.onRefreshComplete();
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(BaterListOrderEntity t) {
			// The total page count is stored before nextPage and the more-data check, which rely
			// on it.
			pageTool.setTotalPage(Integer.valueOf(t.mTotalPage));
			// The empty view is set on each reply and shows only when the adapter has no rows.
			mListView.setEmptyView(LayoutInflater.from(TradeListActivity.this).inflate(R.layout.common_layout_empty_list, null));
			mListView.onRefreshComplete();
			pageTool.nextPage();

			if (mAdapter == null) {
				mAdapter = new TradeListAdapter(TradeListActivity.this, t);
				mAdapter.setTradeListAdapterListener(new AdapterListener());
				mListView.setAdapter(mAdapter);
				// After the last page the pull gesture is turned off; refData turns it back on.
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

		// 去处理
		@Override
		public void onClickGoToDec(int position, BaterListOrderEntity.BaterListOrderItemEntity item) {
			// Opens the confirm screen with the tapped item and a fixed "1"; position is not used.
			new Navigator().navigateToTradeSureActivity(TradeListActivity.this, item, "1");
		}
	}
}
