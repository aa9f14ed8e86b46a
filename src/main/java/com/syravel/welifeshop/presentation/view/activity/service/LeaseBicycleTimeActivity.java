/*
 * Shows a shared-bicycle rental's bicycle number and member number from the launch intent,
 * together with a running timer. initData starts a LeaseBicycleTimeLogicMgr logic object whose
 * callbacks push each formatted time into the time label and switch the status label between
 * reservation and in-use text. Failures show a toast. bindViews runs first in onCreate because the
 * callbacks write into the views it looks up.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.presenter.LeaseBicycleTimeLogicMgr;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

public class LeaseBicycleTimeActivity extends BaseTitleActivity {
		private TextView mService_activity_lease_bicycle_time_status, mService_activity_lease_bicycle_time, mService_activity_lease_bicycle_number, mService_activity_lease_bicycle_member_number;
		private Button mService_activity_lease_bicycle_ok;
		private LeaseBicycleTimeLogicMgr.LeaseBicycleTimeGetUIData mGetUIData;
	
	/**
	 * Both extras are shown as label text in bindViews; a missing extra prints as "null" after the
	 * prefix, since string concatenation turns a null reference into that text.
	 */
	public static Intent getCallingIntent(Context context, String bicycleNumber, String memberNumber) {
		Intent intent = new Intent(context, LeaseBicycleTimeActivity.class);
		intent.putExtra("bicycleNumber", bicycleNumber);
		intent.putExtra("memberNumber", memberNumber);
		return intent;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_activity_lease_bicycle_time);
		setTitleName("共享单车");
		bindViews();
		initData();
		setListener();
	}

	private void bindViews() {
		mService_activity_lease_bicycle_time_status = (TextView) findViewById(R.id.service_activity_lease_bicycle_time_status);
		mService_activity_lease_bicycle_time = (TextView) findViewById(R.id.service_activity_lease_bicycle_time);
		mService_activity_lease_bicycle_number = (TextView) findViewById(R.id.service_activity_lease_bicycle_number);
		mService_activity_lease_bicycle_member_number = (TextView) findViewById(R.id.service_activity_lease_bicycle_member_number);
		mService_activity_lease_bicycle_ok = (Button) findViewById(R.id.service_activity_lease_bicycle_ok);
		mService_activity_lease_bicycle_number.setText("自行车编号：" + getIntent().getStringExtra("bicycleNumber"));
		mService_activity_lease_bicycle_member_number.setText("绑定会员编号：" + getIntent().getStringExtra("memberNumber"));
	}
	
	private void initData(){
		
		// The listener is an inner class so its callbacks can write this activity's labels
		// directly.
		mGetUIData = new LeaseBicycleTimeLogicMgr.LeaseBicycleTimelogic(new LeaseBicycleTimeResultListenr());
		mGetUIData.execute();
		
	}
	
	private void setListener(){
		mService_activity_lease_bicycle_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
	}
	
	private class LeaseBicycleTimeResultListenr implements LeaseBicycleTimeLogicMgr.LeaseBicycleTimeResult{

		@Override
		public void success() {
			
		}

		@Override
		public void failed(String error) {
			showToastMessage(error);
		}

		@Override
		public void timerYuYue(String time) {
			// The status text is replaced only when it differs, so repeated ticks in the same
			// phase update just the time label.
			if(!mService_activity_lease_bicycle_time_status.getText().toString().equals("预约中"))
				mService_activity_lease_bicycle_time_status.setText("预约中");
			mService_activity_lease_bicycle_time.setText(time);
		}

		@Override
		public void timerYuYueFinsh() {
			
		}

		@Override
		public void timerUse(String time) {
			// The same check for the in-use phase: moving from reservation to in-use changes the
			// status once, and later ticks leave it alone.
			if(!mService_activity_lease_bicycle_time_status.getText().toString().equals("使用中"))
				mService_activity_lease_bicycle_time_status.setText("使用中");
			mService_activity_lease_bicycle_time.setText(time);
		}

		@Override
		public void timerUseFinsh() {
			
		}
		
		
	}

}
