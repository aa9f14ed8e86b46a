/*
 * Shows one OperationJinQuanLogFragment under a title bar. onCreate sets the layout and title,
 * binds ButterKnife, and adds a new fragment to the group container each time it runs.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.OperationJinQuanLogFragment;

/**
 * 金券账户交易记录
 */
public class OperationJingQuangActivity extends BaseTitleActivity {


    public static Intent getCallingIntent(Context c) {
        return new Intent(c, OperationJingQuangActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment is always created below, so saved fragment state is not restored.
        super.onCreate(null);

        setContentView(R.layout.user_activity_jing_quan_operation);
        setTitleName("小宝贝交易记录");

        ButterKnife.bind(this);

        // This must follow setContentView, because the container id is in that layout.
        addFragment(R.id.user_activity_jing_quan_operation_group,new OperationJinQuanLogFragment());

    }
}
