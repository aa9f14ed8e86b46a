/*
 * Hosts two fragments, a top part and a content part, each in its own container of the layout.
 * onCreate builds both and adds them. onResume checks a shared NeedRefData flag, which
 * WinsBabyProductBuyActivity sets after a successful purchase; if the flag is set, onResume clears
 * it and swaps in fresh instances so their data is loaded again. initFragment must run before
 * addFragment, since addFragment uses the fields it fills.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyMainContextFragment;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyMainTopFragment;
import com.syravel.welifeshop.util.NeedRefData;

public class WinsBabyMainActivity extends BaseActivity {
    /**
     * Kept as fields so onResume can remove the exact instances that were added.
     */
    private WinsBabyMainTopFragment mWinsBabyMainTopFragment;
    private WinsBabyMainContextFragment mWinsBabyMainContextFragment;


    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, WinsBabyMainActivity.class);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_wins_baby_main_activity);
        initFragment();
        addFragment();
    }


    private void initFragment() {
        mWinsBabyMainTopFragment = new WinsBabyMainTopFragment();
        mWinsBabyMainContextFragment = new WinsBabyMainContextFragment();
    }

    private void addFragment() {
        addFragment(R.id.product_activity_wins_baby_main_activity_top, mWinsBabyMainTopFragment);
        addFragment(R.id.product_activity_wins_baby_main_activity_context, mWinsBabyMainContextFragment);
    }

    @Override protected void onResume() {
        super.onResume();
        if (NeedRefData.getWinsBabyProductBuyActivityIsRefData()) {
            // Cleared first so later resumes do not rebuild the fragments again.
            NeedRefData.setWinsBabyProductBuyActivityIsRefData(false);
            removeFragment(mWinsBabyMainTopFragment);
            removeFragment(mWinsBabyMainContextFragment);
            initFragment();
            addFragment();
        }
    }
}
