/*
 * Subclass that adds only its own getCallingIntent, so the shared AllotmentListActivity screen can
 * be opened under this class.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;

/**
 * 配股商品列表: 与配股专区(AllotmentListActivity)同一界面。
 */
public class PeiGuProductListActivity extends AllotmentListActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intObj = new Intent(context, PeiGuProductListActivity.class);
        return intObj;
    }
}
