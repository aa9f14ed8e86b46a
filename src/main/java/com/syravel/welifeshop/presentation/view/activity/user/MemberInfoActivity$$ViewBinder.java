/*
 * Connects each view field of MemberInfoActivity to its widget in the inflated layout, and clears
 * those fields again. bind looks up every id through the ButterKnife Finder in the given source,
 * casts it to the field's declared type, and assigns it straight to the target's package-visible
 * field. unbind sets the same eighteen fields to null. bind must run after the layout is set, and
 * the activity must not touch these fields after unbind.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class MemberInfoActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.user.MemberInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView gets a description naming the target field, so a
   * missing id is reported against that field, and castView uses the same text if the view is not
   * of the field's type. Each assignment is independent, so the order of lookups does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_realname, "field 'mUserRealName'");
    target.mUserRealName = (EditText) finder.castView(view, R.id.user_realname, "field 'mUserRealName'");
    view = finder.findRequiredView(source, R.id.user_old_password, "field 'mOldPassword'");
    target.mOldPassword = (EditText) finder.castView(view, R.id.user_old_password, "field 'mOldPassword'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'mUserId'");
    target.mUserId = (TextView) finder.castView(view, R.id.user_id, "field 'mUserId'");
    // mOKMoudle, mAvatar, mMyOr and mLoginPasswordMoudle are declared as plain View, so they are
    // assigned without a cast and accept any widget type in the layout.
    view = finder.findRequiredView(source, R.id.user_save_moudle, "field 'mOKMoudle'");
    target.mOKMoudle = view;
    view = finder.findRequiredView(source, R.id.user_people_id, "field 'mPeopleId'");
    target.mPeopleId = (EditText) finder.castView(view, R.id.user_people_id, "field 'mPeopleId'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = (EditText) finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_member_level, "field 'mMemberLevel'");
    target.mMemberLevel = (TextView) finder.castView(view, R.id.user_member_level, "field 'mMemberLevel'");
    view = finder.findRequiredView(source, R.id.user_email, "field 'mUserEmail'");
    target.mUserEmail = (EditText) finder.castView(view, R.id.user_email, "field 'mUserEmail'");
    view = finder.findRequiredView(source, R.id.user_save, "field 'mUpdateUserInfo'");
    target.mUpdateUserInfo = (Button) finder.castView(view, R.id.user_save, "field 'mUpdateUserInfo'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'mUserPhone'");
    target.mUserPhone = (EditText) finder.castView(view, R.id.user_phone, "field 'mUserPhone'");
    view = finder.findRequiredView(source, R.id.user_changepsw, "field 'mUserChangePsw'");
    target.mUserChangePsw = (EditText) finder.castView(view, R.id.user_changepsw, "field 'mUserChangePsw'");
    view = finder.findRequiredView(source, R.id.user_avatar_image, "field 'mAvatarImage'");
    target.mAvatarImage = (ImageView) finder.castView(view, R.id.user_avatar_image, "field 'mAvatarImage'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatar'");
    target.mAvatar = view;
    view = finder.findRequiredView(source, R.id.usermanager_member_info_my_qr, "field 'mMyOr'");
    target.mMyOr = view;
    view = finder.findRequiredView(source, R.id.user_surepsw, "field 'mUserSurePsw'");
    target.mUserSurePsw = (EditText) finder.castView(view, R.id.user_surepsw, "field 'mUserSurePsw'");
    view = finder.findRequiredView(source, R.id.user_member_out_time, "field 'mTimeOutSettlement'");
    target.mTimeOutSettlement = (TextView) finder.castView(view, R.id.user_member_out_time, "field 'mTimeOutSettlement'");
    view = finder.findRequiredView(source, R.id.user_password_moudle, "field 'mLoginPasswordMoudle'");
    target.mLoginPasswordMoudle = view;
    // mGoToVipLevel is cast to RelativeLayout, so the layout must use a RelativeLayout for this id
    // or the cast fails while binding.
    view = finder.findRequiredView(source, R.id.usermanager_member_info_level, "field 'mGoToVipLevel'");
    target.mGoToVipLevel = (RelativeLayout) finder.castView(view, R.id.usermanager_member_info_level, "field 'mGoToVipLevel'");
  }

  /**
   * After unbind the activity no longer holds its views, and any later access to these fields in
   * MemberInfoActivity throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mUserRealName = null;
    target.mOldPassword = null;
    target.mUserId = null;
    target.mOKMoudle = null;
    target.mPeopleId = null;
    target.mUserName = null;
    target.mMemberLevel = null;
    target.mUserEmail = null;
    target.mUpdateUserInfo = null;
    target.mUserPhone = null;
    target.mUserChangePsw = null;
    target.mAvatarImage = null;
    target.mAvatar = null;
    target.mMyOr = null;
    target.mUserSurePsw = null;
    target.mTimeOutSettlement = null;
    target.mLoginPasswordMoudle = null;
    target.mGoToVipLevel = null;
  }
}
