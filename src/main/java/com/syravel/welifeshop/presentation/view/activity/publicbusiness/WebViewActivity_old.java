/*
 * Title-bar screen that shows the "url" extra in a MyWebView, passing the isUrl flag and no text
 * size. getCallingIntent builds an intent for WebViewActivity with the same extras, not for this
 * class.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.view.MyWebView;

public class WebViewActivity_old extends BaseTitleActivity {
    private ViewGroup mContext;
    private MyWebView mMyWebView;

    public static Intent getCallingIntent(Context context,String title,String url,Boolean isUrl){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("isUrl",isUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_webview_old);

        setTitleName(getIntent().getStringExtra("title"));

        setLineIsShow(true);

        initView();
    }

    private void initView(){
        mContext = (LinearLayout)findViewById(R.id.common_activity_webview_context);
        mMyWebView = new MyWebView();

        String context = getIntent().getStringExtra("url");

        // There is no text-size branch here. The web view is always set up with the three-argument
        // call, and isUrl defaults to false when absent.
        mMyWebView.initWebView(context,this,getIntent().getBooleanExtra("isUrl",false));


        // The view is added at full width with wrap-content height, as in WebViewActivity.
        mContext.addView(mMyWebView.getView(),new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
