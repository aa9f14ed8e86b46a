/*
 * Shows a text-and-picture detail page: the dec extra from getCallingIntent is handed to a
 * MyWebView, and that web view is then added to a LinearLayout in the layout.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.view.MyWebView;

public class WinsBabyProductDetailsActivity extends BaseTitleActivity {
    private LinearLayout mContext;
    private MyWebView mMyWebView;

    /**
     * dec is carried as a plain string extra and passed unchanged to MyWebView.initWebView.
     */
    public static Intent getCallingIntent(Context context, String dec) {
        Intent intent = new Intent(context, WinsBabyProductDetailsActivity.class);
        intent.putExtra("dec", dec);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_wins_baby_product_details);
        setTitleName("图文详情");
        setLineIsShow(true);
        initMyView();
    }

    private void initMyView() {
        mContext = (LinearLayout) findViewById(R.id.product_activity_wins_baby_product_details_context);
        mMyWebView = new MyWebView();
        String context = getIntent().getStringExtra("dec");
        mMyWebView.initWebView(context, this, true);
        // Added in code rather than declared in the layout; it takes the full width, and its
        // height follows the web view's content.
        mContext.addView(mMyWebView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
