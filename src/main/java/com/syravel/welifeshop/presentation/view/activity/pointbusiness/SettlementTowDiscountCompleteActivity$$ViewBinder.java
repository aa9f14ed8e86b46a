/*
 * Wires the ten widget fields of SettlementTowDiscountCompleteActivity to views in its inflated
 * layout and clears them again, following ButterKnife's generated ViewBinder contract. bind looks
 * each id up through the Finder and casts it to the field's type, while unbind nulls the same
 * fields so the activity keeps no view references once unbound.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.syravel.welifeshop.R;

public class SettlementTowDiscountCompleteActivity$$ViewBinder<T extends SettlementTowDiscountCompleteActivity> implements ViewBinder<T> {
  /**
   * Each field takes a findRequiredView call, which fails with the quoted field description if the
   * id is absent from source, then a castView call, which converts the found View to the field's
   * declared type and names the field if that cast fails; every pair is independent of the others.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_address_context, "field 'mAddressContext'");
    target.mAddressContext = finder.castView(view, R.id.menu_activity_settlement_address_mode_address_context, "field 'mAddressContext'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_go_address_mgrs, "field 'mGoAddressMgr'");
    // mGoAddressMgr and mAddressMoudle are declared as plain View in the activity, so they take
    // the found view directly with no cast.
    target.mGoAddressMgr = view;
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.menu_activity_settlement_address_mode_score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_address_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.menu_activity_settlement_address_mode_address_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_radio_group1, "field 'mCheck1'");
    target.mCheck1 = finder.castView(view, R.id.menu_activity_settlement_address_mode_radio_group1, "field 'mCheck1'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_transfer, "field 'mBuy'");
    target.mBuy = finder.castView(view, R.id.menu_activity_settlement_address_mode_transfer, "field 'mBuy'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_moudle_address, "field 'mAddressMoudle'");
    target.mAddressMoudle = view;
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_addresss_name, "field 'mAddressName'");
    target.mAddressName = finder.castView(view, R.id.menu_activity_settlement_address_mode_addresss_name, "field 'mAddressName'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.menu_activity_settlement_address_mode_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_radio_group2, "field 'mCheck2'");
    target.mCheck2 = finder.castView(view, R.id.menu_activity_settlement_address_mode_radio_group2, "field 'mCheck2'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here would stay
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mAddressContext = null;
    target.mGoAddressMgr = null;
    target.mScore = null;
    target.mPhone = null;
    target.mCheck1 = null;
    target.mBuy = null;
    target.mAddressMoudle = null;
    target.mAddressName = null;
    target.mMessage = null;
    target.mCheck2 = null;
  }
}
