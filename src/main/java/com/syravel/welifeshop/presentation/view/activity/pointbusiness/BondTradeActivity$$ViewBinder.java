/*
 * Wires the nine views of the bond trade layout into the matching fields of a BondTradeActivity,
 * and clears them again. ButterKnife.bind in the activity reaches bind here once the layout is
 * set. unbind sets the same fields back to null so the views are no longer held.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

/**
 * ButterKnife 的ViewBinder
 */
public class BondTradeActivity$$ViewBinder<T extends BondTradeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so ButterKnife throws if an id is missing from the source,
   * and the quoted field name goes into that error message. castView then casts the view to the
   * field's declared type. One local variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pointbusiness_activity_bond_trade_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.pointbusiness_activity_bond_trade_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.pointbusiness_activity_bond_trade_get_voucher, "field 'mGetVoucher'");
    target.mGetVoucher = finder.castView(view, R.id.pointbusiness_activity_bond_trade_get_voucher, "field 'mGetVoucher'");
    view = finder.findRequiredView(source, R.id.pointbusiness_activity_bond_trade_give_voucher, "field 'mGiveVoucher'");
    target.mGiveVoucher = finder.castView(view, R.id.pointbusiness_activity_bond_trade_give_voucher, "field 'mGiveVoucher'");
    view = finder.findRequiredView(source, R.id.pointbusiness_activity_bond_trade_name, "field 'mRealName'");
    target.mRealName = finder.castView(view, R.id.pointbusiness_activity_bond_trade_name, "field 'mRealName'");
    view = finder.findRequiredView(source, R.id.pointbusiness_activity_bond_trade_clear_bond, "field 'mClearBond'");
    target.mClearBond = finder.castView(view, R.id.pointbusiness_activity_bond_trade_clear_bond, "field 'mClearBond'");
    view = finder.findRequiredView(source, R.id.pointbusiness_activity_bond_trade_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.pointbusiness_activity_bond_trade_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.pointbusiness_activity_bond_trade_sure, "field 'mSure'");
    target.mSure = finder.castView(view, R.id.pointbusiness_activity_bond_trade_sure, "field 'mSure'");
    view = finder.findRequiredView(source, R.id.pointbusiness_activity_bond_trade_bond, "field 'mBond'");
    target.mBond = finder.castView(view, R.id.pointbusiness_activity_bond_trade_bond, "field 'mBond'");
    view = finder.findRequiredView(source, R.id.pointbusiness_activity_bond_trade_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.pointbusiness_activity_bond_trade_phone, "field 'mPhone'");
  }

  /**
   * Nulls every field that bind filled, one for one, so a field added to bind must be added here
   * too.
   */
  @Override public void unbind(T target) {
    target.mMessage = null;
    target.mGetVoucher = null;
    target.mGiveVoucher = null;
    target.mRealName = null;
    target.mClearBond = null;
    target.mPassword = null;
    target.mSure = null;
    target.mBond = null;
    target.mPhone = null;
  }
}
