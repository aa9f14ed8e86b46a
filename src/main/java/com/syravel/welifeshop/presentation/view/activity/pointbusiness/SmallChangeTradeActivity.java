/*
 * Submits a trade order paid from the user's small-change balance, with the submit button driving
 * the whole flow. A tap opens the pay-password dialog, and its OK handler reads and trims the form
 * fields, encrypts the password and validates the values before showing a confirm dialog.
 * Confirming parses the amount, fills the shared submit-order logic and executes it. A true result
 * dismisses the dialog, sets the trade refresh flag, opens the trade screen and finishes this
 * activity.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.domain.common.logic.BarterTransferLogicMgr;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.PasswordEncryptionTool;
import com.syravel.welifeshop.util.Verification;

public class SmallChangeTradeActivity extends BaseTitleActivity {

	public static Intent getCallingIntent(Context context) {
		Intent intent = new Intent(context, SmallChangeTradeActivity.class);
		return intent;
	}

	private TradeMoudle mTradeMoudle;
	private EditText mPeopleID;
	private EditText mInteglar;
	private EditText mPeoplePhone;
	private TextView mCalculationCodeText;
	private EditText mCalculationCodeEdit;
	private EditText mMessage;
	private Button mSbmit;
	private EditText mNameEdit;
	/**
	 * The text of this field is sent as toUserPhone, so check and setParams treat it as the other
	 * party's phone or member number.
	 */
	private EditText mMemberNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_small_change_trade);
		setTitleName("发起小钱包担保交易");
		initview();
		// The module is created after initview because its click listener reads the bound view
		// fields.
		mTradeMoudle = new TradeMoudle();
		mTradeMoudle.init();
	}

	private void initview() {
		mPeopleID = (EditText) findViewById(R.id.user_activity_small_change_trade_people_id);
		mInteglar = (EditText) findViewById(R.id.usermanager_activity_trade_people_integral);
		mPeoplePhone = (EditText) findViewById(R.id.usermanager_activity_trade_people_phone);
		mCalculationCodeText = (TextView) findViewById(R.id.usermanager_activity_trade_code_text);
		mMessage = (EditText) findViewById(R.id.usermanager_activity_trade__message);
		mCalculationCodeEdit = (EditText) findViewById(R.id.usermanager_activity_trade_code_edit);
		mSbmit = (Button) findViewById(R.id.usermanager_activity_trade_submit);
		mNameEdit = (EditText) findViewById(R.id.usermanager_activity_trade_people_name_ed);
		mMemberNumber = (EditText) findViewById(R.id.usermanager_activity_trade_number);
	}

	/**
	 * Shows a generated Verification on a text view and compares typed input with its numeric
	 * value. init must run before checkVer, since init creates mVerification.
	 */
	private class CalculationCode{
		private TextView mCalculationCodeText;
		private EditText mCalculationCodeEdit;
		private Verification mVerification;
		public void init(TextView mCalculationCodeText,EditText mCalculationCodeEdit){
			this.mCalculationCodeEdit = mCalculationCodeEdit;
			this.mCalculationCodeText = mCalculationCodeText;
			bandVer();
		}
		private void bandVer(){
			this.mVerification = new Verification();
			mVerification.gen();
			mCalculationCodeText.setText(mVerification.toString());
		}
		protected boolean checkVer(){
			String inputVerificatio = mCalculationCodeEdit.getText().toString().trim();
			// Comparison is done on strings, so typing "007" does not match a value of 7.
			return String.valueOf(mVerification.value()).equals(inputVerificatio);
		}
	}

	private class TradeMoudle {

		/**
		 * Holds the latest confirm dialog so that both its cancel button and the success callback
		 * can dismiss it. It is null until the first confirm dialog is built.
		 */
		private Dialog mHint;
		/**
		 * Built once and reused. Each confirm calls setParams before execute, so a later submit
		 * overwrites the earlier parameters.
		 */
		BarterTransferLogicMgr.SubmitBaterOrderLogic mSubmitOrderLogic = CommonComponent.SubmitBaterOrderLogic();

		public void init(){
			mSbmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A new password dialog is created on each tap, and getPassword is read only
					// in its OK callback, after the user has typed.
					final PayPassWordDialog passWordDialog = new PayPassWordDialog(SmallChangeTradeActivity.this);
					passWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
						@Override
						public void onClick() {
							String password = passWordDialog.getPassword();
							submit(password);
						}
					});
				}
				private void submit(String passwordtext){
					String commission_score = mInteglar.getText().toString().trim();
					String toUserPhone = mMemberNumber.getText().toString().trim();
					String buy_trade_phone = mPeoplePhone.getText().toString().trim();
					String password = PasswordEncryptionTool.encryption(passwordtext);
					String userName = mNameEdit.getText().toString().trim() ;
					// The message is kept untrimmed, unlike the other fields.
					String message = mMessage.getText().toString();
					// The confirm dialog is built only when all three values are non-empty.
					// Otherwise check has already shown a toast.
					if(check(commission_score,toUserPhone,password)){
						mHint = DialogTool.getNorDialog(SmallChangeTradeActivity.this, "确认提交", "系统将扣除您的小钱包金额\n自动转入系统账号，\n确认继续？", new DialogTool.onMyClickListener() {
							@Override
							public void onClickSure() {
								final Integer score;
								// Parsing waits until the user confirms. "12" gives 12, while
								// "1.5" or a number outside the int range throws, shows a toast
								// and sends nothing.
								try {
									score = Integer.valueOf(commission_score);
								} catch (NumberFormatException e) {
									ErrorHandler.toastLong(SmallChangeTradeActivity.this, "以物交易积分格式不正确");
									return;
								}
								// Arguments follow setParams order: amount, recipient, buyer
								// phone, encrypted password, name, message, three empty strings,
								// "2", then the untrimmed ID text.
								mSubmitOrderLogic.setParams(
										score, 
										toUserPhone, 
										buy_trade_phone, 
										password, 
										userName, 
										message, 
										"", 
										"", 
										"", 
										"2", 
										mPeopleID.getText().toString());
								mSubmitOrderLogic.execute(new SubmitOrderSubscriber(SmallChangeTradeActivity.this));
							}

							@Override
							public void onClickQuit() {
								mHint.dismiss();
							}

						});
					}
				}
				// Fields are tested in order and only the first empty one gets a toast. The result
				// stays false unless all three pass.
				private boolean check(String commission_score,String toUserPhone,String password) {
					boolean result = false ;
					if (TextUtils.isEmpty(commission_score)) {
						ErrorHandler.toastLong(SmallChangeTradeActivity.this, "以物交易积分不能为空");
					}else if(TextUtils.isEmpty(toUserPhone)){
						ErrorHandler.toastLong(SmallChangeTradeActivity.this, "对方手机号或对方会员编号不能为空");
					}else if(TextUtils.isEmpty(password)){
						ErrorHandler.toastLong(SmallChangeTradeActivity.this, "支付密码不能为空");
					}else{
						result = true ;
					}
					return result ;
				}
			});
		}
		
		/**
		 * Uses the outer mHint, which is assigned when the confirm dialog is built, before its
		 * confirm button can be pressed.
		 */
		private class SubmitOrderSubscriber extends ShowLoadingSubscriber<Boolean>{
			public SubmitOrderSubscriber(Context context) {
				super(context);
			}
			@Override
			public void onCompleted1() {
			}
			@Override
			public void onError1(Throwable e) {
					// Errors only show a toast. mHint is not dismissed here.
					ErrorHandler.toastShort(SmallChangeTradeActivity.this, e.getMessage());
			}
			@Override
			public void onNext1(Boolean t) {
				// A false result does nothing, so the user stays on this screen.
				if (t) {
					mHint.dismiss();
					 ErrorHandler.toastShort(SmallChangeTradeActivity.this, "提交订单成功");
					 // The refresh flag is set before navigating away and finishing.
					 NeedRefData.setTradeActivityIsRefData(true);
					 new Navigator().navigateToTrade(SmallChangeTradeActivity.this);
					 SmallChangeTradeActivity.this.finish();
				}
			}
		}
	}

}
