/*
 * Binds ShopOrderFragmnet's two view fields from the given source: the no-data view as a plain
 * View, and the order container cast to ViewGroup. unbind sets both fields back to null.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class ShopOrderFragmnet$$ViewBinder<T extends ShopOrderFragmnet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description ButterKnife uses in its error when the required
    // view is missing.
    view = finder.findRequiredView(source, R.id.order_layout_shop_order_no_data, "field 'mNoData'");
    target.mNoData = view;
    view = finder.findRequiredView(source, R.id.order_activity_shop_order_context, "field 'mViewGroup'");
    target.mViewGroup = (ViewGroup) finder.castView(view, R.id.order_activity_shop_order_context, "field 'mViewGroup'");
  }

  @Override public void unbind(T target) {
    target.mNoData = null;
    target.mViewGroup = null;
  }
}
