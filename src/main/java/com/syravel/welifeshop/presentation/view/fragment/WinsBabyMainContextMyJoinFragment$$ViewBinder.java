/*
 * Connects the view pager and the tab strip from the inflated layout to the fragment's mViewPager
 * and mTab fields, and clears both fields again on unbind.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.nav.line_slide.PagerSlidingTabStrip;

public class WinsBabyMainContextMyJoinFragment$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.fragment.WinsBabyMainContextMyJoinFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing from the
    // layout. castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.product_layout_wins_baby_main_context_nav2_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.product_layout_wins_baby_main_context_nav2_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.product_layout_wins_baby_main_context_nav2_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.product_layout_wins_baby_main_context_nav2_tab, "field 'mTab'");
  }

  /**
   * Nulling the fields drops the references to views from a layout that is being torn down.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTab = null;
  }
}
