/*
 * Second step of the settlement: shows the score total, the delivery address and the payment
 * choice, then lets the user pay. The values from the first screen arrive as intent extras written
 * by getCallingIntent and are read back through the inner PresenterListener. The presenter also
 * uses that listener to read and fill the address fields and check boxes. onCreate binds views and
 * listeners in init before handing the presenter its view, because the presenter's first calls
 * write to those views. After a successful payment the shared static flag is set, so the first
 * settlement screen also closes when it comes back into view.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.SettlementAddressPresenter;
import com.syravel.welifeshop.presentation.view.ISettlementAddressView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.ErrorHandler;

public class SettlementAddressActivty extends BaseTitleActivity{
	
	
	private TextView mAddressName,mPhone,mAddressContext,mMessage,mScore;
	private CheckBox mCheck1,mCheck2;
	private View mGoAddressMgr,mAddressMoudle;
	/**
	 * Created with its logics at field time; it has no view until userAddressHandle calls setView.
	 */
	private SettlementAddressPresenter mPresenter=new SettlementAddressPresenter(UserComponent.getUserAddressListLogic(), PointbusinessComponent.paymentLogic());
	private Button mBuy;
	private SettlementAddressPayModeView mPayModeView;
	private ViewGroup mPayMode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_activity_transfer_address_mode);
		setTitleName("选择支付方式");
		init();
		// Runs after init because the presenter's first calls reach the address views and the
		// address module that init binds.
		userAddressHandle();
	}
	private void init(){
		initAddressMoudle();
		initAndBandScore();
		ininAddressView();
		initAddressModeAndSetAddressModeListener();
		initBuyBtnAndsetOnClickBuyListener();
		setOnClickAddressListener();
	}
	//地址列表
	private void initAddressMoudle(){
		mAddressMoudle= findViewById(R.id.menu_activity_settlement_address_mode_moudle_address);
	}
	//购买按钮
	private void initBuyBtnAndsetOnClickBuyListener(){
		mBuy=(Button) findViewById(R.id.menu_activity_settlement_address_mode_transfer);
		mBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buying goes first through the presenter's pay password dialog; nothing here
				// starts the payment directly.
				mPresenter.showPayPassswordDialog();
			} 
		});
	}
		
	private void ininAddressView(){
		mAddressName=(TextView) findViewById(R.id.menu_activity_settlement_address_mode_addresss_name);
		mPhone=(TextView) findViewById(R.id.menu_activity_settlement_address_mode_address_phone);
		mAddressContext=(TextView) findViewById(R.id.menu_activity_settlement_address_mode_address_context);
		mMessage=(TextView) findViewById(R.id.menu_activity_settlement_address_mode_message);
	}
	private void initAndBandScore(){
		mScore=(TextView) findViewById(R.id.menu_activity_settlement_address_mode_score);
		// Shows the score times the multiple, both parsed from the extras; for example, score
		// "100" and multiple "3" give "300". The first screen has already checked that the score
		// parses as an int.
		mScore.setText((Integer.valueOf(new PresenterListener().getSettlementScore())
				*Integer.valueOf(new PresenterListener().getMultiple()))+"");
	}
	private void initAddressModeAndSetAddressModeListener(){
		mCheck1=(CheckBox) findViewById(R.id.menu_activity_settlement_address_mode_radio_group1);
		mCheck2=(CheckBox) findViewById(R.id.menu_activity_settlement_address_mode_radio_group2);
		// Each box reports only which one was clicked, true for the first and false for the
		// second; setCheck1 and setCheck2 let the presenter set both states.
		mCheck1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.setCheckStatus(true);
			}
		});
		mCheck2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.setCheckStatus(false);
			}
		});
	}
	private void setOnClickAddressListener(){
		mGoAddressMgr=findViewById(R.id.menu_activity_settlement_address_mode_go_address_mgr);
		mGoAddressMgr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Navigator().navigateToAddreess(SettlementAddressActivty.this);
			}
		});
	}
	/**
	 * Holds no state of its own, so the separate instances created in this class behave the same:
	 * the score, phone, multiple and real name getters read intent extras, and the rest read or
	 * write the bound views.
	 */
	private class PresenterListener implements ISettlementAddressView{

		@Override
		public String getSettlementScore() {
			return getIntent().getStringExtra("score");
		}
		@Override
		public String getSettlementPaymentPhone() {
			return getIntent().getStringExtra("peoplePhone");
		}
		
		@Override
		public String getMultiple() {
			return getIntent().getStringExtra("multiple");
		}
		@Override
		public String getSettlemenAddressName() {
			return mAddressName.getText().toString().trim();
		}
		@Override
		public String getSettlemenAddressPhone() {
			return mPhone.getText().toString().trim();
		}
		@Override
		public String getSettlemenAddressText() {
			return mAddressContext.getText().toString().trim();
		}
		@Override
		public String getSettlemenAddressMessage() {
			return mMessage.getText().toString().trim();
		}
		@Override
		public void setSettlemenAddressIsShow(boolean isShow) {
			if(isShow){
				mAddressMoudle.setVisibility(View.VISIBLE);
			}else{
				mAddressMoudle.setVisibility(View.GONE);
			}
		}
		@Override
		public void setSettlemenAddressName(String name) {
			mAddressName.setText(name);
		}
		@Override
		public void setSettlemenAddressPhone(String phone) {
			mPhone.setText(phone);
		}
		@Override
		public void setSettlemenAddressText(String address) {
			mAddressContext.setText(address);
		}
		@Override
		public void setSettlemenAddressMessage(String message) {
			mMessage.setText(message);
		}
		@Override
		public void failedTransfer(String errorInfo) {
			ErrorHandler.toastShort(SettlementAddressActivty.this, errorInfo);
		}
		@Override
		public boolean getCheck1() {
			return mCheck1.isChecked();
		}
		@Override
		public void setCheck1(boolean isCheck) {
			mCheck1.setChecked(isCheck);
		}
		@Override
		public boolean getCheck2() {
			return mCheck2.isChecked();
		}
		@Override
		public void setCheck2(boolean isCheck) {
			mCheck2.setChecked(isCheck);
		}
		@Override
		public void successTransfer() {
			// The dialog's sure action sets the static flag before finishing, so SettlementActivty
			// finishes as soon as it restarts and the user does not land back on the filled-in
			// entry.
			showDialogMessage("支付成功", VipSettlementCompleteActivity.class.getName(), new SureOrQuitDialogFragment.ClickSureListener() {
				@Override
				public void clickSure() {
					SettlementActivty.IsCloseThisActivityWhileOnReStart=true;
					finish();
				}
			}, false);
		}
		@Override
		public boolean getPayModeIsScoreBuy() {
			return mPayModeView.getCurrentIsCheckScore();
		}
		@Override
		public String getSettlementRealName() {
			return getIntent().getStringExtra("realName");
		}
		
	}
	private void addPayModeView(){
		mPayModeView = new SettlementAddressPayModeView(this);
		mPayMode = (ViewGroup) findViewById(R.id.menu_activity_settlement_address_mode_pay);
		mPayMode.addView(mPayModeView.getView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	private void userAddressHandle(){
		// The view must be set before the two calls that follow, because they can call back into
		// it.
		mPresenter.setView(new PresenterListener(), this);
		mPresenter.isShowTransferAddressInfo();
		mPresenter.bandAddressInfoByNet();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the address every time the screen comes back, such as after the user edits
		// addresses in the manager opened from mGoAddressMgr.
		mPresenter.bandAddressInfoByNet();
	}
	/**
	 * These extra keys are the ones PresenterListener reads back; renaming one side without the
	 * other leaves that getter returning null.
	 */
	public static Intent getCallingIntent(Context context,String multiple,String score,String peoplePhone,String realName) {
        Intent intent = new Intent(context, SettlementAddressActivty.class);
        intent.putExtra("multiple", multiple);
        intent.putExtra("score",score);
        intent.putExtra("peoplePhone", peoplePhone);
        intent.putExtra("realName", realName);
        return intent;
    }
}
