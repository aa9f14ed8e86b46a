/*
 * Host screen for the category browser in bank-product mode: it creates a ClassificationFragment,
 * switches it to that mode and adds it to the layout's container.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.fragment.ClassificationFragment;

public class BankProductListActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context){
        Intent intObj = new Intent(context,BankProductListActivity.class);
        return intObj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_bank_product_list);
        ButterKnife.bind(this);
        ClassificationFragment fragment = new ClassificationFragment();
        // The mode is set before addFragment, so it is already in place when the fragment is first
        // attached.
        fragment.setModeByBankProduct();
        addFragment(R.id.shop_activity_bank_product_list_context, fragment);
    }

}
