/*
 * Looks up the name TextView and the image view of RedPackageNoCanRobActivity by id, casts them
 * into its mName and mAdv fields, and sets both back to null on unbind.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class RedPackageNoCanRobActivity$$ViewBinder<T extends RedPackageNoCanRobActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_no_can_rob_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.usermanager_activity_red_package_no_can_rob_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_no_can_rob_image, "field 'mAdv'");
    target.mAdv = finder.castView(view, R.id.usermanager_activity_red_package_no_can_rob_image, "field 'mAdv'");
  }

  /**
   * Clearing both fields releases the target's view references once unbinding happens.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mAdv = null;
  }
}
