/*
 * Reads a user id from a scanned QR code and opens the user scan screen for that id. Any current
 * login is ended first.
 */
package com.syravel.welifeshop.presentation.view.activity.service.qr.decode;

import android.content.Context;

import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.IDecodeQr;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.QrCombinedTool;

import org.json.JSONException;
import org.json.JSONObject;

public class DecodeOrRegister implements IDecodeQr {
	private Context mContext;
	private String mUserID;

	/**
	 * 构造对解析二维码的处理
	 * 
	 * @param context
	 *            环境
	 */
	public DecodeOrRegister(Context context) {
		mContext = context;
	}

	@Override
	public void decodeQr(String qrInfo) {
		// The JSON is pulled out of the raw text by QrCombinedTool. If "num" is missing, getString
		// throws before the logout, so the session is untouched and nothing opens.
		try {
			JSONObject jsonObject = new JSONObject(QrCombinedTool
					.getJsonStr(qrInfo));
			mUserID = jsonObject.getString("num");
			// 判断是否已经登陆，如果已经登陆则注销登陆
			if (UserSession.getInstance().logined()) {
				UserSession.getInstance().setLogin(false);
			}
			Navigator navigator = new Navigator();
			navigator.navigateToUserSanQr(mContext, mUserID);
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
