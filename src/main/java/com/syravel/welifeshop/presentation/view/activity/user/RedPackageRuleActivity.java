/*
 * Shows the red packet promotion rules as HTML text fetched at runtime, under a red title bar with
 * white text.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.GetAppTextMgr;
import com.syravel.welifeshop.util.ViewSettingTool;

public class RedPackageRuleActivity extends BaseTitleActivity {

    /**
     * Takes no extras, since the rules come from the text request.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, RedPackageRuleActivity.class);
        return intent;
    }

    private TextView mHint;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_red_package_rule);
        setTitleName("促销活动细则");
        setTitleColor("#ed3b3b");
        setTextColor("#ffffff");

        setArrowColor(false);
        mHint = (TextView) findViewById(R.id.usermanager_activity_red_package_rule_text);
        // The text arrives later through the listener callback, which renders it as HTML into
        // mHint, so mHint has to be found before the request starts.
        new GetAppTextMgr(this).getAppText("3", new GetAppTextMgr.GetAppTextMgrListener() {

            @Override
            public void getText(String text) {
                ViewSettingTool.TextViewSetting.bandHtmlText(text, mHint);
            }
        });
    }
}
