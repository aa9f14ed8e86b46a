/*
 * Help screen that loads no data: onCreate sets the rules layout and title and calls
 * setLineIsShow(true), and getCallingIntent builds the plain Intent that opens it.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

/**
 * 夺宝说明: 固定的规则文字。
 */
public class WinsBabyHelpActivity extends BaseTitleActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, WinsBabyHelpActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_wins_baby_help);
        setTitleName("夺宝说明");
        setLineIsShow(true);
    }
}
