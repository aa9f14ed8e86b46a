/*
 * Base activity that follows the same frame pattern as BaseTitleActivity but uses
 * base_activity_title_qr. setContentView inflates that frame, looks up the back image, title,
 * right image button, go-main area and share text button, then inflates the subclass layout into
 * layout_content. The share button's text is set in code, and setNavMenuListener attaches its
 * click handling. The setters below assume setContentView has already run.
 */
package com.syravel.welifeshop.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravel.welifeshop.R;

public abstract class BaseTitleShareActivity extends BaseActivity {

    private ImageButton mRight ;
    private TextView mTitle ;
    private LinearLayout mContentLayout ;
    private ImageView mBack ;
    private TextView  mCreateQr;
    private LinearLayout mGoMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResId) {
        this.initView();
        getLayoutInflater().inflate(layoutResId, mContentLayout, true);
    }

    private final void initView(){

        // 包含头部容器
        super.setContentView(R.layout.base_activity_title_qr);
        // 返回按钮处理
        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // 标题文字及右上角按钮
        mTitle = (TextView) findViewById(R.id.tv_title);
        mRight = (ImageButton) findViewById(R.id.btn_right);

        // 内容存放容器
        mContentLayout = (LinearLayout) findViewById(R.id.layout_content);
        //返回首页
        mGoMain = (LinearLayout)findViewById(R.id.btn_right_go_main);
        mGoMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mCreateQr = (TextView)findViewById(R.id.base_action_bar_qr_create_qr);
        // The share label comes from this call, so the layout's own text for this view is
        // replaced.
        mCreateQr.setText("分享");
    }

    /**
     * Attaches the share action. Until it is called, tapping the share text does nothing.
     */
    public void setNavMenuListener(View.OnClickListener mClickListener){
        mCreateQr.setOnClickListener(mClickListener);
    }

    /* 向外提供返回的方法*/
    public void setBackListener(View.OnClickListener listener){
        // Replaces the default finish behaviour of the back image.
        mBack.setOnClickListener(listener);
    }

    /**
     * Sets only the background. No click listener is attached to this button.
     */
    protected final void setRightDrawable(int resid) {
        this.mRight.setBackgroundResource(resid);
    }



    protected final void setNavigateMode(boolean isShow){
        if (isShow){
            this.mBack.setVisibility(View.VISIBLE);
        }else {
            this.mBack.setVisibility(View.GONE);
        }
    }

    protected final void setTitleName(String titleText){
        this.mTitle.setText(titleText);
    }


}
