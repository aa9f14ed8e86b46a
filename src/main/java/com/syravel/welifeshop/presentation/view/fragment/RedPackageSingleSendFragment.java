/*
 * Sends one red package to a single recipient from a four-field form. A button click reads the
 * trimmed password, amount, recipient id and recipient name and checks that none is empty. It then
 * passes them to the send logic with a fixed count of one. A true result shows a dialog whose
 * confirm button closes the host activity. A false result or an error shows a toast instead.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.domain.common.logic.RedPackageLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.ErrorHandler;

public class RedPackageSingleSendFragment extends BaseFragment {

	private EditText mScore, mSendID, mSendName, mPassword;
	private Button mSend;
	private static final String TAG_LOG = "RedPackageSingleSendFragment";
	private static final String HINT1 = "请填写完整信息";
	private static final String HINT2 = "发送红包成功";
	private static final String HINT_ERROR1 = "发送红包失败";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.usermanager_activity_red_package_single_send,
				container, false);
		bindViews(view);
		return view;
	}
	private void bindViews(View view){
		mScore = (EditText) view
				.findViewById(R.id.usermanager_activity_red_package_single_send_score);
		mSendID = (EditText) view
				.findViewById(R.id.usermanager_activity_red_package_single_send_ID);
		mSendName = (EditText) view
				.findViewById(R.id.usermanager_activity_red_package_single_send_name);
		mPassword = (EditText) view
				.findViewById(R.id.usermanager_activity_red_package_single_send_password);
		mSend = (Button) view
				.findViewById(R.id.usermanager_activity_red_package_single_send_btn);
		mSend.setOnClickListener(new MyClcikListener());
	}
	private class MyClcikListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			sendRedPack();
		}
		
	}
	private void sendRedPack() {
		String paypw = mPassword.getText().toString().trim();
		String score = mScore.getText().toString().trim();
		// The count is always one on this screen; it is not read from the form.
		String red_packet_num = "1";
		String to_register_number = mSendID.getText().toString().trim();
		String to_register_name = mSendName.getText().toString().trim();
		// If any field is empty after trimming, the user gets a toast and no request is sent.
		if (!check(paypw, score, to_register_number, to_register_name)) {
			ErrorHandler.toastShort(getActivity(), HINT1);
		} else {
			RedPackageLogic.RedPackageSendLogic redPackageSendLogic = CommonComponent
					.RedPackageSendLogic();
			// The order of the arguments is password, amount, count, recipient id, then recipient
			// name.
			redPackageSendLogic.setParams(paypw, score, red_packet_num,
					to_register_number, to_register_name);
			redPackageSendLogic.execute(new RedPackageSendResult(getActivity()));
		}
	}

	private boolean check(String paypw, String score,
			String to_register_number, String to_register_name) {
		// Returns true only when all four values are non-empty; since the callers trim them first,
		// input made only of spaces also fails.
		return !(TextUtils.isEmpty(paypw) || TextUtils.isEmpty(score)
				|| TextUtils.isEmpty(to_register_number) || TextUtils
					.isEmpty(to_register_name));
	}

	private class RedPackageSendResult extends
			ShowLoadingSubscriber<Boolean> {

		public RedPackageSendResult(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			// The throwable's message is shown as it is, with no text of this class's own.
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(Boolean t) {
			if (t) {
				// The success dialog is shown under TAG_LOG, and the activity is finished only
				// when the user presses confirm, not as soon as the send succeeds.
				showDialogMessage(HINT2, TAG_LOG, new SureOrQuitDialogFragment.ClickSureListener() {

					@Override
					public void clickSure() {
						getActivity().finish();
					}
				});
				
			} else {
				showToastMessage(HINT_ERROR1);
			}
		}
	}

}
