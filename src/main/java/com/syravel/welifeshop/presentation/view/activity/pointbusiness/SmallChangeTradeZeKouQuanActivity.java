/*
 * Converts an amount from the user's small-change balance into discount vouchers. The member
 * number is prefilled from the session, then a network call fetches the conversion parameters.
 * Only when they arrive is a watcher attached that previews the customer's vouchers as the amount
 * is typed. The confirm button sends the amount, member number, login password and pay password as
 * typed. A true result sets the small-change info refresh flag and closes this screen. The rate is
 * used only for the preview, not for the submit.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeTradeZeKouQuanGetParamsEntity;
import com.syravel.welifeshop.domain.common.logic.SmallChangeTradeZeKouQuanGetParamsLogic;
import com.syravel.welifeshop.domain.common.logic.SmallChangeTradeZeKouQuanLogic;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.NeedRefData;

public class SmallChangeTradeZeKouQuanActivity extends BaseTitleActivity {

	public static Intent getCallingIntent(Context context) {
		Intent intent = new Intent(context, SmallChangeTradeZeKouQuanActivity.class);
		return intent;
	}

	private EditText mUser_activity_small_change_trade_ze_kou_quan_member_number;
	private EditText mUser_activity_small_change_trade_ze_kou_quan_money;
	private EditText mUser_activity_small_change_trade_ze_kou_quan_login_password;
	private EditText mUser_activity_small_change_trade_ze_kou_quan_pay_password;
	private TextView mUser_activity_small_change_trade_ze_kou_quan_get_money;
	private Button mUser_activity_small_change_trade_ze_kou_quan_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_small_change_trade_ze_kou_quan);
		setTitleName("小钱包转折扣券");
		bindViews();
		getParamsByNetAndbandScoreChange();
		setClickSurelistener();
	}

	private void bindViews() {
		mUser_activity_small_change_trade_ze_kou_quan_member_number = (EditText) findViewById(R.id.user_activity_small_change_trade_ze_kou_quan_member_number);
		mUser_activity_small_change_trade_ze_kou_quan_money = (EditText) findViewById(R.id.user_activity_small_change_trade_ze_kou_quan_money);
		mUser_activity_small_change_trade_ze_kou_quan_login_password = (EditText) findViewById(R.id.user_activity_small_change_trade_ze_kou_quan_login_password);
		mUser_activity_small_change_trade_ze_kou_quan_pay_password = (EditText) findViewById(R.id.user_activity_small_change_trade_ze_kou_quan_pay_password);
		mUser_activity_small_change_trade_ze_kou_quan_get_money = (TextView) findViewById(R.id.user_activity_small_change_trade_ze_kou_quan_get_money);
		mUser_activity_small_change_trade_ze_kou_quan_sure = (Button) findViewById(R.id.user_activity_small_change_trade_ze_kou_quan_sure);
		// A logged-in session is needed because the user model is read directly. The field can
		// still be edited, so the number sent is whatever it holds at submit time.
		mUser_activity_small_change_trade_ze_kou_quan_member_number.setText(UserSession.getInstance().getUserModel().getRegisterNumber());
	}

	/**
	 * If this call fails, only a toast is shown and no watcher is attached, so the preview text
	 * never changes.
	 */
	private void getParamsByNetAndbandScoreChange() {
		SmallChangeTradeZeKouQuanGetParamsLogic smallChangeTradeZeKouQuanGetParamsLogic = CommonComponent.SmallChangeTradeZeKouQuanGetParamsLogic();
		smallChangeTradeZeKouQuanGetParamsLogic.execute(new ShowLoadingSubscriber<SmallChangeTradeZeKouQuanGetParamsEntity>(SmallChangeTradeZeKouQuanActivity.this) {
			@Override
			public void onError1(Throwable e) {
				showToastMessage(e.getMessage());
			}
			@Override
			public void onNext1(SmallChangeTradeZeKouQuanGetParamsEntity t) {
				bandScoreChange(t);
			}
		});
	}

	/**
	 * The parameters are captured once, and their rate is parsed again on every edit.
	 */
	private void bandScoreChange(final SmallChangeTradeZeKouQuanGetParamsEntity t) {
		mUser_activity_small_change_trade_ze_kou_quan_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				// Empty input shows 0 without trying to parse.
				if (TextUtils.isEmpty(mUser_activity_small_change_trade_ze_kou_quan_money.getText().toString())) {
					mUser_activity_small_change_trade_ze_kou_quan_get_money.setText("客户获得：0" +"折扣券");
				}else{
					// The preview is (int)(rate * amount), truncated toward zero. For example,
					// rate 0.9 and 15 give 13.5, shown as 13. Input that does not parse, such
					// as ".", shows 0.
					try {
						double params = Double.valueOf(t.rate);
						double money = Double.valueOf(mUser_activity_small_change_trade_ze_kou_quan_money.getText().toString());
						// The int cast truncates and saturates. Rate 0.9 with 1e10 gives 9e9,
						// shown as 2147483647, and -15 gives -13.5, shown as -13.
						int restlt = (int) (params * money);
						mUser_activity_small_change_trade_ze_kou_quan_get_money.setText("客户获得："+  restlt + "折扣券");
					} catch (NumberFormatException e) {
						// This also catches a rate that does not parse, which shows 0 for every
						// amount.
						mUser_activity_small_change_trade_ze_kou_quan_get_money.setText("客户获得：0" +"折扣券");
					}
				}
			}
		});
	}

	private void setClickSurelistener() {
		mUser_activity_small_change_trade_ze_kou_quan_sure.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				// pay sends the fields as typed, without trimming them or checking them here.
				pay();
			}
		});
	}

	protected void pay() {
		// A new logic object is made on each tap, so parameters from an earlier attempt are not
		// reused.
		SmallChangeTradeZeKouQuanLogic changeTradeZeKouQuanLogic = CommonComponent.SmallChangeTradeZeKouQuanLogic();
		String input_number = mUser_activity_small_change_trade_ze_kou_quan_money.getText().toString();
		String register_number = mUser_activity_small_change_trade_ze_kou_quan_member_number.getText().toString();
		String login_pwd = mUser_activity_small_change_trade_ze_kou_quan_login_password.getText().toString();
		String pay_pwd = mUser_activity_small_change_trade_ze_kou_quan_pay_password.getText().toString();
		// Order: amount, member number, login password, pay password.
		changeTradeZeKouQuanLogic.setParams(input_number, register_number, login_pwd, pay_pwd);
		changeTradeZeKouQuanLogic.execute(new ShowLoadingSubscriber<Boolean>(SmallChangeTradeZeKouQuanActivity.this) {
			@Override
			public void onError1(Throwable e) {
				showToastMessage(e.getMessage());
			}
			@Override
			public void onNext1(Boolean t) {
				// A false result leaves the screen open and shows no message.
				if (t) {
					showToastMessage("操作成功");
					// The refresh flag is set before this screen finishes.
					NeedRefData.setSmallChangeInfoActivityIsRefData(true);
					SmallChangeTradeZeKouQuanActivity.this.finish();
				}
			}
		});
	}

}
