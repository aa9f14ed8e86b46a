/*
 * Binds the four view fields of RedPackageInfoActivity to views looked up by id, and clears them
 * again in unbind. Each findRequiredView call carries the field name in its message, which
 * ButterKnife reports if the required id is missing from the layout.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class RedPackageInfoActivity$$ViewBinder<T extends RedPackageInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup. castView converts it to the declared type of each
    // field: ImageView, TextView or ListView.
    View view;
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_info_image, "field 'mPeople'");
    target.mPeople = finder.castView(view, R.id.usermanager_activity_red_package_info_image, "field 'mPeople'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_info_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.usermanager_activity_red_package_info_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_info_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.usermanager_activity_red_package_info_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_info_dec, "field 'mDec'");
    target.mDec = finder.castView(view, R.id.usermanager_activity_red_package_info_dec, "field 'mDec'");
  }

  /**
   * Nulling the fields drops the target's references to the views after unbind.
   */
  @Override public void unbind(T target) {
    target.mPeople = null;
    target.mName = null;
    target.mListView = null;
    target.mDec = null;
  }
}
