/*
 * ButterKnife binder that finds the tab strip and the view pager in the activity's layout by id
 * and stores them in its fields. bind must run after the layout is set, and unbind clears both
 * references.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.nav.line_slide.PagerSlidingTabStrip;

public class ShopOrderActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.order.ShopOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.order_activity_shop_order_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.order_activity_shop_order_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.order_activity_shop_order_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.order_activity_shop_order_viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTab = null;
    target.mViewPager = null;
  }
}
