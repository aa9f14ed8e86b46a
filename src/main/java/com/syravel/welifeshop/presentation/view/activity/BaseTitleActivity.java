/*
 * Base activity that places every subclass layout inside a shared title bar frame. setContentView
 * first inflates base_activity_title and looks up the bar's views, then inflates the subclass
 * layout into the layout_content container. The setters that follow change the title text and
 * colours, the back button's visibility, the right image button, the two right text buttons, the
 * image-and-text right group and the divider line. Every setter reads fields that are assigned
 * only in initView, so each one must be called after setContentView.
 */
package com.syravel.welifeshop.presentation.view.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.util.DpAndPxConvert;

/**
 * 带标题的基本Activity
 */
public class BaseTitleActivity extends BaseActivity {

    private ImageButton mRight ;
    private TextView mTitle ;
    private ImageView mArrow ;
    private View mTitleMoudle ;
    private LinearLayout mContentLayout ;
    private View mBack ;
    private TextView mRightText;
    private TextView mRightText2;
    private ViewGroup mRigthGroup;
    private ImageView mRigthGroupImage;
    private TextView mRigthGroupText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResId) {
        // initView must come first, because it sets mContentLayout, which is the parent for the
        // subclass layout.
        this.initView();
        // With attachToRoot set to true, the subclass layout is added straight into the
        // LinearLayout container.
        getLayoutInflater().inflate(layoutResId, mContentLayout, true);
    }

    private final void initView(){

        // 包含头部容器
        super.setContentView(R.layout.base_activity_title);
        // 返回按钮处理
        mBack = findViewById(R.id.back);
        // The back view and the arrow both finish the activity by default.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 标题文字及右上角按钮
        mTitle = (TextView) findViewById(R.id.tv_title);
        mRight = (ImageButton) findViewById(R.id.btn_right);

        mRightText = (TextView) findViewById(R.id.text_right);
        mRightText2 = (TextView) findViewById(R.id.text_right2);

        // 内容存放容器
        this.mContentLayout = (LinearLayout) findViewById(R.id.layout_content);

        //标题区，为了改变标题背景色
        this.mTitleMoudle = findViewById(R.id.base_activity_title_moudle);

        // 返回Arrow
        this.mArrow = (ImageView)findViewById(R.id.back_arrow);
        this.mArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRigthGroup = (ViewGroup)findViewById(R.id.btn_rigth_group);
        mRigthGroupImage = (ImageView)findViewById(R.id.btn_rigth_group_image);
        mRigthGroupText = (TextView)findViewById(R.id.btn_rigth_group_text);

    }

     /* 向外提供返回的方法*/
    public void setBackListener(View.OnClickListener listener){
        // Only the back view's listener is replaced. Tapping the arrow still calls finish.
        mBack.setOnClickListener(listener);
    }

    protected final void setRightDrawable(int resid,View.OnClickListener clickListener) {
        this.mRight.setBackgroundResource(resid);
        this.mRight.setOnClickListener(clickListener);
    }

    protected final void setRigthGroup(int res, String str, View.OnClickListener clickListener) {
        // The group is made visible each time it is configured, together with its image, label and
        // listener.
        mRigthGroup.setVisibility(View.VISIBLE);
        mRigthGroupImage.setImageResource(res);
        mRigthGroupText.setText(str);
        mRigthGroup.setOnClickListener(clickListener);
    }

    public void setRightText(String str, View.OnClickListener clickListener) {
        mRightText.setText(str);
        this.mRightText.setOnClickListener(clickListener);
    }

    public void setRightText2(String str, View.OnClickListener clickListener) {
        mRightText2.setText(str);
        this.mRightText2.setOnClickListener(clickListener);
    }

    /**
     * Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
     * IllegalArgumentException for strings it cannot parse. The same applies to setTitleColor and
     * setTextColor.
     */
    public void setRightTextColor(String colorCode) {
        this.mRightText.setTextColor(Color.parseColor(colorCode));
    }

    public void setRightCompoundDrawable(int res) {
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables uses the bounds as given, so they are set to the drawable's minimum
        // size first. Without them the drawable would not appear. It is placed on the left of the
        // text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRightText.setCompoundDrawables(drawable, null, null, null);
        // The 2 dp gap is converted to pixels for this screen's density.
        mRightText.setCompoundDrawablePadding(DpAndPxConvert.dip2px(this, 2));
    }

    protected final void setNavigateMode(boolean isShow){
        if (isShow){
            this.mBack.setVisibility(View.VISIBLE);
        }else {
            // GONE also removes the space the view takes up, whereas INVISIBLE would keep it.
            this.mBack.setVisibility(View.GONE);
        }
    }

    protected final void setTitleName(String titleText){
        this.mTitle.setText(titleText);
    }

    protected final void setTitleColor(String colorCode){
        this.mTitleMoudle.setBackgroundColor(Color.parseColor(colorCode));
    }

    protected final void setTextColor(String colorCode){
        this.mTitle.setTextColor(Color.parseColor(colorCode));
    }

    protected final void setArrowColor(boolean colorCode){
        // true selects R.drawable.arrow, and false selects user_activity_operation_arrow.
        if(colorCode){
            this.mArrow.setImageResource(R.drawable.arrow);
        }else {
            this.mArrow.setImageResource(R.drawable.user_activity_operation_arrow);
        }
    }

    protected final void setLineIsShow(boolean isShow){
        if(isShow){
            this.findViewById(R.id.base_activity_title_line).setVisibility(View.VISIBLE);
        }else {
            // The divider is looked up by id on each call, not cached in a field.
            this.findViewById(R.id.base_activity_title_line).setVisibility(View.GONE);
        }
    }

}
