/*
 * Connects OperationActivity's fields and click handler to its layout. bind looks up each required
 * view by id in the source, casts it into the matching target field, and sends clicks on four
 * views through debouncing listeners to target.onClick. unbind sets the four view fields back to
 * null but leaves the click listeners on the views.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class OperationActivity$$ViewBinder<T extends OperationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.user_activity_operation_date_select, "field 'mDateSelect' and method 'onClick'");
    target.mDateSelect = finder.castView(view, R.id.user_activity_operation_date_select, "field 'mDateSelect'");
    // ButterKnife's debouncing listener ignores quick repeat clicks, so one tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_activity_operation_nav_title1, "field 'mNavTitle1' and method 'onClick'");
    target.mNavTitle1 = finder.castView(view, R.id.user_activity_operation_nav_title1, "field 'mNavTitle1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The user name view is only stored in a field and gets no click listener.
    view = finder.findRequiredView(source, R.id.user_activity_operation_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_activity_operation_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_activity_operation_nav_title2, "field 'mNavTitle2' and method 'onClick'");
    target.mNavTitle2 = finder.castView(view, R.id.user_activity_operation_nav_title2, "field 'mNavTitle2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets a click listener but no field, which is why unbind does not clear it.
    view = finder.findRequiredView(source, R.id.user_activity_operation_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mDateSelect = null;
    target.mNavTitle1 = null;
    target.mUserName = null;
    target.mNavTitle2 = null;
  }
}
