/*
 * Assigns WinsBabyMainContextFragment's three bottom navigation views from the inflated layout.
 * bind finds each required view by id and stores it directly, since the fields are plain View and
 * need no cast; unbind sets all three back to null.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class WinsBabyMainContextFragment$$ViewBinder<T extends WinsBabyMainContextFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_layout_wins_baby_main_context_bottom_nav3, "field 'mNav3'");
    target.mNav3 = view;
    view = finder.findRequiredView(source, R.id.product_layout_wins_baby_main_context_bottom_nav2, "field 'mNav2'");
    target.mNav2 = view;
    view = finder.findRequiredView(source, R.id.product_layout_wins_baby_main_context_bottom_nav1, "field 'mNav1'");
    target.mNav1 = view;
  }

  @Override public void unbind(T target) {
    target.mNav3 = null;
    target.mNav2 = null;
    target.mNav1 = null;
  }
}
