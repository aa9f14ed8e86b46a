/*
 * Displays a page or a piece of text in a MyWebView under a title taken from the intent. The
 * launcher sets the title, the "url" content, the isUrl flag and optionally a text size. initView
 * reads these back and chooses the initWebView overload according to whether a size was supplied.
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

public class WebViewActivity extends BaseTitleActivity {
    private ViewGroup mContext;
    private MyWebView mMyWebView;

    public static Intent getCallingIntent(Context context,String title,String url,Boolean isUrl){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("isUrl",isUrl);
        return intent;
    }

    /**
     * Same as the overload above, plus a "textSize" extra that makes initView use the sized
     * initWebView call.
     */
    public static Intent getCallingIntent(Context context,String title,String url,Boolean isUrl,int frontSize){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("isUrl",isUrl);
        intent.putExtra("textSize",frontSize);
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
        // The layout's container is cast to LinearLayout but only used as a ViewGroup to host the
        // web view.
        mContext = (LinearLayout)findViewById(R.id.common_activity_webview_context);
        mMyWebView = new MyWebView();

        String context = getIntent().getStringExtra("url");
        // -1 marks "no size given", because the four-argument launcher is the only one that writes
        // textSize. A caller that passes -1 explicitly gets the same result as the first launcher.
        int textSize = getIntent().getIntExtra("textSize",-1);
        if(textSize==-1){
            // A missing isUrl extra reads as false.
            mMyWebView.initWebView(context,this,getIntent().getBooleanExtra("isUrl",false));
        }else{
            mMyWebView.initWebView(context,this,getIntent().getBooleanExtra("isUrl",false),textSize);
        }

        mContext.addView(mMyWebView.getView(),new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
