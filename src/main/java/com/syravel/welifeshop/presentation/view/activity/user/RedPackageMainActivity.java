/*
 * Shows the red-envelope home screen with three entries, send, grab and record, and passes each
 * tap to the matching Navigator method with this activity as the context.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

/**
 * 红包首页: 发红包、抢红包和红包记录三个入口。
 */
public class RedPackageMainActivity extends BaseTitleActivity {

    /**
     * Builds an explicit intent for this activity; it carries no extras, so the screen needs no
     * input from the caller.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, RedPackageMainActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_red_package_main);
        setTitleName("红包");
        setLineIsShow(true);
        // Each button gets its own listener instance, but any one would do, because onClick only
        // looks at the clicked view's id.
        findViewById(R.id.usermanager_activity_red_package_main_send).setOnClickListener(new MyClickListener());
        findViewById(R.id.usermanager_activity_red_package_main_rob).setOnClickListener(new MyClickListener());
        findViewById(R.id.usermanager_activity_red_package_main_record).setOnClickListener(new MyClickListener());
    }

    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ids other than the three buttons fall to default and do nothing.
            switch (v.getId()) {
                case R.id.usermanager_activity_red_package_main_send:
                    new Navigator().navigateToRedPackageSendActivity(RedPackageMainActivity.this);
                    break;
                case R.id.usermanager_activity_red_package_main_rob:
                    new Navigator().navigateToRedPackageRobListActivity(RedPackageMainActivity.this);
                    break;
                case R.id.usermanager_activity_red_package_main_record:
                    new Navigator().navigateToRedPackageRecordActivity(RedPackageMainActivity.this);
                    break;
                default:
                    break;
            }
        }
    }
}
