/*
 * Assigns the four annotated view fields of BoundPhoneActivity from the layout by resource id when
 * bound, and clears them again when unbound.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class BoundPhoneActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.user.BoundPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView looks up the id inside source, and castView casts the result to the
   * field's declared type. The quoted field name goes into the error ButterKnife raises if the id
   * is missing. So the layout must contain all four ids before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usermanager_bound_phone_login_password, "field 'mLoginPassword'");
    target.mLoginPassword = finder.castView(view, R.id.usermanager_bound_phone_login_password, "field 'mLoginPassword'");
    view = finder.findRequiredView(source, R.id.usermanager_bound_phone_pay_password, "field 'mPayPassword'");
    target.mPayPassword = finder.castView(view, R.id.usermanager_bound_phone_pay_password, "field 'mPayPassword'");
    view = finder.findRequiredView(source, R.id.usermanager_bound_phone_bound, "field 'mBound'");
    target.mBound = finder.castView(view, R.id.usermanager_bound_phone_bound, "field 'mBound'");
    view = finder.findRequiredView(source, R.id.usermanager_bound_phone_only_id, "field 'mOnlyID'");
    target.mOnlyID = finder.castView(view, R.id.usermanager_bound_phone_only_id, "field 'mOnlyID'");
  }

  /**
   * Nulls every field set in bind so the activity stops holding the views; any use of these fields
   * after this point sees null.
   */
  @Override public void unbind(T target) {
    target.mLoginPassword = null;
    target.mPayPassword = null;
    target.mBound = null;
    target.mOnlyID = null;
  }
}
