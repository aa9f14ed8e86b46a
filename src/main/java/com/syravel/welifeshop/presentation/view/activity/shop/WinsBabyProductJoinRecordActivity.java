/*
 * Shows the join records for one product period. The "productId" and "periods" extras from the
 * intent go to a join-user list fragment, which is then placed in the layout's content container.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyProductJoinUserListFragment;

public class WinsBabyProductJoinRecordActivity extends BaseTitleActivity{

    /**
     * Created together with the activity, so onCreate can call setData on it before adding it to
     * the layout.
     */
    private WinsBabyProductJoinUserListFragment mWinsBabyProductJoinUserListFragment = new WinsBabyProductJoinUserListFragment();

    public static Intent getCallingIntent(Context context, String productId, String periods) {
        Intent intent = new Intent(context, WinsBabyProductJoinRecordActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("periods", periods);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_wins_baby_join_record);
        setTitleName("本期参与记录");
        setLineIsShow(true);
        // The extras are read under the same "productId" and "periods" keys that getCallingIntent
        // writes.
        mWinsBabyProductJoinUserListFragment.setData(getIntent().getStringExtra("productId"),
                getIntent().getStringExtra("periods"));
        addFragment(R.id.product_activity_wins_baby_join_record_context, mWinsBabyProductJoinUserListFragment);
    }
}
