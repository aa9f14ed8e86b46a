/*
 * Wires the settlement screen's views into the activity's fields. bind looks up each required view
 * by resource id in the source, casts it to the field's type and stores it on the target. It also
 * routes clicks on the submit button through a debouncing listener to target.onClick. unbind nulls
 * every field that bind set, so the activity no longer holds those views.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class SettlementTowDiscountActivity$$ViewBinder<T extends SettlementTowDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. findRequiredView throws when an id is absent, so a layout
    // missing any of these nine views stops binding at that point.
    View view;
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.menu_activity_settlement_score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_friend_phone, "field 'mVipNumber'");
    target.mVipNumber = finder.castView(view, R.id.menu_activity_settlement_friend_phone, "field 'mVipNumber'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement__all_have, "field 'mAllHave'");
    target.mAllHave = finder.castView(view, R.id.menu_activity_settlement__all_have, "field 'mAllHave'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement__have_silver_basin, "field 'mHaveSilverBasin'");
    target.mHaveSilverBasin = finder.castView(view, R.id.menu_activity_settlement__have_silver_basin, "field 'mHaveSilverBasin'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_realName, "field 'mRealName'");
    target.mRealName = finder.castView(view, R.id.menu_activity_settlement_realName, "field 'mRealName'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement__have_gold_basin, "field 'mHaveGoldBasin'");
    target.mHaveGoldBasin = finder.castView(view, R.id.menu_activity_settlement__have_gold_basin, "field 'mHaveGoldBasin'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement__promotional_gifts, "field 'mPromotionalGifts'");
    target.mPromotionalGifts = finder.castView(view, R.id.menu_activity_settlement__promotional_gifts, "field 'mPromotionalGifts'");
    view = finder.findRequiredView(source, R.id.menu_activity_settlement__total_payment, "field 'mTotalPayment'");
    target.mTotalPayment = finder.castView(view, R.id.menu_activity_settlement__total_payment, "field 'mTotalPayment'");
    // The button view stays in view after the cast, so the listener is attached to the same
    // instance stored in mNext.
    view = finder.findRequiredView(source, R.id.menu_activity_settlement_button, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.menu_activity_settlement_button, "field 'mNext'");
    // ButterKnife's debouncing listener ignores further clicks until its reset runs on the main
    // thread, so a quick double tap reaches onClick, and so NextStep, once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nine fields filled in bind; the click listener set on the button is not
    // removed here.
    target.mScore = null;
    target.mVipNumber = null;
    target.mAllHave = null;
    target.mHaveSilverBasin = null;
    target.mRealName = null;
    target.mHaveGoldBasin = null;
    target.mPromotionalGifts = null;
    target.mTotalPayment = null;
    target.mNext = null;
  }
}
