/*
 * Shows the current user's part in one product round. The entity must be set through
 * setWinsBabyProductInfoEntity before the view is created, because onCreateView reads it at once.
 * After the layout is inflated and bound, the join count decides which of two groups is visible.
 * Only the joined branch fills in the count and wires a click that opens the buy-number screen for
 * the product id and current period.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.presentation.Navigator;

public class WinsBabyProductMyJoinInfoFragment extends BaseFragment {
    @Bind(R.id.product_layout_wins_baby_product_my_join_info_my_number)
    LinearLayout lookMyNumber;
    private LinearLayout mAlreadyJoinGroup;
    private LinearLayout mNoJoinGroup;
    private TextView mJoinCount;
    private WinsBabyProductInfoEntity mWinsBabyProductInfoEntity;
    private View mView;

    public void setWinsBabyProductInfoEntity(WinsBabyProductInfoEntity winsBabyProductInfoEntity) {
        mWinsBabyProductInfoEntity = winsBabyProductInfoEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(
                R.layout.product_layout_wins_baby_product_my_join_info, null);
        // Binding has to happen before the check below, since the joined branch sets a click
        // listener on lookMyNumber.
        ButterKnife.bind(this, mView);
        checkUserIsBuyAlready();
        return mView;
    }

    private void checkUserIsBuyAlready() {
        mAlreadyJoinGroup = (LinearLayout) mView.findViewById(R.id.product_layout_wins_baby_product_my_join_info_already_join);
        mNoJoinGroup = (LinearLayout) mView.findViewById(R.id.product_layout_wins_baby_product_my_join_info_no_join);
        // A null, empty or "0" join_num means the user has not joined. Any other text, such as
        // "3", shows the joined group with that text as the count.
        if (TextUtils.isEmpty(mWinsBabyProductInfoEntity.join_num) || mWinsBabyProductInfoEntity.join_num.equals("0")) {
            mAlreadyJoinGroup.setVisibility(View.GONE);
            mNoJoinGroup.setVisibility(View.VISIBLE);
        } else {
            mAlreadyJoinGroup.setVisibility(View.VISIBLE);
            mNoJoinGroup.setVisibility(View.GONE);
            bandAlreadyJoinGroup();
        }
    }

    private void bandAlreadyJoinGroup() {
        mJoinCount = (TextView) mView.findViewById(R.id.product_layout_wins_baby_product_my_join_info_count);
        mJoinCount.setText(mWinsBabyProductInfoEntity.join_num);
        lookMyNumber.setOnClickListener(new WinsBabyProductMyJoinInfoOnclickListerner());
    }

    private class WinsBabyProductMyJoinInfoOnclickListerner implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A new Navigator is made on each click, and id and curr_periods are read at click
            // time rather than at bind time.
            new Navigator().navigateToWinsBabyUserBuyNumberActivity(getActivity(),mWinsBabyProductInfoEntity.id,mWinsBabyProductInfoEntity.curr_periods);
        }
    }
}
