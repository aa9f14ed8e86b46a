/*
 * Base class for login and registration screens. It hides the action bar and places each subclass
 * layout inside a shared frame by inflating it into a ViewStub. It wires the back image to finish
 * and gives subclasses the title and right-hand text views.
 */
package com.syravel.welifeshop.presentation.view.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;

/**
 * 登录和注册的base类
 *
 */
public abstract class BaseLoginAndRegisterActivity extends BaseActivity {

    protected ImageView mBack;
    protected TextView mTitle;
    protected TextView mRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBarCompat = getActionBar();
        if (actionBarCompat != null) {
            actionBarCompat.hide();
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Whatever id the subclass passes, the frame layout is always set here and the subclass
        // layout goes into the stub. mBack, mTitle and mRight stay null until this runs.
        super.setContentView(R.layout.activity_usr_login_and_register);
        ViewStub subAreaView = (ViewStub) this.findViewById(R.id.base_view_sub_area);
        subAreaView.setLayoutResource(layoutResId);
        // A ViewStub is replaced when it is inflated, so this setContentView works only once per
        // activity.
        subAreaView.inflate();
        this.mBack = (ImageView) this.findViewById(R.id.usr_tv_actionbar_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.mTitle = (TextView) this.findViewById(R.id.usr_tv_actionbar_title);
        this.mRight = (TextView) this.findViewById(R.id.usr_tv_actionbar_right);
    }
}
