/*
 * Binds the four form fields of RedPackageGroupSendFragment to views looked up in the source by
 * resource id. Clicks on the send button are routed to the fragment's onClick through a
 * DebouncingOnClickListener, which drops repeat clicks that arrive too quickly. unbind clears the
 * four fields, but the button's click listener stays attached.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class RedPackageGroupSendFragment$$ViewBinder<T extends RedPackageGroupSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, so a
    // missing view shows up at bind time rather than later.
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_send_count, "field 'mRedPackageCount'");
    target.mRedPackageCount = finder.castView(view, R.id.usermanager_activity_red_package_send_count, "field 'mRedPackageCount'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_send_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.usermanager_activity_red_package_send_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_send_score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.usermanager_activity_red_package_send_score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_send_get_score, "field 'mGetScore'");
    target.mGetScore = finder.castView(view, R.id.usermanager_activity_red_package_send_get_score, "field 'mGetScore'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_red_package_send_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets their views be released while the fragment object itself lives on.
    target.mRedPackageCount = null;
    target.mPassword = null;
    target.mScore = null;
    target.mGetScore = null;
  }
}
