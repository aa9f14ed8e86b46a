/*
 * Subclass of BarterMgrMainActivity that adds nothing but its own getCallingIntent, so the same
 * screen opens under a separate activity class.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;

import com.syravel.welifeshop.presentation.view.activity.shop.BarterMgrMainActivity;

/**
 * 商品管理: 与以物易物店铺管理(BarterMgrMainActivity)同一界面, 列出本人发布的商品。
 */
public class ProductManagerActivity extends BarterMgrMainActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, ProductManagerActivity.class);
        return intent;
    }
}
