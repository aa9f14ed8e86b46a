/*
 * Connects the fragment's lookMyNumber field to its layout. bind finds the required view by id
 * through the finder, casts it and stores it in the field. unbind sets the field back to null so
 * the view is no longer held.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class WinsBabyProductMyJoinInfoFragment$$ViewBinder<T extends WinsBabyProductMyJoinInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_layout_wins_baby_product_my_join_info_my_number, "field 'lookMyNumber'");
    target.lookMyNumber = finder.castView(view, R.id.product_layout_wins_baby_product_my_join_info_my_number, "field 'lookMyNumber'");
  }

  @Override public void unbind(T target) {
    target.lookMyNumber = null;
  }
}
