/*
 * Lists companies, lets the user filter them by name, and opens a chosen one. onCreate finds the
 * list, text box and button, runs a first load, then installs the listeners. The search button
 * reruns the load with the trimmed text. Each load runs GetCompanyListLogic with a new
 * GetCompanyListSubscriber, which replaces the adapter with the returned list or shows the error
 * as a toast. Tapping a row passes that company's ID to Navigator.navgateToShopInfo.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.CompanyEntity;
import com.syravel.welifeshop.domain.shop.logic.GetCompanyListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.CompanyAdapter;
import com.syravel.welifeshop.util.ErrorHandler;

import java.util.List;

public class CompanyListsActivity extends BaseTitleActivity {

    private CompanyAdapter mAdapter;

    private ListView mCompanyProducts;

    private Button mSelect;

    private EditText mSelectName;

    /**
     * One logic instance, taken in the constructor, serves every search; setParams must precede
     * each execute.
     */
    private final GetCompanyListLogic mGetCompanyListLogic;

    public CompanyListsActivity() {
        mGetCompanyListLogic = ShopComponent.getCompanyListLogic();
    }

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, CompanyListsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity_company_products);
        setTitleName("企业分类");
        init();
        bandData("");
        setListener();
    }

    private void init() {
        mCompanyProducts = (ListView) findViewById(R.id.menu_activity_company_products_listview);
        mSelectName = (EditText) findViewById(R.id.menu_activity_company_products_select);
        mSelect = (Button) findViewById(R.id.menu_activity_company_products_go);
    }

    private void bandData(String companyName) {
        mGetCompanyListLogic.setParams(companyName);
        // A new subscriber is made for each load, and each successful load installs a fresh
        // adapter.
        mGetCompanyListLogic.execute(new GetCompanyListSubscriber(this));
    }

    private void setListener() {
        mCompanyProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after onNext1 has set mAdapter, so the adapter is in place
                // whenever a row can be tapped.
                new Navigator().navgateToShopInfo(CompanyListsActivity.this, mAdapter.getData(position).getId());
            }
        });
        mSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are dropped before the text is used as the name
                // filter.
                String s = mSelectName.getText().toString().trim();
                bandData(s);
            }
        });
    }

    private class GetCompanyListSubscriber extends ShowLoadingSubscriber<List<CompanyEntity>> {

        public GetCompanyListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // The error's message text is shown as a short toast, and the list keeps whatever it
            // showed before.
            ErrorHandler.toastShort(CompanyListsActivity.this, e.getMessage());
        }

        @Override
        public void onNext1(List<CompanyEntity> companies) {
            // Each result replaces the whole adapter, so the list shows only the latest search.
            mAdapter = new CompanyAdapter(companies, CompanyListsActivity.this);
            mCompanyProducts.setAdapter(mAdapter);
        }
    }
}
