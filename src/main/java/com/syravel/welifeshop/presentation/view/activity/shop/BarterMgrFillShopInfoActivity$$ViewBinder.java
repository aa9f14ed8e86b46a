/*
 * Binds the shop-info activity's views by resource ID into its fields, and wires its clickable
 * views to the activity's handler methods. In bind, each required view is found in source through
 * the finder and cast to the field's type. For clickable views, a DebouncingOnClickListener is
 * attached whose doClick calls the matching method on target. The activity's four handlers are
 * reached only through these listeners. unbind nulls the same thirteen fields that bind assigned
 * and leaves the listeners on the views.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

/**
 * Fields are assigned directly as target.mX, so the activity's bound fields and click methods must
 * be visible from this package. The type bound T lets the same binder serve subclasses of the
 * activity.
 */
public class BarterMgrFillShopInfoActivity$$ViewBinder<T extends BarterMgrFillShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up and assigned in a fixed order. A failure on any required ID stops binding
   * at that point, so later fields stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field. ButterKnife puts it in the error it raises when no view
    // with this ID exists in source.
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_people_name, "field 'mPeopleName'");
    target.mPeopleName = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_people_name, "field 'mPeopleName'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_shop_name, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_shop_name, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_people_input_sms, "field 'mSmsInput'");
    target.mSmsInput = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_people_input_sms, "field 'mSmsInput'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_Business_number, "field 'mBusinessNumber'");
    target.mBusinessNumber = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_Business_number, "field 'mBusinessNumber'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_shop_dec_address, "field 'mDecAddress'");
    target.mDecAddress = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_shop_dec_address, "field 'mDecAddress'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_people_card_id, "field 'mPeopleCardID'");
    target.mPeopleCardID = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_people_card_id, "field 'mPeopleCardID'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_wei_du, "field 'mWeiDu'");
    target.mWeiDu = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_wei_du, "field 'mWeiDu'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_jin_du, "field 'mJinDu'");
    target.mJinDu = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_jin_du, "field 'mJinDu'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_people_phone, "field 'mPeoplePhone'");
    target.mPeoplePhone = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_people_phone, "field 'mPeoplePhone'");
    // The description names both a field and a method because this one view is stored in
    // mHowLookJinDuInfo and also receives a click handler.
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_how_look_jin_du_info, "field 'mHowLookJinDuInfo' and method 'clickHowLookJinDuInfo'");
    target.mHowLookJinDuInfo = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_how_look_jin_du_info, "field 'mHowLookJinDuInfo'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickHowLookJinDuInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_area, "field 'mArea'");
    target.mArea = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_area, "field 'mArea'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_province, "field 'mProvince'");
    target.mProvince = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_province, "field 'mProvince'");
    // The send-SMS button is bound only for its click. The activity looks it up again itself with
    // findViewById to hand it to CanSendSmsTimer.
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_people_send_sms, "method 'clickSendSms'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickSendSms();
        }
      });
    // The back and next buttons likewise get no field, only a debounced click that forwards to the
    // activity.
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_next, "method 'clickNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickNext();
        }
      });
  }

  /**
   * Only the bound fields are cleared. The click-only views never had a field, so there is nothing
   * to null for them.
   */
  @Override public void unbind(T target) {
    target.mCity = null;
    target.mPeopleName = null;
    target.mShopName = null;
    target.mSmsInput = null;
    target.mBusinessNumber = null;
    target.mDecAddress = null;
    target.mPeopleCardID = null;
    target.mWeiDu = null;
    target.mJinDu = null;
    target.mPeoplePhone = null;
    target.mHowLookJinDuInfo = null;
    target.mArea = null;
    target.mProvince = null;
  }
}
