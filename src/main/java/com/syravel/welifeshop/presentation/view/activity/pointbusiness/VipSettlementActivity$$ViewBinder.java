/*
 * Wires the views of VipSettlementActivity's layout into the activity's package-visible fields and
 * sends the settlement button's clicks to the activity's onClick. bind looks up nine views by
 * resource id in source, casts each one to its field's type and stores it on target. unbind sets
 * the same nine fields back to null so the target no longer holds the views. The quoted strings
 * passed along only name the field or method for error messages.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class VipSettlementActivity$$ViewBinder<T extends VipSettlementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // In ButterKnife, findRequiredView fails when the id is absent from source, so every id bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.menu_activity_settlement__promotional_gifts, "field 'mPromotionalGifts'");
    target.mPromotionalGifts = finder.castView(view, R.id.menu_activity_settlement__promotional_gifts, "field 'mPromotionalGifts'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement__have_silver_basin, "field 'mHaveSilverBasin'");
    target.mHaveSilverBasin = finder.castView(view, R.id.menu_activity_settlement__have_silver_basin, "field 'mHaveSilverBasin'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.menu_activity_settlement_score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement__all_have, "field 'mAllHave'");
    target.mAllHave = finder.castView(view, R.id.menu_activity_settlement__all_have, "field 'mAllHave'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_button, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.menu_activity_settlement_button, "field 'mNext'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap gives one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_activity_settlement__total_payment, "field 'mTotalPayment'");
    target.mTotalPayment = finder.castView(view, R.id.menu_activity_settlement__total_payment, "field 'mTotalPayment'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement__have_gold_basin, "field 'mHaveGoldBasin'");
    target.mHaveGoldBasin = finder.castView(view, R.id.menu_activity_settlement__have_gold_basin, "field 'mHaveGoldBasin'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_realName, "field 'mRealName'");
    target.mRealName = finder.castView(view, R.id.menu_activity_settlement_realName, "field 'mRealName'");
    // mVipNumber is bound to the friend_phone view, not to an id named after the field.
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_friend_phone, "field 'mVipNumber'");
    target.mVipNumber = finder.castView(view, R.id.menu_activity_settlement_friend_phone, "field 'mVipNumber'");
  }

  /**
   * Clears each field that bind set; the click listener stays attached to the button view itself.
   */
  @Override public void unbind(T target) {
    target.mPromotionalGifts = null;
    target.mHaveSilverBasin = null;
    target.mScore = null;
    target.mAllHave = null;
    target.mNext = null;
    target.mTotalPayment = null;
    target.mHaveGoldBasin = null;
    target.mRealName = null;
    target.mVipNumber = null;
  }
}
