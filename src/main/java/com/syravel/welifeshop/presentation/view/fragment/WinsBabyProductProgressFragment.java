/*
 * Shows one product's fill progress as a progress bar. The entity must be set before onCreateView,
 * which inflates the layout, finds the bar and calls bandData at once.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.util.NumberOperation;

public class WinsBabyProductProgressFragment extends BaseFragment {
    private ProgressBar mProgressBar;
    private WinsBabyProductInfoEntity mWinsBabyProductInfoEntity;

    public void setWinsBabyProductInfoEntity(WinsBabyProductInfoEntity winsBabyProductInfoEntity) {
        mWinsBabyProductInfoEntity = winsBabyProductInfoEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.product_layout_wins_baby_product_progress, container,
                false);
        mProgressBar=(ProgressBar)v.findViewById(R.id.product_layout_wins_baby_product_progress_progress);
        bandData();
        return v;
    }

    /**
     * Can be called again after the entity changes to refresh the bar, but only once onCreateView
     * has set mProgressBar. The value comes from NumberOperation.getWinsProgress given remain_num
     * and people_num.
     */
    public void bandData(){
        mProgressBar.setProgress(NumberOperation.getWinsProgress(mWinsBabyProductInfoEntity.remain_num,mWinsBabyProductInfoEntity.people_num));
    }
}
