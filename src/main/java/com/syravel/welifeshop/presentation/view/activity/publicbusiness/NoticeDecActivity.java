/*
 * Shows the detail of one notification: the text passed in the "dec" extra is loaded into a
 * MyWebView, which is added under the title bar.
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

public class NoticeDecActivity extends BaseTitleActivity {
    private LinearLayout mContext;
    private MyWebView mMyWebView;
    /**
     * The "dec" key must match the one read in initView. NoticeActivity passes the notification's
     * content here.
     */
    public static Intent getCallingIntent(Context context,String newContext){
        Intent intent = new Intent(context, NoticeDecActivity.class);
        intent.putExtra("dec",newContext);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_notice_dec);

        setTitleName("通知详情");

        setLineIsShow(true);

        initView();
    }

    private void initView(){
        mContext = (LinearLayout)findViewById(R.id.usermanager_activity_notice_dec_context);
        mMyWebView = new MyWebView();
        String context = getIntent().getStringExtra("dec");
        mMyWebView.initWebView(context,this,false,5);
        // The web view is built in code rather than inflated, so it is added to the container at
        // full width with its height wrapping its content.
        mContext.addView(mMyWebView.getView(),new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
