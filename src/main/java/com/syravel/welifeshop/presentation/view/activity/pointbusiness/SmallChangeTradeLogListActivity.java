/*
 * Shows a paged, pull-up-to-load list of trade orders filtered by the type extra, with "1" giving
 * the in-progress title and any other value the completed one. Each load sends the current page,
 * the page size, the type and "2". Each response fills or appends to one adapter, advances
 * pageTool and turns off pulling once pageTool reports no more data. Tapping an item opens the
 * confirm screen for that order. Coming back with the trade-list refresh flag set reloads from the
 * first page.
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

public class SmallChangeTradeLogListActivity extends BaseTitleActivity {

	/**
	 * type must not be null, because setTitleByType calls equals on it. CLEAR_TOP clears any
	 * activities above an existing instance of this screen.
	 */
	public static Intent getCallingIntent(Context context , String type) {
		Intent intent = new Intent(context, SmallChangeTradeLogListActivity.class);
		intent.putExtra("type", type) ;
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	private PullToRefreshListView mListView;
	private TradeListAdapter mAdapter;
	/**
	 * Keeps the page, limit and total pages across loads. refData resets it.
	 */
	private PageTool pageTool = new PageTool();



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_small_change_trade_log);
		setTitleByType();
		setLineIsShow(true);
		mListView = (PullToRefreshListView) findViewById(R.id.usermanager_activity_trade_list_listview); 
		// Only pulling up from the end is enabled, so each pull requests the next page.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		bandDataByNet();
		setListener();
	}
	private void setTitleByType(){
		if (getIntent().getStringExtra("type").equals("1")) {
			setTitleName("进行中的小钱包担保交易");
		}else{
			setTitleName("已完成的小钱包担保交易");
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

	private void bandDataByNet(){
		BarterTransferLogicMgr.GetOrderBaterListLogic  recordSendLogic = CommonComponent.GetOrderBaterListLogic();
		recordSendLogic.setParams(String.valueOf(pageTool.getPage()), String.valueOf(pageTool.getLimit()), getIntent().getStringExtra("type"),"2");
		recordSendLogic.execute(new GetOrderBaterListLogicListener(this));
	}

	private class GetOrderBaterListLogicListener extends ShowLoadingSubscriber<BaterListOrderEntity>{
		public GetOrderBaterListLogicListener(Context context) {
			super(context);
		}
		@Override
		public void onError1(Throwable e) {
			// Ends the pull state on failure without advancing the page, so a later pull asks for
			// the same page again.
			mListView.onRefreshComplete();
			showToastMessage(e.getMessage());
		}
		@Override
		public void onNext1(BaterListOrderEntity t) {
			// The total is stored before nextPage, so the more-data check below uses this
			// response's total.
			pageTool.setTotalPage(Integer.valueOf(t.mTotalPage));
			mListView.setEmptyView(LayoutInflater.from(SmallChangeTradeLogListActivity.this).inflate(R.layout.common_layout_empty_list, null));
			mListView.onRefreshComplete();
			pageTool.nextPage();
			// A null adapter means this is the first response since creation or since refData, so
			// a new adapter replaces the list. Otherwise the rows are appended.
			if (mAdapter == null) {
				mAdapter = new TradeListAdapter(SmallChangeTradeLogListActivity.this,t);
				mAdapter.setType("2");
				mAdapter.setTradeListAdapterListener(new AdapterListener());
				mListView.setAdapter(mAdapter);
				if (!checkIsHaveMoreData()) {
					mListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
			}else{
				mAdapter.addData(t);
				if (!checkIsHaveMoreData()) {
					mListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
			}
		}
		private boolean checkIsHaveMoreData(){
			return pageTool.isHaveMoreData();
		}
	}
	
	private class AdapterListener implements TradeListAdapter.TradeListAdapterListener{

		@Override
		public void onClickGoToDec(int poistion,BaterListOrderEntity.BaterListOrderItemEntity ent) {
			// "2" is passed to the confirm screen, matching the type set on the adapter.
			new Navigator().navigateToTradeSureActivity(SmallChangeTradeLogListActivity.this,ent,"2");
		}
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		if (NeedRefData.getTradeListActivityIsRefData()) {
			refData();
		}
	}
	/**
	 * Dropping the adapter makes the next response build a fresh one instead of appending to old
	 * rows. The mode is re-enabled because a fully loaded list may have disabled it.
	 */
	public void refData(){
		pageTool.initPage();
		mAdapter = null;
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		bandDataByNet();
	}
}
