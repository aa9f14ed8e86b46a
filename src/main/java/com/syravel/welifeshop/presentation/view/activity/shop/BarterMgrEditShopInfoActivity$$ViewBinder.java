/*
 * Wires the edit-shop-info layout into its activity. bind looks up thirteen views by resource id
 * and stores them in the activity's package-visible fields, then attaches click handlers that call
 * back, clickNext and clickSendSms. unbind later clears those same thirteen fields.
 * ButterKnife.bind(this) in the activity's onCreate runs bind, so it has to come after
 * setContentView or no lookup would find its view.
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
 * T is bounded by the activity so this code can write the fields and call the click methods
 * directly, which is why those members are not private.
 */
public class BarterMgrEditShopInfoActivity$$ViewBinder<T extends BarterMgrEditShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched from source and then cast in two separate steps; the description string
   * is only used in the error raised when a step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so a layout without
    // any of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_Business_number, "field 'mBusinessNumber'");
    // castView casts to the field's declared type (EditText, Spinner or TextView); a widget of a
    // different class in the layout throws here.
    target.mBusinessNumber = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_Business_number, "field 'mBusinessNumber'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_area, "field 'mArea'");
    target.mArea = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_area, "field 'mArea'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_people_name, "field 'mPeopleName'");
    target.mPeopleName = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_people_name, "field 'mPeopleName'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_people_phone, "field 'mPeoplePhone'");
    target.mPeoplePhone = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_people_phone, "field 'mPeoplePhone'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_wei_du, "field 'mWeiDu'");
    target.mWeiDu = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_wei_du, "field 'mWeiDu'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_province, "field 'mProvince'");
    target.mProvince = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_province, "field 'mProvince'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_jin_du, "field 'mJinDu'");
    target.mJinDu = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_jin_du, "field 'mJinDu'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_people_input_sms, "field 'mSmsInput'");
    target.mSmsInput = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_people_input_sms, "field 'mSmsInput'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_shop_dec_address, "field 'mDecAddress'");
    target.mDecAddress = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_shop_dec_address, "field 'mDecAddress'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_shop_name, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_shop_name, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_people_card_id, "field 'mPeopleCardID'");
    target.mPeopleCardID = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_people_card_id, "field 'mPeopleCardID'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_how_look_jin_du_info, "field 'mHowLookJinDuInfo'");
    target.mHowLookJinDuInfo = finder.castView(view, R.id.shop_activity_barter_mgr_fill_shop_info_how_look_jin_du_info, "field 'mHowLookJinDuInfo'");
    // The three click targets are also required views, but no reference to them is kept; only
    // their listeners refer to the target.
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_back, "method 'back'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap on next or send runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_next, "method 'clickNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNext();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_fill_shop_info_people_send_sms, "method 'clickSendSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSendSms();
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; the three click listeners are left on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mBusinessNumber = null;
    target.mArea = null;
    target.mCity = null;
    target.mPeopleName = null;
    target.mPeoplePhone = null;
    target.mWeiDu = null;
    target.mProvince = null;
    target.mJinDu = null;
    target.mSmsInput = null;
    target.mDecAddress = null;
    target.mShopName = null;
    target.mPeopleCardID = null;
    target.mHowLookJinDuInfo = null;
  }
}
