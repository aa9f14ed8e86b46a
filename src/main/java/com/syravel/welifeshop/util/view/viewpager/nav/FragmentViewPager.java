package com.syravel.welifeshop.util.view.viewpager.nav;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The tool_viewpager pager showing one fragment per page, in list order. The context must be a
 * FragmentActivity, whose fragment manager holds the pages, and the pager in tool_viewpager needs
 * an id for the fragments to be placed in it.
 */
class FragmentViewPager extends ViewPagerMgr {

    private List<Fragment> mFragments;

    public FragmentViewPager(Context context, List<Fragment> fragments) {
        super(context);
        this.mFragments = fragments;
        getViewPager().setAdapter(new FragmentPagerAdapter(
                ((FragmentActivity) context).getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
    }
}
