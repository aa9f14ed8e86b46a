/*
 * Binds the login screen's views into a UserLoginActivity instance and undoes that binding. bind
 * looks up each required view in the source by resource id, casts it into the matching field, and
 * attaches debounced click listeners to the login button and the find-password view that forward
 * to target.onClick. unbind clears the same nine fields, so it only undoes what bind set.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener must use the view from the
    // lookup just before it.
    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so the
    // string names the field it was meant to fill.
    view = finder.findRequiredView(source, R.id.usr_et_remember_password, "field 'mCheckRememberPassword'");
    target.mCheckRememberPassword = finder.castView(view, R.id.usr_et_remember_password, "field 'mCheckRememberPassword'");
    view = finder.findRequiredView(source, R.id.activity_usr_user_login__version_code, "field 'mVersionCode'");
    target.mVersionCode = finder.castView(view, R.id.activity_usr_user_login__version_code, "field 'mVersionCode'");
    view = finder.findRequiredView(source, R.id.usr_et_username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.usr_et_username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.login_activity_user_login_bg, "field 'mLoginGroup'");
    target.mLoginGroup = finder.castView(view, R.id.login_activity_user_login_bg, "field 'mLoginGroup'");
    view = finder.findRequiredView(source, R.id.activity_usr_user_login_check_username_login, "field 'mUserNameLogin'");
    target.mUserNameLogin = finder.castView(view, R.id.activity_usr_user_login_check_username_login, "field 'mUserNameLogin'");
    view = finder.findRequiredView(source, R.id.usr_et_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.usr_et_password, "field 'mPassword'");
    // The description names both the field and the click method because this view serves both.
    view = finder.findRequiredView(source, R.id.usr_btn_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = finder.castView(view, R.id.usr_btn_login, "field 'mLogin'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has already passed on.
    // The activity then filters again through its own no-double-click listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.usr_btn_find_password, "field 'mFindPassword' and method 'onClick'");
    target.mFindPassword = finder.castView(view, R.id.usr_btn_find_password, "field 'mFindPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_usr_user_login_check_phone_login, "field 'mCheckPhoneLogin'");
    target.mCheckPhoneLogin = finder.castView(view, R.id.activity_usr_user_login_check_phone_login, "field 'mCheckPhoneLogin'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mCheckRememberPassword = null;
    target.mVersionCode = null;
    target.mUsername = null;
    target.mLoginGroup = null;
    target.mUserNameLogin = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mFindPassword = null;
    target.mCheckPhoneLogin = null;
  }
}
