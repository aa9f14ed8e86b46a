/*
 * Titled screen that hosts BarterMgrWeiShopProductListFragment. onCreate inflates the layout, sets
 * the title, calls setLineIsShow(true), and adds the fragment into the layout's content container,
 * which must therefore exist in this layout.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.BarterMgrWeiShopProductListFragment;

public class BarterMgrWeiShopProductListActivity extends BaseTitleActivity {

    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, BarterMgrWeiShopProductListActivity.class);

        return callingIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_barter_mgr_wei_shop_product_list);
        setTitleName("微店货源");
        setLineIsShow(true);
        // The fragment is added rather than replaced, into the container id from the layout set
        // just above.
        addFragment(R.id.shop_activity_barter_mgr_wei_shop_product_list_context, new BarterMgrWeiShopProductListFragment());
    }

}
