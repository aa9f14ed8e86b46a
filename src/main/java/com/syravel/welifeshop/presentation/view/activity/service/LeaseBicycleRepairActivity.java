/*
 * Lets the user pick repair reasons for one bicycle and submit a repair report. onCreate builds a
 * LeaseBicycleRepairLogicMgr data object with a result callback and asks it for the reason list.
 * Only when that load succeeds is a list adapter bound; the adapter reads the item count, check
 * state and reason text straight from the same data object. The submit button sends the bicycle ID
 * taken from the launching intent. A success result opens a dialog whose confirm button closes the
 * screen, and failures show a toast.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.presenter.LeaseBicycleRepairLogicMgr;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;

public class LeaseBicycleRepairActivity extends BaseTitleActivity {

	private ListView mList;
	private Button mRepair;
	private LeaseBicycleRepairLogicMgr.ILeaseBicycleRepairGetUIData mBicycleRepairGetUIData;
	/**
	 * Builds the launch intent; the bicycleID extra stored here is read back in the submit click,
	 * so a caller that leaves it out makes the repair call receive null.
	 */
	public static Intent getCallingIntent(Context context, String bicycleID) {
		Intent intent = new Intent(context, LeaseBicycleRepairActivity.class);
		intent.putExtra("bicycleID", bicycleID);
		return intent;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_activity_lease_bicycle_repair);
		setTitleName("报修");
		mList = (ListView) findViewById(R.id.service_activity_lease_bicycle_repair_list);
		mRepair = (Button) findViewById(R.id.service_activity_lease_bicycle_repair_btn);
		// The GetUIDataResult callback is supplied before getData runs, since the adapter is
		// created inside onGetDataSuccess rather than here.
		mBicycleRepairGetUIData = new LeaseBicycleRepairLogicMgr.LeaseBicycleRepairGetUIData(this, new GetUIDataResult());
		mBicycleRepairGetUIData.getData();
		setListener();
	
	}

	private void setListener(){
		mRepair.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//报修接口
				mBicycleRepairGetUIData.repair(getIntent().getStringExtra("bicycleID"), "");
			}
		});
	}
	
	
	private class GetUIDataResult implements LeaseBicycleRepairLogicMgr.ILeaseBicycleRepairResult{

		@Override
		public void onGetDataSuccess() {
			 // A new adapter is built on every successful load; it keeps a reference to the data
			 // object rather than a list, so its rows are drawn from the data object's current
			 // state.
			 LeaseBicycleRepairAdapter bicycleRepairAdapter = new LeaseBicycleRepairAdapter(LeaseBicycleRepairActivity.this, mBicycleRepairGetUIData);
			mList.setAdapter(bicycleRepairAdapter);
		}

		@Override
		public void onGetDataFailed(String error) {
			showToastMessage(error);
		}

		@Override
		public void repairSuccess() {
			SureOrQuitDialogFragment dialogFragment = new SureOrQuitDialogFragment();
			// Mode 2 and the message configure the dialog; only the OK listener is set, and it
			// finishes the activity.
			dialogFragment.setMode(2);
			dialogFragment.setMessage("报修成功");
			dialogFragment.setOkListener(new SureOrQuitDialogFragment.ClickSureListener() {

				@Override
				public void clickSure() {
					finish();
				}
			});
			dialogFragment.show(getSupportFragmentManager(), LeaseBicycleRepairActivity.class.getName());
		}

		@Override
		public void repairFailed(String error) {
			showToastMessage(error);
		}
		
	}
	

	/**
	 * Declared static, so it cannot reach the activity's fields and keeps its own Context and data
	 * object references instead.
	 */
	static class LeaseBicycleRepairAdapter extends BaseAdapter {

		private Context mContext;
		LeaseBicycleRepairLogicMgr.ILeaseBicycleRepairGetUIData mBicycleRepairGetUIData;
		
		 public LeaseBicycleRepairAdapter(Context context, LeaseBicycleRepairLogicMgr.ILeaseBicycleRepairGetUIData bicycleRepairGetUIData) {
			 mContext = context;
			 mBicycleRepairGetUIData = bicycleRepairGetUIData;
		}
		
		/**
		 * Only triggers a redraw; every row is re-read from the data object in getView.
		 */
		public void addData(){
			
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mBicycleRepairGetUIData.getItemSize();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Row views are recycled: a new HoldView is inflated and stored as the tag only when
			// convertView is null, then the tag is fetched and rebound to the current position in
			// both cases.
			HoldView holdView;
			if (convertView == null) {
				holdView = new HoldView();
				convertView = holdView.initView();
				convertView.setTag(holdView);
			}
			holdView = (HoldView) convertView.getTag();
			holdView.initValues(position);
			return convertView;
		}
		
		class HoldView {

			private View mView;
			private CheckBox mCheckBox;
			private TextView mTxt;
			int mPosition;
			

			public View initView() {
				mView = LayoutInflater.from(mContext).inflate(R.layout.service_activity_lease_bicycle_repair_item, null);
				mCheckBox = (CheckBox) mView.findViewById(R.id.service_activity_lease_bicycle_repair_item_check);
				mTxt = (TextView) mView.findViewById(R.id.service_activity_lease_bicycle_repair_item_text);
				return mView;
			}

			public void initValues(int position) {
				mPosition = position;
				// The click listener is replaced on each rebind, so a recycled view toggles the
				// item at its current position and not an earlier one; notifyDataSetChanged then
				// redraws all rows so their checkboxes match the data object again.
				mCheckBox.setChecked(mBicycleRepairGetUIData.getItemIsCheck(mPosition));
				mCheckBox.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mBicycleRepairGetUIData.setItemCheck(mPosition);
						notifyDataSetChanged();
					}
				});
				mTxt.setText(mBicycleRepairGetUIData.getItemReasonName(mPosition));
			}
			
		}
	

	}

}
