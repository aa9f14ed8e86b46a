/*
 * Hosts three child fragments behind three bottom navigation views, and FragmentListSwitch shows
 * one of them at a time in the content container. Navs and fragments are matched by index: nav1,
 * nav2 and nav3 map to positions 0, 1 and 2 both in mNavs and in the fragment list. The switch's
 * UI listener marks the nav at a position as selected or unselected. Setup shows position 0 once
 * the views are bound.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.util.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽宝宝 主页内容
 */
public class WinsBabyMainContextFragment extends BaseFragment {

    @Bind(R.id.product_layout_wins_baby_main_context_bottom_nav3)
    View mNav3;
    @Bind(R.id.product_layout_wins_baby_main_context_bottom_nav2)
    View mNav2;
    @Bind(R.id.product_layout_wins_baby_main_context_bottom_nav1)
    View mNav1;
    /**
     * The index order must match getFragmentList, because the switch listener selects views by
     * position.
     */
    List<View> mNavs = new ArrayList<>();
    FragmentManager.FragmentListSwitch mFragmentListSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // Any exception while inflating, binding or setting up the switch is printed and
            // replaced by an empty View, so the fragment still returns a view.
            view = cahchPart(inflater, container);
        } catch (Exception e) {
            e.printStackTrace();
            view = new View(getActivity());
        }
        return view;
    }

    private View cahchPart(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.product_layout_wins_baby_main_context, container, false);
        ButterKnife.bind(this, view);
        initNavs();
        // initNavs runs first so that mNavs is filled before the switch can report a position to
        // the listener that indexes it.
        initFragmentListSwitch();
        return view;
    }

    private void initNavs() {
        mNav1.setOnClickListener(new NavClickListener());
        mNav2.setOnClickListener(new NavClickListener());
        mNav3.setOnClickListener(new NavClickListener());

        mNavs.add(mNav1);
        mNavs.add(mNav2);
        mNavs.add(mNav3);
    }

    private void initFragmentListSwitch() {
        mFragmentListSwitch = new FragmentManager.FragmentListSwitch(getActivity(), getFragmentList(), R.id.product_layout_wins_baby_main_context);
        mFragmentListSwitch.setSwitchCreateFragmentListener(new FragmentManager.FragmentListSwitch.IFragmentSwitchUiChangeListener() {

            @Override
            public void fragmentSwitchUiShow(int position) {
                // Assumes position is 0 to 2, the indexes initNavs fills.
                mNavs.get(position).setSelected(true);
            }

            @Override
            public void fragmentSwitchUiHind(int position) {
                mNavs.get(position).setSelected(false);
            }
        });
        mFragmentListSwitch.navShowItemByPosition(0);
    }

    private List<Fragment> getFragmentList() {
        // Builds new fragment instances on each call.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new WinsBabyMainContextHomePageFragment());
        mFragments.add(new WinsBabyMainContextMyJoinFragment());
        mFragments.add(new WinsBabyMainContextRecordFragment());
        return mFragments;
    }

    private class NavClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.product_layout_wins_baby_main_context_bottom_nav1:
                    // Each nav id maps to the fragment at the same index; ids not listed here are
                    // ignored.
                    mFragmentListSwitch.navShowItemByPosition(0);
                    break;
                case R.id.product_layout_wins_baby_main_context_bottom_nav2:
                    mFragmentListSwitch.navShowItemByPosition(1);
                    break;
                case R.id.product_layout_wins_baby_main_context_bottom_nav3:
                    mFragmentListSwitch.navShowItemByPosition(2);
                    break;
            }
        }

    }
}
