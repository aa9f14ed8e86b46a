/*
 * Second screen for starting a barter trade: it previews the commission for the entered points and
 * submits the order after a pay-password prompt and a confirm dialog. NameMoudle owns the member
 * number and name fields; when one loses focus while both are filled, it fetches fee parameters
 * and hands them to TradeMoudle.bandParams. bandParams installs a watcher on the points field that
 * caps the input and shows the commission. TradeMoudle wires the submit button (password dialog,
 * field checks, confirm dialog, submit request); a true reply sets two refresh flags and finishes
 * the screen. The two modules reach each other through the activity's mNameMoudle and mTradeMoudle
 * fields.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.app.Dialog;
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
import com.syravel.welifeshop.data.my_common.entity.BaterFeeParamsEntity;
import com.syravel.welifeshop.domain.common.logic.BarterTransferLogicMgr;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.PasswordEncryptionTool;
import com.syravel.welifeshop.util.Verification;

/**
 * 第二步
 * 发起交易-提交订单
 */
public class TradeInfoSecondStepActivity extends BaseTitleActivity {
	private NameMoudle mNameMoudle;
	private TradeMoudle mTradeMoudle;

	private EditText mPeopleID, mInteglar, mPeoplePhone, mMessage;
	private TextView mMinuInteglar, mCalculationCodeText;
	private EditText mCalculationCodeEdit;

	private Button mSbmit;

	public static Intent getCallingIntent(Context context) {
		Intent intent = new Intent(context, TradeInfoSecondStepActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermanager_activity_trade_info_second_steps);
		setTitleName("发起新的易物交易");

		// Must run before the modules: TradeMoudle.init uses mSbmit, and the watcher later uses
		// mInteglar and mMinuInteglar.
		initview();

		// Both modules are created here; NameMoudle's fee reply calls mTradeMoudle only after a
		// focus change, when both already exist.
		mNameMoudle = new NameMoudle();
		mNameMoudle.init();

		mTradeMoudle = new TradeMoudle();
		mTradeMoudle.init();
	}

	private void initview() {
		mPeopleID = (EditText) findViewById(R.id.user_activity_small_change_trade_people_id);

		mInteglar = (EditText) findViewById(R.id.usermanager_activity_trade_people_integral);

		mMinuInteglar = (TextView) findViewById(R.id.usermanager_activity_trade_people_minu_integral);

		mPeoplePhone = (EditText) findViewById(R.id.usermanager_activity_trade_people_phone);

		mCalculationCodeText = (TextView) findViewById(R.id.usermanager_activity_trade_code_text);
		mMessage = (EditText) findViewById(R.id.usermanager_activity_trade__message);

		/** 验证码给对方 **/
		mCalculationCodeEdit = (EditText) findViewById(R.id.usermanager_activity_trade_code_edit);

		mSbmit = (Button) findViewById(R.id.usermanager_activity_trade_submit);


	}


	/**
	 * 验证码
	 */
	private class CalculationCode {
		private TextView mCalculationCodeText; // 显示验证码本身
		private EditText mCalculationCodeEdit; // 用户输入的验证码
		private Verification mVerification; // 验证码出题器

		public void init(TextView calculationCodeText, EditText calculationCodeEdit) {
			mCalculationCodeEdit = calculationCodeEdit;
			mCalculationCodeText = calculationCodeText;
			bandVer();
		}


		/**
		 * Each call makes a fresh challenge and shows its text; value() is the answer the user
		 * must type.
		 */
		private void bandVer() {
			mVerification = new Verification();
			mVerification.gen();
			mCalculationCodeText.setText(mVerification.toString());
		}

		/**
		 * Compares the trimmed input with the decimal string of value(), so "07" fails where "7"
		 * passes.
		 */
		protected boolean checkVer() {
			String inputVerificatio = mCalculationCodeEdit.getText().toString().trim();
			return String.valueOf(mVerification.value()).equals(inputVerificatio);
		}

	}


	/**
	 * 姓名-- 电话号码
	 * 用户输入邀请号码 联想实名
	 */
	private class NameMoudle implements View.OnFocusChangeListener {
		private TextView mNameText;
		private EditText mNameEdit, mMemberNumber;

		public void init() {
			mNameText = (TextView) findViewById(R.id.usermanager_activity_trade_people_name_text);
			mNameEdit = (EditText) findViewById(R.id.usermanager_activity_trade_people_name_ed);
			mMemberNumber = (EditText) findViewById(R.id.usermanager_activity_trade_number);
			mMemberNumber.setOnFocusChangeListener(this);
			addInputPhoneAndMemberNameListener();
		}

		private void addInputPhoneAndMemberNameListener() {
			// Either field losing focus starts the lookup; checkMemberAndPhone skips the request
			// until both are filled.
			mMemberNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					if (!hasFocus) {
						checkMemberAndPhone();
					}
				}
			});


			mNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					if (!hasFocus) {
						checkMemberAndPhone();
					}
				}
			});
		}

		private void checkMemberAndPhone() {
			String memberNumber = mMemberNumber.getText().toString();
			String nameEdit = mNameEdit.getText().toString();
			// With either field empty, nothing is sent, and any watcher from an earlier reply
			// stays in place.
			if (!TextUtils.isEmpty(memberNumber) && !TextUtils.isEmpty(nameEdit)) {
				// The logic is taken from the component holder on each lookup rather than kept in
				// a field.
				BarterTransferLogicMgr.GetBaterFeeLogic mGetBaterFeeLogic = CommonComponent.GetBaterFeeLogic();
				mGetBaterFeeLogic.setParams(mMemberNumber.getText().toString(),
						mNameEdit.getText().toString(), "1");
				mGetBaterFeeLogic.execute(new GetBaterFee(TradeInfoSecondStepActivity.this));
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
				ErrorHandler.toastLong(TradeInfoSecondStepActivity.this, e.getMessage());
			}

			@Override
			public void onNext1(BaterFeeParamsEntity t) {
				// Passes the fresh fee parameters to TradeMoudle, which replaces the points
				// watcher with one built from them.
				mTradeMoudle.bandParams(t);
			}

		}

		private void GetRealNameData(String phone, TextView edtext) {

		}


		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (v instanceof EditText) {
				if (!hasFocus) {
					GetRealNameData(mMemberNumber.getText().toString(), mNameText);
				}
			}
		}


		private boolean check() {
			return true;
		}


	}

	/**
	 * 主交易模块
	 */
	private class TradeMoudle implements View.OnFocusChangeListener {
		/**
		 * The confirm dialog from the latest submit; the success callback dismisses it, so it is
		 * set before any order request can run.
		 */
		private Dialog mHint;
		BarterTransferLogicMgr.SubmitBaterOrderLogic mSubmitOrderLogic = CommonComponent.SubmitBaterOrderLogic();
		/**
		 * Latest fee parameters from NameMoudle; null until the first successful lookup.
		 */
		private BaterFeeParamsEntity mBaterFeeParamsEntity;
		/**
		 * The watcher currently on mInteglar, kept so a newer fee reply can remove it before
		 * adding its own.
		 */
		private TextWatcher mMinuWatcher;

		public void init() {
			mSbmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each click builds a new password dialog, and the password is read only when
					// the user confirms it.
					final PayPassWordDialog passWordDialog = new PayPassWordDialog(TradeInfoSecondStepActivity.this);
					passWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
						@Override
						public void onClick() {
							String password = passWordDialog.getPassword();
							submit(password);
						}
					});
				}

				private void submit(String passwordtext) {
					final String commission_score = mInteglar.getText().toString().trim();
					// The recipient comes from NameMoudle's member number field, matching the
					// "phone or member number" message in check.
					final String toUserPhone = mNameMoudle.mMemberNumber.getText().toString().trim();
					String buy_trade_phone = mPeoplePhone.getText().toString().trim();
					// Only the encrypted form is checked and sent on.
					String password = PasswordEncryptionTool.encryption(passwordtext);
					String userName = mNameMoudle.mNameEdit.getText().toString().trim();
					String message = mMessage.getText().toString();

					// Checks run in order: points, recipient, password, then NameMoudle.check; the
					// first three show a long toast when they fail.
					if (check(commission_score, toUserPhone, password)) {

						mHint = DialogTool.getNorDialog(TradeInfoSecondStepActivity.this,
								"确认提交",
								"系统将扣除您的折扣券\n自动转入系统账号，\n确认继续？",
								new DialogTool.onMyClickListener() {
									@Override
									public void onClickSure() {
										final Integer score;
										try {
											// Parsed only when the user confirms; non-numeric text
											// or a value outside int range shows a toast and sends
											// nothing.
											score = Integer.valueOf(commission_score);
										} catch (NumberFormatException e) {
											ErrorHandler.toastLong(TradeInfoSecondStepActivity.this, "以物交易积分格式不正确");
											return;
										}
										//调用主接口
										mSubmitOrderLogic.setParams(score,
												toUserPhone, buy_trade_phone, password, userName,
												message, "", "", "", "1", mPeopleID.getText().toString());

										// The setParams arguments above are, in order: points,
										// recipient, buyer phone, encrypted password, name,
										// message, three empty strings, "1" and the people ID
										// text.
										mSubmitOrderLogic.execute(new SubmitOrderSubscriber(TradeInfoSecondStepActivity.this));
									}

									@Override
									public void onClickQuit() {
										// Cancel only closes the dialog; no request is made.
										mHint.dismiss();
									}
								});


					}
				}

				private boolean check(String commission_score, String toUserPhone, String password) {
					if (TextUtils.isEmpty(commission_score)) {
						ErrorHandler.toastLong(TradeInfoSecondStepActivity.this, "以物交易积分不能为空");
						return false;
					}
					if (TextUtils.isEmpty(toUserPhone)) {
						ErrorHandler.toastLong(TradeInfoSecondStepActivity.this, "对方手机号或对方会员编号不能为空");
						return false;
					}
					if (TextUtils.isEmpty(password)) {
						ErrorHandler.toastLong(TradeInfoSecondStepActivity.this, "支付密码不能为空");
						return false;
					}

					if (!mNameMoudle.check()) {
						return false;
					}
					return true;
				}
			});
		}

		private class SubmitOrderSubscriber extends ShowLoadingSubscriber<Boolean> {
			public SubmitOrderSubscriber(Context context) {
				super(context);
			}

			@Override
			public void onCompleted1() {

			}

			@Override
			public void onError1(final Throwable e) {
				// Request errors show the server message as a short toast, and the dialog stays
				// open.
				ErrorHandler.toastShort(TradeInfoSecondStepActivity.this, e.getMessage());
			}

			@Override
			public void onNext1(Boolean t) {
				// A false reply does nothing: the dialog stays open and the screen stays.
				if (t) {
					mHint.dismiss();
					ErrorHandler.toastShort(TradeInfoSecondStepActivity.this, "提交订单成功");
					// The first step reads its flag in onResume and finishes, so going back skips
					// it; the second flag is for the trade screen.
					NeedRefData.setTradeInfoFirstStepActivityIsRefData(true);
					NeedRefData.setTradeActivityIsRefData(true);
					finish();
				}

			}

		}

		private void bandParams(BaterFeeParamsEntity baterFeeParamsEntity) {
			mBaterFeeParamsEntity = baterFeeParamsEntity;
			bandMinuInteglar(mBaterFeeParamsEntity);
		}

		private void bandMinuInteglar(final BaterFeeParamsEntity t) {
			// Removing the old watcher first keeps one watcher on the field, so repeated lookups
			// do not stack rules from old replies.
			if (mMinuWatcher != null) {
				mInteglar.removeTextChangedListener(mMinuWatcher);
			}
			mMinuWatcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Empty input, or a reply with no commission rate, clears the preview.
					if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(t.getCommission())) {
						mMinuInteglar.setText("");
					} else {
						long integlar = Long.valueOf(s.toString());

						// Input above maxTradeLimit is replaced by the limit and the cursor moves
						// to the end. The setText fires this watcher again, and that pass computes
						// the fee for the limit; e.g. limit 5000 and input 6000 becomes 5000.
						if (integlar > Long.valueOf(t.getMaxTradeLimit())) {
							mInteglar.setText(t.getMaxTradeLimit() + "");//超过总限制
							mInteglar.setSelection(mInteglar.getText().length());
						} else {
							// Fee is points times the rate, truncated by the int cast, then capped
							// at maxCommission. For example, 1234 points at rate 0.05 gives 61.7,
							// shown as 61; with maxCommission 30 the preview shows 30.
							double value = integlar * Double.valueOf(t.getCommission());
							int commission = (int) value;
							if (commission > Integer.valueOf(t.getMaxCommission())) {
								mMinuInteglar.setText(t.getMaxCommission());
							} else {
								mMinuInteglar.setText(commission + "");
							}
						}

					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			};
			mInteglar.addTextChangedListener(mMinuWatcher);
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

		}
	}

}
