/*
 * Hosts a GetProductByCompanyIDFragment under a fixed title. getCallingIntent stores the company
 * ID under the "id" extra, and onCreate sets the layout and adds a new fragment to its content
 * container. This class hands no arguments to the fragment.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.GetProductByCompanyIDFragment;

public class CompanyProductsListActivity extends BaseTitleActivity {
    /**
     * The key under which getCallingIntent stores the company ID on the intent.
     */
    private static final String ID = "id";

    public static Intent getCallingIntent(Context context, String companyId) {
        Intent intent = new Intent(context, CompanyProductsListActivity.class);
        intent.putExtra(ID, companyId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity_company_products_list);
        setTitleName("企业产品");
        init();
    }

    private void init() {
        initFragmnet();
    }

    private void initFragmnet() {
        GetProductByCompanyIDFragment getProductByCompanyIDFragment = new GetProductByCompanyIDFragment();
        // The fragment goes into the R.id.menu_activity_company_products_list_context container of
        // the layout set in onCreate, so setContentView must run first.
        addFragment(R.id.menu_activity_company_products_list_context, getProductByCompanyIDFragment);
    }

}
