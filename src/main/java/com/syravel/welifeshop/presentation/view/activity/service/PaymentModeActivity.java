/*
 * After setting its layout and title, the screen asks GetAppTextMgr for the
 * BuySelectPayModeBottomText entry. When the listener's getText fires, it passes that text and the
 * single TextView to ViewSettingTool.TextViewSetting.bandHtmlText.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.GetAppTextMgr;
import com.syravel.welifeshop.util.ViewSettingTool;

/**
 * 支付方式说明: 显示服务器上选择支付方式的说明文字(GetAppTextMgr.BuySelectPayModeBottomText)。
 */
public class PaymentModeActivity extends BaseTitleActivity {

    private TextView mText;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, PaymentModeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_payment_mode);
        setTitleName("支付方式");
        setLineIsShow(true);
        mText = (TextView) findViewById(R.id.service_activity_payment_mode_text);
        // mText must be looked up before this request starts, since the callback writes into it.
        new GetAppTextMgr(this).getAppText(GetAppTextMgr.BuySelectPayModeBottomText, new GetAppTextMgr.GetAppTextMgrListener() {

            @Override
            public void getText(String text) {
                ViewSettingTool.TextViewSetting.bandHtmlText(text, mText);
            }
        });
    }
}
