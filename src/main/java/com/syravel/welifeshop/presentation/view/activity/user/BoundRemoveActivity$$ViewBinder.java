/*
 * Assigns the remove button and the id label of BoundRemoveActivity from the layout by id, and
 * clears both fields on unbind.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class BoundRemoveActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.user.BoundRemoveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required; if either is missing, findRequiredView fails and names the field in its
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usermanager_bound_phone_bound_remove, "field 'mRemoveBound'");
    target.mRemoveBound = finder.castView(view, R.id.usermanager_bound_phone_bound_remove, "field 'mRemoveBound'");
    view = finder.findRequiredView(source, R.id.usermanager_bound_phone_bound_remove_only_id, "field 'mOnlyId'");
    target.mOnlyId = finder.castView(view, R.id.usermanager_bound_phone_bound_remove_only_id, "field 'mOnlyId'");
  }

  /**
   * Releases both view references, so the fields are null from here on.
   */
  @Override public void unbind(T target) {
    target.mRemoveBound = null;
    target.mOnlyId = null;
  }
}
