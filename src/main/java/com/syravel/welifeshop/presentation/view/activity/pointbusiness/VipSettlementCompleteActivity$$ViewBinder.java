/*
 * Copies views from a layout source into the ten view fields of VipSettlementCompleteActivity and
 * clears them again. bind asks the ButterKnife finder for each id. Fields typed as TextView,
 * CheckBox or Button go through castView, while mGoAddressMgr and mAddressMoudle are declared as
 * plain View and take the found view as is. unbind nulls the same ten fields, so it belongs after
 * bind and after the target stops using them.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class VipSettlementCompleteActivity$$ViewBinder<T extends VipSettlementCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is stored in its field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_addresss_name, "field 'mAddressName'");
    target.mAddressName = finder.castView(view, R.id.menu_activity_settlement_address_mode_addresss_name, "field 'mAddressName'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_go_address_mgrs, "field 'mGoAddressMgr'");
    // No cast here: the field type is View, so any view found under this id fits.
    target.mGoAddressMgr = view;
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_radio_group2, "field 'mCheck2'");
    target.mCheck2 = finder.castView(view, R.id.menu_activity_settlement_address_mode_radio_group2, "field 'mCheck2'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_transfer, "field 'mBuy'");
    target.mBuy = finder.castView(view, R.id.menu_activity_settlement_address_mode_transfer, "field 'mBuy'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_moudle_address, "field 'mAddressMoudle'");
    target.mAddressMoudle = view;
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.menu_activity_settlement_address_mode_score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.menu_activity_settlement_address_mode_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_address_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.menu_activity_settlement_address_mode_address_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_radio_group1, "field 'mCheck1'");
    target.mCheck1 = finder.castView(view, R.id.menu_activity_settlement_address_mode_radio_group1, "field 'mCheck1'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_address_mode_address_context, "field 'mAddressContext'");
    target.mAddressContext = finder.castView(view, R.id.menu_activity_settlement_address_mode_address_context, "field 'mAddressContext'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the views be collected once the target is unbound; reading a
    // view field after this gives null.
    target.mAddressName = null;
    target.mGoAddressMgr = null;
    target.mCheck2 = null;
    target.mBuy = null;
    target.mAddressMoudle = null;
    target.mScore = null;
    target.mMessage = null;
    target.mPhone = null;
    target.mCheck1 = null;
    target.mAddressContext = null;
  }
}
