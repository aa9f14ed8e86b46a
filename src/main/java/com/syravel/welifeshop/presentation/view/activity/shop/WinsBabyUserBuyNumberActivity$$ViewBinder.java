/*
 * Butter Knife binder for WinsBabyUserBuyNumberActivity. bind looks up each of the five views by
 * id in the source and casts it into the matching field of the target, and unbind nulls those same
 * fields.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;

// Generated code from Butter Knife. Do not modify!
public class WinsBabyUserBuyNumberActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyUserBuyNumberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, naming the quoted
   * field in the message. castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_activity_wins_baby_user_buy_number_girdview, "field 'mGridView'");
    // The grid field is typed as PullToRefreshGridView, so the view under this id must be that
    // widget.
    target.mGridView = finder.castView(view, R.id.product_activity_wins_baby_user_buy_number_girdview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.product_activity_wins_baby_user_buy_number_join_total, "field 'mJoinTotal'");
    target.mJoinTotal = finder.castView(view, R.id.product_activity_wins_baby_user_buy_number_join_total, "field 'mJoinTotal'");
    view = finder.findRequiredView(source, R.id.product_activity_wins_baby_user_buy_number_periods, "field 'mPeriods'");
    target.mPeriods = finder.castView(view, R.id.product_activity_wins_baby_user_buy_number_periods, "field 'mPeriods'");
    view = finder.findRequiredView(source, R.id.product_activity_wins_baby_user_buy_number_product_image, "field 'mProductImage'");
    target.mProductImage = finder.castView(view, R.id.product_activity_wins_baby_user_buy_number_product_image, "field 'mProductImage'");
    view = finder.findRequiredView(source, R.id.product_activity_wins_baby_user_buy_number_product_name, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.product_activity_wins_baby_user_buy_number_product_name, "field 'mProductName'");
  }

  /**
   * Clears every bound reference so the target no longer holds the views. bind must run again
   * before these fields are used.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mJoinTotal = null;
    target.mPeriods = null;
    target.mProductImage = null;
    target.mProductName = null;
  }
}
