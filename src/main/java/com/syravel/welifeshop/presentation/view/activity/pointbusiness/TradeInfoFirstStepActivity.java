/*
 * Collects the other member's number and name, asks the server for barter fee parameters, and
 * moves to the second step only when that request succeeds. The submit button first runs the
 * empty-field check, then gives the shared fee logic the number, the name and the fixed "1", and
 * runs it with a loading subscriber. The second step sets a refresh flag after a successful order,
 * and onResume closes this screen when that flag is set, so returning from a finished trade does
 * not land here.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BaterFeeParamsEntity;
import com.syravel.welifeshop.domain.common.logic.BarterTransferLogicMgr;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NeedRefData;

/**
 * 第一步
 * 发起交易-获取订单参数
 */
public class TradeInfoFirstStepActivity extends BaseTitleActivity {
	/**
	 * Obtained once when the activity is built and reused for every submit; setParams is always
	 * called right before execute.
	 */
	private BarterTransferLogicMgr.GetBaterFeeLogic mGetBaterFeeLogic = CommonComponent.GetBaterFeeLogic();
	private EditText mNameEdit, mMemberNumber;
	private Button mSbmit;

	public static Intent getCallingIntent(Context context) {
		Intent intent = new Intent(context, TradeInfoFirstStepActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermanager_activity_trade_info_first_step);
		setTitleName("发起新的易物交易");
		initview();
		setSbmitListener();
	}

	private void initview() {
		mNameEdit = (EditText) findViewById(R.id.usermanager_activity_trade_people_name_ed);
		mMemberNumber = (EditText) findViewById(R.id.usermanager_activity_trade_number);
		mSbmit = (Button) findViewById(R.id.usermanager_activity_trade_submit);
	}

	private void setSbmitListener() {
		mSbmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getOrderParams();
			}
		});
	}

	// 点击下一步
	private void getOrderParams() {
		// An empty number or name stops here with a toast, and no request is sent.
		if (checkParams()) {
			// Argument order is member number, then name, then "1"; the second step calls the same
			// logic with the same order.
			mGetBaterFeeLogic.setParams(mMemberNumber.getText().toString(),
					mNameEdit.getText().toString(), "1");
			mGetBaterFeeLogic.execute(new GetBaterFee(this));
		}
	}

	private boolean checkParams() {
		if (TextUtils.isEmpty(mMemberNumber.getText().toString())
				|| TextUtils.isEmpty(mNameEdit.getText().toString())) {
			showToastMessage("资料未填写完整");
			return false;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The second step sets this flag after a successful submit, so this screen closes instead
		// of showing stale input.
		if (NeedRefData.getTradeInfoFirstStepActivityIsRefData()) {
			finish();
		}
	}

	private class GetBaterFee extends ShowLoadingSubscriber<BaterFeeParamsEntity> {
		public GetBaterFee(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {

		}

		@Override
		public void onError1(final Throwable e) {
			// The server's error message is shown as a long toast, and the user stays on this
			// step.
			ErrorHandler.toastLong(TradeInfoFirstStepActivity.this, e.getMessage());
		}

		@Override
		public void onNext1(BaterFeeParamsEntity t) {
			// Only navigates; the fee entity is dropped, and the second step fetches it again from
			// its own fields.
			getNavigator().navigateToTradeInfoSecondStepActivity(TradeInfoFirstStepActivity.this);
		}

	}
}
