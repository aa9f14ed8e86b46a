/*
 * Collects a settlement entry (member phone, real name, score and a multiple), shows the amounts
 * that follow from them, and passes them to the address and payment screen. onCreate binds the
 * views, attaches this activity to the params presenter, and asks the presenter for the settlement
 * params and whether the multiple choice is shown. After that, score edits (through the
 * RatioConversion hook) and multiple changes call showParams again. The activity answers the
 * presenter through the two view interfaces: it supplies the score and the IDs of the checked and
 * possible multiple buttons, and it puts the strings it is given into five result fields. A static
 * flag lets a later screen close this one when the user comes back to it.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.SettlementPresenter;
import com.syravel.welifeshop.presentation.presenter.SettlmentParamsPresement;
import com.syravel.welifeshop.presentation.view.ISettlementParamsView;
import com.syravel.welifeshop.presentation.view.ISettlementView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;
import com.syravel.welifeshop.util.listener.EditViewNoInsertZero;

public class SettlementActivty extends BaseTitleActivity implements ISettlementParamsView, ISettlementView{
	private SettlementPresenter mPresenter;
	private EditText mPeoplePhone,mRealName;
	private EditText mScore;
	private RadioGroup mMultiple;
	private RadioButton mMultiple2;
	private RadioButton mMultiple3;
	private RadioButton mMultiple5;
	private Button mSure ;
	private TextView mTotalPayment, mHaveGoldBasin, mPromotionalGifts, mHaveSilverBasin, mAllHave;
	private View mMultipleMoudle;
	/**
	 * Built with its two component logics at field time, so it exists before onCreate; setView
	 * must still run before any of its other calls, and onCreate does that right after init.
	 */
	private SettlmentParamsPresement mParamsPresement = new SettlmentParamsPresement(PointbusinessComponent.getPaymentParamsbyAllLogic(), PointbusinessComponent.getMultipleParamsLogic());
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_activity_settlement);
		setTitleName("结算-类债品");
		// Reset on every creation because the flag is static: a true value left by an earlier
		// successful payment would otherwise finish this new instance on its first restart.
		IsCloseThisActivityWhileOnReStart = false;
		init();
		mParamsPresement.setView(this);
		mPresenter = new SettlementPresenter(this);
		// Both calls run after init and setView, because the presenter answers by writing into the
		// views that init has bound.
		mParamsPresement.getSettlementParams();
		mParamsPresement.isShowMultiple();
		// The subclass below overrides RatioConversion, so the result fields are recomputed
		// through showParams as the score changes.
		mScore.addTextChangedListener(new editViewNoInsertZero());
		// A new tick recomputes them too, at the rates of the multiple ticked.
		mMultiple.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				mParamsPresement.showParams();
			}
		});
		mSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The multiple comes from the presenter rather than straight from the radio group,
				// and the real name is trimmed while the phone is passed as typed.
				String multiple=mParamsPresement.getMultiple(),score=getSettlementScore(),phone=mPeoplePhone.getText().toString(),realName=mRealName.getText().toString().trim();
				// The user moves on only when all four values pass; otherwise the tap does nothing
				// and shows no message.
				if(checkParams(multiple,score,phone,realName)){//TODO 验证手机号的正确性
					new Navigator().navigateToSettlementAddress(SettlementActivty.this,multiple,score,phone,realName);
				}
			}
			// An empty score fails the parse, so it returns false before the emptiness checks are
			// reached; for example, "100" with a non-empty multiple, phone and name returns true,
			// while "12a" returns false.
			private boolean checkParams(String multiple,String score,String phone,String realName){
				// The next screen parses the score as an int, so a score past the int range goes no
				// further either.
				try {
					Integer.valueOf(score);
				} catch (NumberFormatException e) {
					return false;
				}
				return 	!TextUtils.isEmpty(multiple)&&	!TextUtils.isEmpty(score)	&&	!TextUtils.isEmpty(phone)	&&	!TextUtils.isEmpty(realName)	;
			}
		});
	}
	/**
	 * Binds every view that the presenter and listeners later touch, so it must run before setView
	 * and before the listener wiring in onCreate.
	 */
	private void init(){
		mPeoplePhone=(EditText) findViewById(R.id.menu_activity_settlement__friend_phone);
		mScore=(EditText) findViewById(R.id.menu_activity_settlement_score);
		mMultiple=(RadioGroup) findViewById(R.id.menu_activity_settlement_score_radio_group);
		mMultiple2=(RadioButton) findViewById(R.id.menu_activity_settlement_score_radio_group_item2);
		mMultiple3=(RadioButton) findViewById(R.id.menu_activity_settlement_score_radio_group_item3);
		mMultiple5=(RadioButton) findViewById(R.id.menu_activity_settlement_score_radio_group_item5);
		mSure=(Button) findViewById(R.id.menu_activity_settlement__button);
		mTotalPayment = (TextView) findViewById(R.id.menu_activity_settlement__total_payment);
		mHaveGoldBasin = (TextView) findViewById(R.id.menu_activity_settlement__have_gold_basin);
		mPromotionalGifts = (TextView) findViewById(R.id.menu_activity_settlement__promotional_gifts);
		mHaveSilverBasin = (TextView) findViewById(R.id.menu_activity_settlement__have_silver_basin);
		mAllHave = (TextView) findViewById(R.id.menu_activity_settlement__all_have);
		mMultipleMoudle = findViewById(R.id.menu_activity_settlement_score_radio_group_moudle);
		mRealName=(EditText) findViewById(R.id.menu_activity_settlement_realName);
		new NetCheckIsShowVoucherModeView().isShowVoucherView(mPromotionalGifts);
		new NetCheckIsShowVoucherModeView().isShowVoucherView(mAllHave);
		// The right title action opens the scanner with request code 1, the same code that
		// onActivityResult checks.
		setRigthGroup(R.drawable.base_head_navication_bar_left_blace,"扫一扫",new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new Navigator().navigateToScanCodeBySettlement(SettlementActivty.this,1,
						"Settlement");			
				
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 1: the request code matches the scanner launch in init, and only a
		// result code of 1 carries the member number and real name that fill the phone and name
		// fields.
		if(requestCode==1&&resultCode==1){
			String memberNumber=data.getStringExtra("num");
			String realName=data.getStringExtra("realName");
			mPeoplePhone.setText(memberNumber);
			mRealName.setText(realName);
		}
	}
	/**
	 * Adapts the shared EditViewNoInsertZero listener to this screen, and its RatioConversion hook
	 * is where a score edit leads to showParams.
	 */
	private class editViewNoInsertZero extends EditViewNoInsertZero{
		
		@Override
		public void RatioConversion() {
			mParamsPresement.showParams();
		}
		
	}
	@Override
	public String getSettlementScore() {
		return mScore.getText().toString().trim();
	}
	@Override
	public void setSettlementShopInCome(String shopInCome) {
		mTotalPayment.setText(shopInCome);
	}
	@Override
	public void setSettlementMemberPay(String memberPay) {
		mHaveGoldBasin.setText(memberPay);
	}
	@Override
	public void setSettlementReword(String reword) {
		mPromotionalGifts.setText(reword);
	}
	@Override
	public void setSettlemenTextension(String textension) {
		mHaveSilverBasin.setText(textension);
	}
	@Override
	public void setSettlemenTotal(String total) {
		mAllHave.setText(total);
	}
	/**
	 * Returns -1 when no button is checked, as RadioGroup does; the three getters nearby give the
	 * button IDs to compare it against.
	 */
	@Override
	public int getSettlementMultipleCheckID() {
		return mMultiple.getCheckedRadioButtonId();
	}
	@Override
	public int getSettlementMultiple2ID() {
		return mMultiple2.getId();
	}
	@Override
	public int getSettlementMultiple3ID() {
		return mMultiple3.getId();
	}
	/**
	 * GONE rather than INVISIBLE, so a hidden multiple takes up no room in the row.
	 */
	@Override
	public void isShow2Multiple(boolean isShow) {
		if(isShow){
			mMultiple2.setVisibility(View.VISIBLE);
		}else {
			mMultiple2.setVisibility(View.GONE);
		}
	}
	@Override
	public int getSettlementMultiple5ID() {
		return mMultiple5.getId();
	}
	@Override
	public void isShow3Multiple(boolean isShow) {
		if(isShow){
			mMultiple3.setVisibility(View.VISIBLE);
		}else {
			mMultiple3.setVisibility(View.GONE);
		}
	}
	@Override
	public void setSettlementMultipleMoudleIsShow(boolean isShow) {
		if(isShow){
			mMultipleMoudle.setVisibility(View.VISIBLE);
		}else {
			mMultipleMoudle.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mParamsPresement != null){
			mParamsPresement.dismisDialog();
		}
	}
	
	/**
	 * Static so the address screen can set it to true after a successful payment; onRestart then
	 * finishes this screen instead of showing the old entry again.
	 */
	public static boolean IsCloseThisActivityWhileOnReStart;
	@Override
	protected void onRestart() {
		super.onRestart();
		if(IsCloseThisActivityWhileOnReStart){
			finish();
		}
	}
	/**
	 * Carries no extras, because the screen fetches its params itself through the presenter.
	 */
	public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SettlementActivty.class);
        return intent;
    }
	@Override
	public void setSettlementMinScore(String text) {
		mScore.setHint(text);
	}
}
