/*
 * Connects BarterMgrLookShopInfoActivity to its inflated layout for ButterKnife. bind looks up
 * each view by resource id and casts it into the matching field of the target. It also attaches
 * debounced click listeners that call the target's goToCertified, gotoEditShop and back methods.
 * unbind later clears the stored view fields. bind must run after the layout is set, because every
 * lookup is required and fails if the id is missing from the source view tree.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class BarterMgrLookShopInfoActivity$$ViewBinder<T extends BarterMgrLookShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method, so a failed required
   * lookup or a wrong-type cast reports which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_people_card_id, "field 'mPeopleCardID'");
    target.mPeopleCardID = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_people_card_id, "field 'mPeopleCardID'");
    // This view is both stored in mGoToCertified and made clickable, so one lookup serves the
    // field and the listener. The listener goes on the found view, not through the cast field.
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_people_go_to_certified, "field 'mGoToCertified' and method 'goToCertified'");
    target.mGoToCertified = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_people_go_to_certified, "field 'mGoToCertified'");
    // DebouncingOnClickListener ignores repeat clicks fired in quick succession, so a double tap
    // calls goToCertified only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToCertified();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_edit, "field 'mEdit' and method 'gotoEditShop'");
    target.mEdit = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_edit, "field 'mEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoEditShop();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_shop_name, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_shop_name, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_people_phone, "field 'mPeoplePhone'");
    target.mPeoplePhone = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_people_phone, "field 'mPeoplePhone'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_people_sheng_he_ing, "field 'mShengHeIng'");
    target.mShengHeIng = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_people_sheng_he_ing, "field 'mShengHeIng'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_people_is_certified, "field 'mIsCertified'");
    target.mIsCertified = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_people_is_certified, "field 'mIsCertified'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_shop_business, "field 'mBusiness'");
    target.mBusiness = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_shop_business, "field 'mBusiness'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_people_name, "field 'mPeopleName'");
    target.mPeopleName = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_people_name, "field 'mPeopleName'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_shop_address, "field 'mShopAddress'");
    target.mShopAddress = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_shop_address, "field 'mShopAddress'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_company_name, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_company_name, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_people_jinweidu, "field 'mJinWeiDu'");
    target.mJinWeiDu = finder.castView(view, R.id.shop_activity_barter_mgr_look_shop_info_people_jinweidu, "field 'mJinWeiDu'");
    // The back view gets a click handler but no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.shop_activity_barter_mgr_look_shop_info_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls the twelve view fields set in bind so the target stops holding the old views. The click
   * listeners placed on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.mPeopleCardID = null;
    target.mGoToCertified = null;
    target.mEdit = null;
    target.mShopName = null;
    target.mPeoplePhone = null;
    target.mShengHeIng = null;
    target.mIsCertified = null;
    target.mBusiness = null;
    target.mPeopleName = null;
    target.mShopAddress = null;
    target.mCompanyName = null;
    target.mJinWeiDu = null;
  }
}
