/*
 * Shows a product details entry row that opens the details activity with the product's web_view
 * value when tapped. The product entity must be set through the setter before the row is clicked,
 * because the click handler reads it at that moment.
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

public class WinsBabyProductDetailsFragment extends BaseFragment {
    private WinsBabyProductInfoEntity mWinsBabyProductInfoEntity;

    @Bind(R.id.product_layout_wins_baby_product_details_go_details_activity)
    RelativeLayout  mGoDetails;

    public void setWinsBabyProductInfoEntity(WinsBabyProductInfoEntity mWinsBabyProductInfoEntity) {
        this.mWinsBabyProductInfoEntity = mWinsBabyProductInfoEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.product_layout_wins_baby_product_details, container, false);
        // Binding has to come before the listener line, since mGoDetails is only assigned by
        // ButterKnife here.
        ButterKnife.bind(this, mView);
        mGoDetails.setOnClickListener(new MyClick());

        return mView;
    }

    private class MyClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The entity is read at click time, so a setter call made after the view is created
            // still takes effect.
            new Navigator().navigateToWinsBabyProductDetailsActivity(getActivity(), mWinsBabyProductInfoEntity.web_view);
        }
    }
}
