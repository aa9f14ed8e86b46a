/*
 * Shows a red packet screen made only of an image loaded from a URL and a name. Both arrive as
 * Intent extras, and the screen makes no request of its own.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

public class RedPackageNoCanRobActivity extends BaseTitleActivity {

    @Bind(R.id.usermanager_activity_red_package_no_can_rob_name)
    TextView mName;

    @Bind(R.id.usermanager_activity_red_package_no_can_rob_image)
    ImageView mAdv;

    public RedPackageNoCanRobActivity() {

    }

    /**
     * The extras "adv" (the image URL) and "name" are read back under the same keys in onCreate.
     */
    public static Intent getCallingIntent(Context context, String adv, String name) {
        Intent callingIntent = new Intent(context, RedPackageNoCanRobActivity.class);
        callingIntent.putExtra("adv", adv);
        callingIntent.putExtra("name", name);
        return callingIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_red_package_no_can_rob);
        // ButterKnife.bind runs after setContentView so that mAdv and mName are set before they
        // are used two lines below.
        ButterKnife.bind(this);
        setTitleName("抢红包");
        ImageLoaderManager.loaderFromUrl(getIntent().getStringExtra("adv"), mAdv);
        mName.setText(getIntent().getStringExtra("name"));
    }

}
