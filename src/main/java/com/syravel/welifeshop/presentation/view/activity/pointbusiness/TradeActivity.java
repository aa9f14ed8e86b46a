/*
 * Hub screen for guaranteed trades with six menu entries that open the screens to start and to
 * list each trade kind. On creation it binds the views, attaches a click listener to each entry,
 * sets up an explanation button, loads the three in-progress counts and fetches a hint text from
 * the app-text service. The count results are written into the labels of menus 2, 4 and 6. When
 * the screen restarts and the shared refresh flag is set, only the counts are loaded again.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.GetTradeCountEntity;
import com.syravel.welifeshop.domain.common.logic.BarterTransferLogicMgr;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.GetAppTextMgr;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.ViewSettingTool;

public class TradeActivity extends BaseTitleActivity {
	private View mMenu1;
	private View mMenu2;
	private View mMenu3;
	private View mMenu4;
	private View mMenu5;
	private View mMenu6;
	private TextView mHint;
	private TextView mHint2;
	private TextView mHint3;
	private TextView mMenu2Text;
	private TextView mMenu4Text;
	private TextView mMenu6Text;

	public static Intent getCallingIntent(Context context) {
		Intent intent = new Intent(context, TradeActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermanager_activity_trade);
		setTitleName("易物担保交易");

		mMenu1 = findViewById(R.id.usermanager_activity_trade_menu1);
		mMenu2 = findViewById(R.id.usermanager_activity_trade_menu2);
		mMenu3 = findViewById(R.id.usermanager_activity_trade_menu3);
		mMenu4 = findViewById(R.id.usermanager_activity_trade_menu4);
		mMenu5 = findViewById(R.id.usermanager_activity_trade_menu5);
		mMenu6 = findViewById(R.id.usermanager_activity_trade_menu6);
		mHint = (TextView) findViewById(R.id.usermanager_activity_trade_hint);
		mHint2 = (TextView) findViewById(R.id.usermanager_activity_trade_hint2);
		mHint3 = (TextView) findViewById(R.id.usermanager_activity_trade_hint3);
		mMenu2Text = (TextView) findViewById(R.id.usermanager_activity_trade_menu2_txt);
		mMenu4Text = (TextView) findViewById(R.id.usermanager_activity_trade_menu4_txt);
		mMenu6Text = (TextView) findViewById(R.id.usermanager_activity_trade_menu6_txt);

		// Each entry gets its own listener instance, but the same onClick logic dispatches on the
		// clicked view's id.
		mMenu1.setOnClickListener(new MyOnClickListener());
		mMenu2.setOnClickListener(new MyOnClickListener());
		mMenu3.setOnClickListener(new MyOnClickListener());
		mMenu4.setOnClickListener(new MyOnClickListener());
		mMenu5.setOnClickListener(new MyOnClickListener());
		mMenu6.setOnClickListener(new MyOnClickListener());

		setRigthTextAndBandClickListener();
		bandData();
		bandHintByService();
	}

	private void setRigthTextAndBandClickListener() {
		setRightText("说明", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The explanation text under key "56" is fetched on every click and then opened in
				// a web view with a fixed title.
				new GetAppTextMgr(TradeActivity.this).getAppText("56", new GetAppTextMgr.GetAppTextMgrListener() {
					@Override
					public void getText(String text) {
						new Navigator().navigateToWebViewActivity(TradeActivity.this, "易物担保交易说明", text, false, 5);
					}
				});
			}
		});
	}

	// 言语
	// ----------------------------------------------------------------------------------------------------------------
	private void bandHintByService() {
		new GetAppTextMgr(this).getAppText("9", new GetAppTextMgr.GetAppTextMgrListener() {
			@Override
			public void getText(String text) {
				// Newlines, carriage returns and spaces are all removed before the text is bound
				// as HTML: "a b\nc" becomes "abc".
				ViewSettingTool.TextViewSetting.bandHtmlText(text.replaceAll("\n| |\r", ""), mHint3);
			}
		});
	}

	// 获取数据
	// ----------------------------------------------------------------------------------------------------
	private void bandData() {
		// Also called from onRestart, so the counts can be refreshed without rebuilding the
		// screen.
		BarterTransferLogicMgr.TradeGetTradeCountLogic data = CommonComponent.TradeGetTradeCountLogic();
		data.execute(new TradeGetTradeCountResult(this));
	}

	private class TradeGetTradeCountResult extends ShowLoadingSubscriber<GetTradeCountEntity> {
		public TradeGetTradeCountResult(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			// On failure the count labels keep their current text.
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(GetTradeCountEntity t) {
			// Each of the three counts fills one label, in order for menus 2, 4 and 6, and each
			// label shows its count in parentheses after the same caption.
			mMenu2Text.setText("进行中的担保交易(" + t.count_trade + ")");
			mMenu4Text.setText("进行中的担保交易(" + t.count_money_trade + ")");
			mMenu6Text.setText("进行中的担保交易(" + t.count_chain_trade + ")");
		}
	}

	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The branches compare view ids, so a view without one of the six ids does nothing.
			if (v.getId() == R.id.usermanager_activity_trade_menu1) {
				// 发起担保交易
				new Navigator().navigateToTradeInfoSecondStepActivity(TradeActivity.this);
			} else if (v.getId() == R.id.usermanager_activity_trade_menu2) {
				// 进行中的担保交易
				new Navigator().navigateToTradeList(TradeActivity.this, "1");
			} else if (v.getId() == R.id.usermanager_activity_trade_menu3) {
				new Navigator().navigateToSmallChangeTradeActivity(TradeActivity.this);
			} else if (v.getId() == R.id.usermanager_activity_trade_menu4) {
				// Passes "1" as the list type, the same value that the list screens use to select
				// the in-progress title.
				new Navigator().navigateToSmallChangeTradeLogListActivity(TradeActivity.this, "1");
			} else if (v.getId() == R.id.usermanager_activity_trade_menu5) {
				// 发起匀宝码担保交易
				new Navigator().navigateToSmallChangeYunBaoMaTradeActivity(TradeActivity.this);
			} else if (v.getId() == R.id.usermanager_activity_trade_menu6) {
				// 进行中的匀宝码担保交易
				new Navigator().navigateToSmallChangeYunBaoMaTradeLogListActivity(TradeActivity.this);
			}
		}
	}

	// 刷新数据 还原状态
	@Override
	protected void onRestart() {
		super.onRestart();
		// The flag is set by the trade-start screen after a successful order, so returning here
		// then shows updated counts.
		if (NeedRefData.getTradeActivityIsRefData()) {
			bandData();
		}
	}

}
