/*
 * Shows a form for reserving a bicycle whose number and bound member number arrive as intent
 * extras, and submits a lease order. A LeaseBicycleGetUIData object holds the time option lists,
 * the current selections and the computed values, and it makes the network calls. It reports back
 * through LeaseBicycleNetSuccessOrFailed, whose data callback fills the form through bandData. Two
 * option dialogs change the reservation time and the use time, and each change asks for the score
 * to be recalculated. The title's right-hand action fetches explanation text and opens it in an
 * explain screen.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.domain.common.logic.AppGetTextLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.LeaseBicycleLogicMgr;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SelectTypeDialog;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;

public class LeaseBicycleActivity extends BaseTitleActivity{

	/**
	 * Created in initData; every dialog, label refresh and order submission goes through it.
	 */
	private LeaseBicycleLogicMgr.ILeaseBicycleGetUIData     mLeaseBicycleGetUIData;
	private TextView               mService_activity_lease_bicycle_number;//单车编号
	private TextView               mService_activity_lease_bicycle_member_number;//会员编号
	private TextView               mService_activity_lease_bicycle_yu_yue_time;//预约时间
	private TextView               mService_activity_lease_bicycle_use_time;//使用时间
	private TextView               mService_activity_lease_bicycle_score;//支付积分
	private EditText               mService_activity_lease_bicycle_password;//用户密码
	private Button                 mService_activity_lease_bicycle_ok;
	private TextView               mService_activity_lease_bicycle_system_time;//系统时间
	private TextView               mService_activity_lease_bicycle_end_time;//到期时间
	
	/**
	 * These extra keys must match the ones read back in bindViews and createOrder.
	 */
	public static Intent getCallingIntent(Context context,String bicycleID,String bicycleBindMemberID){
		Intent       intent = new Intent(context,LeaseBicycleActivity.class);
		intent.putExtra("bicycleID",bicycleID);
		intent.putExtra("bicycleBindMemberID",bicycleBindMemberID);
		return        intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_activity_lease_bicycle);
		setTitleName("公益共享单车");
		// Views are bound before initData because the success callback bandData writes into them,
		// and listeners are attached last.
		bindViews();
		initData();
		setListener();
	}
	
	private void bindViews(){
		mService_activity_lease_bicycle_number        = (TextView) findViewById(R.id.service_activity_lease_bicycle_number);
		mService_activity_lease_bicycle_member_number = (TextView) findViewById(R.id.service_activity_lease_bicycle_member_number);
		mService_activity_lease_bicycle_yu_yue_time   = (TextView) findViewById(R.id.service_activity_lease_bicycle_yu_yue_time);
		mService_activity_lease_bicycle_use_time      = (TextView) findViewById(R.id.service_activity_lease_bicycle_use_time);
		mService_activity_lease_bicycle_score         = (TextView) findViewById(R.id.service_activity_lease_bicycle_score);
		mService_activity_lease_bicycle_password      = (EditText) findViewById(R.id.service_activity_lease_bicycle_password);
		mService_activity_lease_bicycle_ok            = (Button) findViewById(R.id.service_activity_lease_bicycle_ok);
		mService_activity_lease_bicycle_system_time   = (TextView) findViewById(R.id.service_activity_lease_bicycle_system_time);
		mService_activity_lease_bicycle_end_time      = (TextView) findViewById(R.id.service_activity_lease_bicycle_end_time);
		mService_activity_lease_bicycle_number.setText("自行车编号："+this.getIntent().getStringExtra("bicycleID"));
		mService_activity_lease_bicycle_member_number.setText("收益会员编号："+this.getIntent().getStringExtra("bicycleBindMemberID"));
	}
	
	private void initData(){
		mLeaseBicycleGetUIData = new LeaseBicycleLogicMgr.LeaseBicycleGetUIData(new LeaseBicycleNetSuccessOrFailed(),this);
		// Results come back through LeaseBicycleNetSuccessOrFailed: success calls bandData and
		// failure shows the error as a toast.
		mLeaseBicycleGetUIData.getUIData();
	}
	
	/**
	 * Copies the object's current selections and computed values into the five labels; it is
	 * called from onGetDataSuccess.
	 */
	public void bandData(){
		mService_activity_lease_bicycle_yu_yue_time.setText(mLeaseBicycleGetUIData.getSelectYuYueTime());
		mService_activity_lease_bicycle_use_time.setText(mLeaseBicycleGetUIData.getSelectUseTime());
		mService_activity_lease_bicycle_score.setText(mLeaseBicycleGetUIData.getPayScore());
		mService_activity_lease_bicycle_system_time.setText(mLeaseBicycleGetUIData.getSystemTime());
		mService_activity_lease_bicycle_end_time.setText(mLeaseBicycleGetUIData.getEndTime());
	}
	
	private void setListener() {
		mService_activity_lease_bicycle_yu_yue_time.setOnClickListener(new MyOnClickListener());
		mService_activity_lease_bicycle_use_time.setOnClickListener(new MyOnClickListener());
		mService_activity_lease_bicycle_ok.setOnClickListener(new MyOnClickListener());
		setRightText("说明", new MyOnClick());
	}
	
	/**
	 * The dialog reads its options through getSize and getItem; a pick stores the index, refreshes
	 * only the reservation label, then asks for a new score.
	 */
	public void showLeaseBicycleYuYueTimeDialog(){
		SelectTypeDialog      selectTypeDialog = new SelectTypeDialog();
		selectTypeDialog.setTypeDialogListener(new SelectTypeDialog.SelectTypeDialogListener() {
			@Override
			public void onClickItem(int position) {
				mLeaseBicycleGetUIData.setYuYueTimeSelect(position);
				mService_activity_lease_bicycle_yu_yue_time.setText(mLeaseBicycleGetUIData.getSelectYuYueTime());
				mLeaseBicycleGetUIData.updateScore();
			}
			@Override
			public int getSize() {
				return mLeaseBicycleGetUIData.getYuYueTimeListSize();
			}
			@Override
			public String getItem(int position) {
				return mLeaseBicycleGetUIData.getYuYueTimeItem(position);
			}
		});
		// Both option dialogs are shown under the same fragment tag.
		selectTypeDialog.show(getSupportFragmentManager(),LeaseBicycleActivity.class.getName());
	}
	
	/**
	 * The bike number comes from the intent extra rather than the label, pay_type and is_subscribe
	 * are fixed strings, and the password text is passed as typed, with no check here for an empty
	 * value.
	 */
	public void createOrder(){
		String  bike_no      =  this.getIntent().getStringExtra("bicycleID");
		String  pay_type     =  "6";
		String  password     =  mService_activity_lease_bicycle_password.getText().toString();
		String  is_subscribe =  "2";
		mLeaseBicycleGetUIData.createOrder(bike_no,pay_type,password,is_subscribe);
	}
	
	public void showLeaseBicycleUseTimeDialog(){
		SelectTypeDialog        selectTypeDialog  = new SelectTypeDialog();
		selectTypeDialog.setTypeDialogListener(new SelectTypeDialog.SelectTypeDialogListener() {
			@Override
			public void onClickItem(int position) {
				mLeaseBicycleGetUIData.setUseTimeSelect(position);
				mService_activity_lease_bicycle_use_time.setText(mLeaseBicycleGetUIData.getSelectUseTime());
				mLeaseBicycleGetUIData.updateScore();
			}
			@Override
			public int getSize() {
				return mLeaseBicycleGetUIData.getUseTimeListSize();
			}
			@Override
			public String getItem(int position) {
				return mLeaseBicycleGetUIData.getUseTimeItem(position);
			}
		});
		selectTypeDialog.show(getSupportFragmentManager(),LeaseBicycleActivity.class.getName());
	}
	
	private class MyOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// A single listener class serves three views and chooses the action by view id; a
			// click on any other view does nothing.
			if(v.getId() == R.id.service_activity_lease_bicycle_yu_yue_time){//选择预约时间
				showLeaseBicycleYuYueTimeDialog();
			}else if(v.getId() == R.id.service_activity_lease_bicycle_use_time){//选择使用时间
				showLeaseBicycleUseTimeDialog();
			}else if(v.getId() == R.id.service_activity_lease_bicycle_ok){//创建订单
				createOrder();
			}
			
		}
	}
	
	private class LeaseBicycleNetSuccessOrFailed implements LeaseBicycleLogicMgr.ILeaseBicycleNetSuccessOrFailed{
		@Override
		public void onGetDataSuccess() {
			bandData();
		}
		@Override
		public void onGetDataFailed(String error) {
			showToastMessage(error);
		}
		@Override
		public void onCreateOrderSuccess() {
			SureOrQuitDialogFragment              sureOrQuitDialogFragment = new SureOrQuitDialogFragment();
			sureOrQuitDialogFragment.setTitle("提示");
			sureOrQuitDialogFragment.setMessage("预约成功，立即进入订单？");
			sureOrQuitDialogFragment.setOkListener(new SureOrQuitDialogFragment.ClickSureListener() {
				@Override
				public void clickSure() {
					// Either choice in the dialog finishes this activity, so going back from the
					// order list does not return to the completed form.
					new Navigator().navigateToLeaseBicycleOrderListActivity(LeaseBicycleActivity.this);
					LeaseBicycleActivity.this.finish();
				}
			});
			sureOrQuitDialogFragment.setQuitListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LeaseBicycleActivity.this.finish();
				}
			});
			sureOrQuitDialogFragment.show(getSupportFragmentManager(),LeaseBicycleActivity.class.getName());
		}
		
		@Override
		public void onCreateOrderFailed(String error) {
			showToastMessage(error);
		}
		
	}
	
	private class MyOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			AppGetTextLogic  appGetTextLogic = CommonComponent.AppGetTextLogic();
			// Passes the fixed argument "1" to the text lookup; the string it returns becomes the
			// body of the explain screen.
			appGetTextLogic.setParams("1");
			appGetTextLogic.execute(new AppGetTextResult(LeaseBicycleActivity.this));
		}
		
	}
	
	private class AppGetTextResult extends ShowLoadingSubscriber<String>{

		public AppGetTextResult(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(String t) {
			new Navigator().navigateToExplainActivity(LeaseBicycleActivity.this,"公益共享-单车说明",t);
		}
		
	}
}
