/*
 * Wires RedPackageRobActivity's view fields to the views in its layout and sends clicks on the rob
 * button to the activity's onClick. unbind later clears the same fields. bind has to run after the
 * layout is set, because every lookup is required.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

/**
 * T is bounded to RedPackageRobActivity, so the binder can assign that activity's package-visible
 * fields directly.
 */
public class RedPackageRobActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.user.RedPackageRobActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by resource id through the finder, and findRequiredView fails with the
   * quoted field or method text in its message when source lacks that id. The two panel fields,
   * mRobResultMode and mRobMode, stay plain Views, while the rest are cast to each field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_can_rob_result, "field 'mRobResultMode'");
    target.mRobResultMode = view;
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_can_rob_result_image, "field 'mPeople'");
    target.mPeople = finder.castView(view, R.id.usermanager_activity_red_package_can_rob_result_image, "field 'mPeople'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_can_rob_adv, "field 'mRobAdv'");
    target.mRobAdv = finder.castView(view, R.id.usermanager_activity_red_package_can_rob_adv, "field 'mRobAdv'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_can_rob_result_count, "field 'mGetRedPackageCount'");
    target.mGetRedPackageCount = finder.castView(view, R.id.usermanager_activity_red_package_can_rob_result_count, "field 'mGetRedPackageCount'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_can_rob_result_score, "field 'mGetScore'");
    target.mGetScore = finder.castView(view, R.id.usermanager_activity_red_package_can_rob_result_score, "field 'mGetScore'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_can_rob_result_total, "field 'mTotalScore'");
    target.mTotalScore = finder.castView(view, R.id.usermanager_activity_red_package_can_rob_result_total, "field 'mTotalScore'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_can_rob_name, "field 'mRobName'");
    target.mRobName = finder.castView(view, R.id.usermanager_activity_red_package_can_rob_name, "field 'mRobName'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_can_rob_result_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.usermanager_activity_red_package_can_rob_result_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_can_rob, "field 'mRobMode'");
    target.mRobMode = view;
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_can_rob_btn, "method 'onClick'");
    // The debouncing listener passes the clicked view to the activity's onClick, which then
    // dispatches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the nine fields set in bind, while the click listener stays attached to the
   * button view.
   */
  @Override public void unbind(T target) {
    target.mRobResultMode = null;
    target.mPeople = null;
    target.mRobAdv = null;
    target.mGetRedPackageCount = null;
    target.mGetScore = null;
    target.mTotalScore = null;
    target.mRobName = null;
    target.mName = null;
    target.mRobMode = null;
  }
}
