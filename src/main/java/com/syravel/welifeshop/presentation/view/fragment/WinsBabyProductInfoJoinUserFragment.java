/*
 * Shows a row that opens the participant record screen for one product and period. ButterKnife
 * assigns the row during onCreateView. The click listener routes taps carrying that row's id to
 * gotoJoinUserListActivity, which passes the entity's id and curr_periods to the navigator. The
 * entity must be set through the setter before the row is tapped.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.presentation.Navigator;

public class WinsBabyProductInfoJoinUserFragment extends BaseFragment {
    @Bind(R.id.product_layout_wins_baby_product_info_join_user_go_join_user_activity)
    RelativeLayout  mGotoJoinUserListActivity;

    private WinsBabyProductInfoEntity mWinsBabyProductInfoEntity;

    public void setWinsBabyProductInfoEntity(WinsBabyProductInfoEntity mWinsBabyProductInfoEntity) {
        this.mWinsBabyProductInfoEntity = mWinsBabyProductInfoEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.product_layout_wins_baby_product_info_join_user, container, false);
        ButterKnife.bind(this, mView);
        mGotoJoinUserListActivity.setOnClickListener(new JoinUserClickListener());

        return mView;
    }

    /**
     * Reads the entity when called, so it depends on setWinsBabyProductInfoEntity having already
     * run.
     */
    public void gotoJoinUserListActivity() {
        new Navigator().navigateToWinsBabyProductJoinRecordActivity(getActivity(), mWinsBabyProductInfoEntity.id, mWinsBabyProductInfoEntity.curr_periods);
    }

    public class JoinUserClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the join-user row id is handled; a tap from any other view this listener is
            // attached to does nothing.
            switch (v.getId()) {
                case R.id.product_layout_wins_baby_product_info_join_user_go_join_user_activity:
                    gotoJoinUserListActivity();
                    break;
            }
        }
    }
}
