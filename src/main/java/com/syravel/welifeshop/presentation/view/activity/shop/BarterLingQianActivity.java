/*
 * Titled barter screen for the 零钱专区 section: it sets the title, turns on the title line and places
 * a BarterLingQianFragment in the layout's container. All of the content comes from that fragment.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.BarterLingQianFragment;

public class BarterLingQianActivity extends BaseTitleActivity {

    public static Intent getCallingIntent(Context context){
        Intent intObj = new Intent(context,BarterLingQianActivity.class);
        return intObj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_barter_ling_qian_zhuang_qu);
        setTitleName("零钱专区");
        setLineIsShow(true);
        addFragment(R.id.shop_activity_barter_mgr_wei_shop_product_list_context, new BarterLingQianFragment());
    }
}
