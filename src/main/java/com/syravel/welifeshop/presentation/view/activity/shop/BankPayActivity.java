/*
 * Shows the bank payment page for one order in an embedded web view. ConstantUrl turns the order
 * id from the intent into a URL, MyWebView loads it, and its view is added to a container in the
 * layout.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.constant.ConstantUrl;
import com.syravel.welifeshop.util.view.MyWebView;

public class BankPayActivity extends BaseTitleActivity {

    private ViewGroup mWebViewGroup;

    public static Intent getCallingIntent(Context context, String orderID) {
        Intent intObj = new Intent(context, BankPayActivity.class);
        intObj.putExtra("orderID", orderID);
        return intObj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_bank_pay);
        setTitleName("银联支付");
        String orderID = getIntent().getStringExtra("orderID");
        String bankPayUrl = ConstantUrl.getUrlBankPayUrl(orderID);
        // initWebView runs with the URL and this activity before getView() is read, so the view is
        // already set up when it is added.
        MyWebView mWebView = new MyWebView();
        mWebView.initWebView(bankPayUrl, this, true);
        mWebViewGroup = (ViewGroup) findViewById(R.id.shop_activity_bank_pay_webview_viewgroup);
        // The web view is built in code and fills the container in both width and height, so the
        // layout only needs the empty ViewGroup.
        mWebViewGroup.addView(mWebView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
