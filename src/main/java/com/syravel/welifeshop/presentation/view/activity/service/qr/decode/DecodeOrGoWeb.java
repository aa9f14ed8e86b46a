/*
 * Treats the scanned QR text as a web address and opens it through SystemIntentTool. Any exception
 * is printed and swallowed, so a failed open leaves the screen unchanged.
 */
package com.syravel.welifeshop.presentation.view.activity.service.qr.decode;

import android.content.Context;

import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.IDecodeQr;
import com.syravel.welifeshop.util.SystemIntentTool;

public class DecodeOrGoWeb implements IDecodeQr {
	private Context mContext;
	/**
	 * 构造对解析二维码的处理
	 * @param context 环境
	 */
	public DecodeOrGoWeb(Context context){
		this.mContext = context;
	}
	
	@Override
	public void decodeQr(String qrInfo) {
		try {
			SystemIntentTool.gotoInternet(qrInfo, mContext);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
