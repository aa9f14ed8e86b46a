/*
 * Reads a user id and real name from a scanned QR code and returns them to the calling screen.
 */
package com.syravel.welifeshop.presentation.view.activity.service.qr.decode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.IDecodeQr;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.QrCombinedTool;

import org.json.JSONException;
import org.json.JSONObject;

public class DecodeOrSettlement implements IDecodeQr {
	private Context mContext;
	private String mUserID;
	private String mRealName;

	/**
	 * 构造对解析二维码的处理
	 * 
	 * @param context
	 *            环境
	 */
	public DecodeOrSettlement(Context context) {
		mContext = context;
	}

	@Override
	public void decodeQr(String qrInfo) {
		try {
			JSONObject jsonObject = new JSONObject(QrCombinedTool
					.getJsonStr(qrInfo));
			// Both keys are required. If either is missing, a JSONException is caught and printed,
			// and the activity stays open with no result set.
			mUserID = jsonObject.getString("num");
			mRealName = jsonObject.getString("realName");
			Intent intent = new Intent();
			intent.putExtra("num", mUserID);
			intent.putExtra("realName", mRealName);
			((Activity) mContext).setResult(RESULT_SESSION_BACK, intent);
			((Activity) mContext).finish();
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Result code passed to setResult; the caller's onActivityResult must check for this value.
	 */
	private static final int RESULT_SESSION_BACK = 1;// 回调code
}
