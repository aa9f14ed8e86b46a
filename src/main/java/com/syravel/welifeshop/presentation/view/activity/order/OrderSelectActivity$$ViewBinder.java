/*
 * Assigns the six menu ViewGroups of OrderSelectActivity on bind and clears them on unbind, with
 * the same find-then-cast pattern as the other generated binder.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class OrderSelectActivity$$ViewBinder<T extends OrderSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Menus are looked up in the activity's declaration order, not numeric order; the first absent
   * id throws and ends binding, and a view that is not a ViewGroup fails at its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usermanager_order_select_menu1, "field 'mMenu1'");
    target.mMenu1 = finder.castView(view, R.id.usermanager_order_select_menu1, "field 'mMenu1'");
    view = finder.findRequiredView(source, R.id.usermanager_order_select_menu5, "field 'mMenu5'");
    target.mMenu5 = finder.castView(view, R.id.usermanager_order_select_menu5, "field 'mMenu5'");
    view = finder.findRequiredView(source, R.id.usermanager_order_select_menu3, "field 'mMenu3'");
    target.mMenu3 = finder.castView(view, R.id.usermanager_order_select_menu3, "field 'mMenu3'");
    view = finder.findRequiredView(source, R.id.usermanager_order_select_menu2, "field 'mMenu2'");
    target.mMenu2 = finder.castView(view, R.id.usermanager_order_select_menu2, "field 'mMenu2'");
    view = finder.findRequiredView(source, R.id.usermanager_order_select_menu6, "field 'mMenu6'");
    target.mMenu6 = finder.castView(view, R.id.usermanager_order_select_menu6, "field 'mMenu6'");
    view = finder.findRequiredView(source, R.id.usermanager_order_select_menu4, "field 'mMenu4'");
    target.mMenu4 = finder.castView(view, R.id.usermanager_order_select_menu4, "field 'mMenu4'");
  }

  /**
   * Clears all six references so no view stays reachable through the activity.
   */
  @Override public void unbind(T target) {
    target.mMenu1 = null;
    target.mMenu5 = null;
    target.mMenu3 = null;
    target.mMenu2 = null;
    target.mMenu6 = null;
    target.mMenu4 = null;
  }
}
