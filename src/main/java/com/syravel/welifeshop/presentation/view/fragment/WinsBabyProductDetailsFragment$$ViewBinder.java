/*
 * Binds the details fragment's go-details row to its mGoDetails field when views are attached, and
 * clears that field on unbind.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class WinsBabyProductDetailsFragment$$ViewBinder<T extends WinsBabyProductDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.product_layout_wins_baby_product_details_go_details_activity, "field 'mGoDetails'");
    target.mGoDetails = finder.castView(view, R.id.product_layout_wins_baby_product_details_go_details_activity, "field 'mGoDetails'");
  }

  @Override public void unbind(T target) {
    target.mGoDetails = null;
  }
}
