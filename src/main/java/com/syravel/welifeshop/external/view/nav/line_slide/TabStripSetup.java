/*
 * Wires a ViewPager of fragments to a PagerSlidingTabStrip and styles the strip. init gives the
 * pager an adapter with four fixed tab titles, binds the strip to that pager, and then applies
 * sizes and colors through setTabsValue using the screen's DisplayMetrics.
 */
package com.syravel.welifeshop.external.view.nav.line_slide;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.syravel.welifeshop.util.constant.IntConstant;

import java.util.List;

public class TabStripSetup {
    public void init(Context context, List<Fragment> list, FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager vp) {
        vp.setAdapter(new FragmentViewPagerAdapter(
                fm, list, new String[] {"全部","好评","中评","差评"}));
        //绑定
        tabStrip.setViewPager(vp);
        //设置Tab是自动填充满屏幕的
        //字体大小和颜色等
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        setTabsValue(tabStrip, dm);
    }

    private void setTabsValue(PagerSlidingTabStrip tabs, DisplayMetrics dm) {
        tabs.setShouldExpand(true);
        // 设置Tab间隔线的颜色
        tabs.setDividerColor(Color.TRANSPARENT);
        // One dip becomes density pixels, and the int cast truncates: at density 1.5 the line is 1
        // px, and at density 3 it is 3 px.
        tabs.setUnderlineHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // Text size is given in sp, so it also follows the user's font scale before being cast to
        // whole pixels.
        tabs.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, IntConstant.TabTextSize, dm));
        tabs.setIndicatorColor(Color.parseColor("#ff3636"));
        tabs.setSelectedTextColor(Color.parseColor("#ff3636"));
        tabs.setTextColor(Color.parseColor("#000000"));
        tabs.setTabBackground(0);
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
