/*
 * Shows a titled screen with a divider line whose body is a single
 * WinsBabyMainContextMyJoinRigthFragment, placed into the layout's record container; nothing is
 * read from the launching intent.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyMainContextMyJoinRigthFragment;

public class WinsBabyLuckyRecordActivity extends BaseTitleActivity {

    /**
     * Builds an explicit intent with no extras, because onCreate reads none.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, WinsBabyLuckyRecordActivity.class);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_wins_baby_lucky_record);
        setTitleName("幸运记录");
        setLineIsShow(true);
        addFragment(R.id.product_activity_wins_baby_lucky_record_context,new WinsBabyMainContextMyJoinRigthFragment());
    }
}
