/*
 * Runs the checks for a registration form whose view must also be an Activity. bandVer creates a
 * Verification, shows its text and keeps it for later comparison. checkParams reads the form
 * fields from the view and stops at the first failed check with a short toast. Because of that
 * shared Verification, bandVer must run before checkParams or getVerCalculationResult.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.syravel.welifeshop.presentation.view.IAbUserRegisterActivitView;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.Verification;

public class AbUserRegisterActivityPresenter {
	public IAbUserRegisterActivitView mView;
	private Activity mActivity;
	private boolean mIsConnectSuccess = true;
	private Verification mVerification;

	public AbUserRegisterActivityPresenter(IAbUserRegisterActivitView view) {
		this.mView = view;
		// The view is cast to Activity for the toasts, so passing a view that is not an Activity
		// throws ClassCastException here.
		this.mActivity = (Activity) view;
	}

	/**
	 * Each call replaces the previous challenge, so an answer typed for the old text no longer
	 * matches.
	 */
	public void bandVer() {
		mVerification = new Verification();
		mVerification.gen();
		mView.setCalculationText(mVerification.toString());
	}

	public String getVerCalculationResult() {
		return mVerification.value() + "";
	}

	public boolean isNeedSmsVerification() {
		return mIsConnectSuccess;
	}

	public void SmsVerification() {
	}

	/**
	 * Checks run in this order: user name, verification answer, empty password, password match,
	 * agreement; only the first failure is toasted.
	 */
	public boolean checkParams() {
		if (TextUtils.isEmpty(mView.getUserName())) {
			ErrorHandler.toastShort(mActivity, "用户名不能为空");
			return false;
		}
		// mVerification.value() is evaluated before the flag, so this line needs bandVer to have
		// run even when the flag is false.
		if (!String.valueOf(mVerification.value()).equals(
				mView.getCalculationResult())
				&& mIsConnectSuccess) {
			ErrorHandler.toastShort(mActivity, "计算结果不正确");
			return false;
		}
		if (TextUtils.isEmpty(mView.getPassword())) {
			ErrorHandler.toastShort(mActivity, "密码不能为空");
			return false;
		}
		// getPassword() already passed the empty check above, so it is non-null here.
		if (!mView.getPassword().equals(mView.getAgainPassword())) {
			ErrorHandler.toastShort(mActivity, "二次输入的密码不一致");
			return false;
		}
		if (!mView.getIsAgree()) {
			ErrorHandler.toastShort(mActivity, "同意注册协议，才可注册");
			return false;
		}
		return true;
	}

}
