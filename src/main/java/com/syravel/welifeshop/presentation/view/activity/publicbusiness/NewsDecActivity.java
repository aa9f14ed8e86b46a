/*
 * Shows one news article's content in a web view and lets the user share a link to it. The caller
 * passes the content, id and title as intent extras. The content is loaded in initView, and the id
 * and title are read again each time a share runs. A share starts from the title bar's menu button
 * or from item 0 of the menu list.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.ShareTool;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleShareActivity;
import com.syravel.welifeshop.util.view.MyWebView;

/**
 * 新闻资讯详情
 */
public class NewsDecActivity extends BaseTitleShareActivity {
    private WebView mWebView;
    private LinearLayout mContext;
    private MyWebView mMyWebView;

    /**
     * These keys must match the ones read in initView and share.
     */
    public static Intent getCallingIntent(Context context, String dec,String id,String name) {
        Intent intent = new Intent(context, NewsDecActivity.class);
        intent.putExtra("dec", dec);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.additional_activity_news_dec);
        setTitleName("新闻详情");
        initView();
        bandData();
        setListener();
    }


    private void initView() {
        mContext = (LinearLayout) findViewById(R.id.additional_activity_news_dec_context);
        mMyWebView = new MyWebView();
        String dec = getIntent().getStringExtra("dec");
        mMyWebView.initWebView(dec, this, false);
        // Adds the web view to the container at full width and at the height of its own content.
        mContext.addView(mMyWebView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bandData() {

    }

    private void setListener() {
        setNavMenuListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    @Override
    public String[] getMenuList() {
        return new String[]{"分享", "取消"};
    }

    @Override
    public void contextItemSelected(int i) {
        switch (i){
            case 0:
                share();
                break;
        }
    }

    private void share() {
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("id");
        // The shared link is built by appending the article id to a fixed detail path. The same
        // link is passed in several argument slots of the share call.
        String share_url = "http://www.shop.example/news/detail/" + id;
        ShareTool.share(this,"新闻资讯",share_url,name, "https://master.shop.example/html/common_logo.png", share_url, name, "示例商店", share_url);
    }

}
