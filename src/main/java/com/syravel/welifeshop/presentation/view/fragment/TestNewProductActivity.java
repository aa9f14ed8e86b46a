/*
 * Title-bar shell for the new-product transfer screen: it sets the title and places a
 * TestNewProductFragment in the layout's content container.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

/**
 * 新品调拨: 带标题的外壳, 内容全部来自 TestNewProductFragment。
 */
public class TestNewProductActivity extends BaseTitleActivity {

    /**
     * The intent carries no extras, so the screen needs no input.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, TestNewProductActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_test_new_product);
        setTitleName("新品调拨");
        setLineIsShow(true);
        addFragment(R.id.shop_activity_test_new_product_context, new TestNewProductFragment());
    }
}
