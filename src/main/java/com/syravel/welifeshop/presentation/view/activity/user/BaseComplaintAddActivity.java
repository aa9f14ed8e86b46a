/*
 * Abstract order-complaint form. onCreate binds the views, reads the order, company and product
 * identifiers from the launching intent, shows the company name and the logged-in user's phone,
 * and wires the submit button. The steps must keep this order, because bandData shows fields that
 * getIntentData fills and both need the views bound first. Subclasses supply Submit, which runs
 * only when the order, company and product IDs are all non-empty.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

/** 
 * 投诉
 */
public abstract class BaseComplaintAddActivity extends BaseTitleActivity{
    protected TextView mProductName;
    protected EditText mPhone;
    protected EditText mNote;
    protected Button mSure;
    
    /**
     * Protected so that a subclass's Submit can read the identifiers taken from the intent.
     */
    protected String orderID;
    protected String companyID;
    protected String companyName;
    protected String productID;
    protected String companyPhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_complaint_shop_add);
        setTitleName("订单投诉");
        bindViews();
        getIntentData();
        bandData();
        complaint();
    }
    
    private void bindViews() {
        mProductName = (TextView) findViewById(R.id.usermanager_complaint_shop_add_product_name);
        mPhone = (EditText) findViewById(R.id.usermanager_complaint_shop_add_phone);
        mNote = (EditText) findViewById(R.id.usermanager_complaint_shop_add_note);
        mSure = (Button) findViewById(R.id.usermanager_complaint_shop_add_sure);
    }
    
    
    private void getIntentData() {
        // Each extra is null when the launching intent lacks that key; the click check below
        // catches the three required ones.
        orderID = getIntent().getStringExtra("orderID");
        companyID = getIntent().getStringExtra("companyID");
        companyName = getIntent().getStringExtra("companyName");
        productID = getIntent().getStringExtra("productID");
        
        // The phone comes from the session's user model rather than the intent, so a user model
        // must be present when this screen opens.
        companyPhone = UserSession.getInstance().getUserModel().getPhone();
    }
    
    private void bandData() {
        // The product-name view is given the company name.
        mProductName.setText(companyName);
        mPhone.setText(companyPhone);
    }
    private void complaint() {
        mSure.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // companyName is not required, so a missing name still lets the complaint be
                // submitted.
                if (TextUtils.isEmpty(orderID) || TextUtils.isEmpty(companyID) || TextUtils.isEmpty(productID)) {
                    showToastMessage("信息获取失败，请检查网络");
                    return;//信息为空。投诉信息不完整，不能进行投诉
                }
               Submit();
            }
        });
    }
    
    protected abstract void Submit();
}
