/*
 * Hosts a ClassificationFragment, switched into its score-product mode, inside this screen's
 * content container.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.fragment.ClassificationFragment;

public class ScoreProductListActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, ScoreProductListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_score_product_list);
        ButterKnife.bind(this);
        ClassificationFragment classificationFragment = new ClassificationFragment();
        // The mode is set before addFragment, so the fragment already has it when it is attached.
        classificationFragment.setModeByScoreProdcut();
        addFragment(R.id.shop_activity_score_product_list_context, classificationFragment);
    }

}
