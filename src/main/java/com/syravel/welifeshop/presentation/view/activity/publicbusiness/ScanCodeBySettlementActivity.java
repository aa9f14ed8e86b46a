/*
 * Settlement-only scan screen. Whether a scan is accepted depends on the "type" extra of the
 * launching intent, not on the scanned string.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness;

import android.text.TextUtils;

import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.DecodeQrFactory;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.constant.StringConstant;

public class ScanCodeBySettlementActivity extends ScanCodeActivity {

    @Override
    public boolean dataIsOK(String qrString) {
        boolean isOk = false;
        String type = getIntent().getStringExtra("type");
        // A missing or empty type returns false with no message. Any non-empty type other than
        // "Settlement" shows a toast and also returns false.
        if (!TextUtils.isEmpty(type)){
            if(type.equals("Settlement")){
                mDecodeQr = DecodeQrFactory.createQrInfoByAppType(type,this);
                // The factory returns a decoder only for "Settlement", so mDecodeQr is set and
                // true returned only for that type.
                if(mDecodeQr != null){
                    isOk = true;
                }
            }else{
                ErrorHandler.toastLong(this,StringConstant.结算支付暂不支持此格式的二维码);
            }
        }
        return isOk;
    }
}
