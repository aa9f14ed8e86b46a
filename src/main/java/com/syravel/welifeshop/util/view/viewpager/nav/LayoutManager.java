/*
 * Assembles a tabbed screen from a row of navigation views and a fragment ViewPager. It inflates
 * one of two container layouts chosen by mode, then places the Navigation strip and the pager into
 * their slots. The two stay in sync in both directions. Swiping a page calls Navigation.setChecks
 * to mark the matching tab, and clicking a tab sets the pager's current item to that tab's index.
 * Tab i is therefore expected to match fragment i.
 */
package com.syravel.welifeshop.util.view.viewpager.nav;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syravel.welifeshop.R;

import java.util.List;

public class LayoutManager {

    /**
     * These values match the cases in addView. Any other mode leaves mView null, and the
     * findViewById call that follows then throws.
     */
    public static int Mode1 = 1;

    public static int Mode2 = 2;

    private LayoutInflater mInflater;

    private Navigation mNavigation;

    private FragmentViewPager mFragmentViewPager;

    private View mView;

    public LayoutManager(Context context, List<View> views,
                         List<Fragment> fragments, int Mode) {
        this.mInflater = LayoutInflater.from(context);
        // Both helpers are built before addView, because addView inserts their views into the
        // inflated layout.
        this.mNavigation = new Navigation(context, views);
        this.mFragmentViewPager = new FragmentViewPager(context, fragments);
        this.addView(Mode);
        this.SetListener();
    }

    public View getView() {
        return this.mView;
    }

    private void addView(int mode) {
        switch (mode) {
            case 1:
                this.mView = this.mInflater
                        .inflate(R.layout.tool_viewpager_nav_layout_mode1,
                                null);
                break;
            case 2:
                this.mView = this.mInflater
                        .inflate(R.layout.tool_viewpager_nav_layout_mode2,
                                null);
                break;
        }

        // Both mode layouts must define "navigation" as a LinearLayout and "viewpager" as a
        // RelativeLayout, or these casts fail.
        LinearLayout navigationrelativeLayout = (LinearLayout) this.mView
                .findViewById(R.id.navigation);
        RelativeLayout ViewpagerrelativeLayout = (RelativeLayout) this.mView
                .findViewById(R.id.viewpager);
        navigationrelativeLayout.addView(this.mNavigation.getNavigation(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        ViewpagerrelativeLayout.addView(this.mFragmentViewPager
                .getViewPager());
    }

    private void SetListener() {
        // This sets the pager's page-change listener to the handler below, which moves the tab
        // highlight to the newly selected page.
        this.mFragmentViewPager.getViewPager().setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                        LayoutManager.this.mNavigation.setChecks(arg0);
                    }

                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });

        List<View> views = this.mNavigation.getmViewItems();
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // The tag stores the tab's index, which the click handler reads back to pick the page.
            view.setTag(i);
            // Only the first tab starts selected. This matches the pager's initial page 0.
            if (i == 0) {
                view.setSelected(true);
            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click only moves the pager. When the page changes, onPageSelected
                    // updates the tab highlight, so selection is not set here.
                    int index = (Integer) v.getTag();
                    LayoutManager.this.mFragmentViewPager.getViewPager()
                            .setCurrentItem(index);
                }
            });
        }
    }
}
