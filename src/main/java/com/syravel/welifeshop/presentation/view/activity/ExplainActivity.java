/*
 * Generic explanation screen. Callers build its Intent through getCallingIntent with a title and
 * body text, and onCreate reads those extras back into the title bar and the body text view.
 */
package com.syravel.welifeshop.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syravel.welifeshop.R;

/**
 * 通用说明界面
 */
public class ExplainActivity extends BaseTitleActivity{

    private TextView mExplain;

    public static Intent getCallingIntent(Context context, String title, String txtContext) {
        Intent intent = new Intent(context, ExplainActivity.class);
        // The extra keys "title" and "txtContext" must match the ones onCreate reads.
        intent.putExtra("title", title);
        intent.putExtra("txtContext", txtContext);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited setContentView builds the title frame, so it must run before
        // setLineIsShow, setTitleName or findViewById.
        setContentView(R.layout.common_activity_explain);
        setLineIsShow(true);

        mExplain = (TextView)this.findViewById(R.id.common_activity_explain_txt);
        setTitleName(getIntent().getStringExtra("title"));
        mExplain.setText(getIntent().getStringExtra("txtContext"));
    }
}
