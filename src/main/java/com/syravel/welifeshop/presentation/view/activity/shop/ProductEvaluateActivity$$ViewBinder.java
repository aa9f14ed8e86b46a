/*
 * Wires the two @Bind fields of ProductEvaluateActivity to their views. bind looks up each id in
 * the source, requires it to exist, casts it to the field's type and assigns it. unbind clears
 * both fields so the target no longer holds the views.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.nav.line_slide.PagerSlidingTabStrip;

public class ProductEvaluateActivity$$ViewBinder<T extends ProductEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.shop_product_evaluate_viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.shop_product_evaluate_viewpager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.shop_product_evaluate_tab, "field 'mTab'");
    target.mTab = (PagerSlidingTabStrip) finder.castView(view, R.id.shop_product_evaluate_tab, "field 'mTab'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTab = null;
  }
}
