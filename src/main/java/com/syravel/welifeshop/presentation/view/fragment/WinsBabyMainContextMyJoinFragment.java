/*
 * Hosts two child list fragments in a view pager, with a sliding tab strip above it that is styled
 * in setTabsValue. onCreateView inflates the layout and binds the annotated views. It then fills
 * mFragments through initFragment, hands that list and two titles to the pager adapter, links the
 * tabs to the pager, and opens on the second page.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.nav.line_slide.FragmentViewPagerAdapter;
import com.syravel.welifeshop.external.view.nav.line_slide.PagerSlidingTabStrip;
import com.syravel.welifeshop.util.constant.IntConstant;

import java.util.ArrayList;
import java.util.List;

public class WinsBabyMainContextMyJoinFragment extends BaseFragment {

    @Bind(R.id.product_layout_wins_baby_main_context_nav2_tab)
    PagerSlidingTabStrip mTab;

    @Bind(R.id.product_layout_wins_baby_main_context_nav2_viewpager)
    ViewPager mViewPager;

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.product_layout_wins_baby_main_context_nav2,container,false);
        // Binding has to happen first, because mViewPager and mTab stay null until then and are
        // used on the next lines.
        ButterKnife.bind(this,rootview);

        initFragment();
        // The child fragment manager is used because the pages are nested inside this fragment.
        // The titles pair with mFragments by position.
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), mFragments,new String[]{"我的参与","幸运记录"}));
        mTab.setViewPager(mViewPager);
        setTabsValue(mTab,getResources().getDisplayMetrics());
        // Index 1 selects the second entry added in initFragment, the
        // WinsBabyMainContextMyJoinRigthFragment, under the second title.
        mViewPager.setCurrentItem(1);

        return rootview;
    }

    private void initFragment() {
        WinsBabyMainContextMyJoinLeftFragment mWinsBabyMainContextMyJoinLeftFragment = new WinsBabyMainContextMyJoinLeftFragment();
        WinsBabyMainContextMyJoinRigthFragment mWinsBabyMainContextMyJoinRigthFragment  = new WinsBabyMainContextMyJoinRigthFragment();
        mFragments.add(mWinsBabyMainContextMyJoinLeftFragment);
        mFragments.add(mWinsBabyMainContextMyJoinRigthFragment);
    }

    /**
     * Sizes are given in dp or sp, converted to pixels for the current display metrics and
     * truncated to int; e.g. at a density of 2.0 the 1 dp underline becomes 2 px and the 3 dp
     * indicator becomes 6 px.
     */
    private void setTabsValue(PagerSlidingTabStrip tabs,DisplayMetrics dm) {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, IntConstant.TabTextSize, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#ff3636"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#ff3636"));
        // 设置正常Tab文字的颜色
        tabs.setTextColor(Color.parseColor("#000000"));
        // 设置Tab的背景色
        tabs.setTabBackground(0);
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
    }

}
