/*
 * Connects WinsBabyProductBuyActivity to its layout. bind looks up six views by id, casts each to
 * the type of the matching target field and stores it, and wires the buy button to the activity's
 * onClick; unbind clears those six fields. The text passed with each lookup names the field or
 * method and appears in Butter Knife's error if that view is absent.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class WinsBabyProductBuyActivity$$ViewBinder<T extends WinsBabyProductBuyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source, so
        // a layout missing any of these views fails at bind time.
        view = finder.findRequiredView(source, R.id.product_activity_wins_baby_product_buy_product_tatol_score, "field 'mTotalScore'");
        target.mTotalScore = finder.castView(view, R.id.product_activity_wins_baby_product_buy_product_tatol_score, "field 'mTotalScore'");
        view = finder.findRequiredView(source, R.id.product_activity_wins_baby_product_buy_product_image, "field 'mProductImage'");
        target.mProductImage = finder.castView(view, R.id.product_activity_wins_baby_product_buy_product_image, "field 'mProductImage'");
        view = finder.findRequiredView(source, R.id.product_activity_wins_baby_product_buy_product_name, "field 'mProductName'");
        target.mProductName = finder.castView(view, R.id.product_activity_wins_baby_product_buy_product_name, "field 'mProductName'");
        view = finder.findRequiredView(source, R.id.product_activity_wins_baby_product_buy_product_join_count, "field 'mJoinCountText'");
        target.mJoinCountText = finder.castView(view, R.id.product_activity_wins_baby_product_buy_product_join_count, "field 'mJoinCountText'");
        view = finder.findRequiredView(source, R.id.product_activity_wins_baby_product_buy_product_one_count_score, "field 'mOneCountScoreText'");
        target.mOneCountScoreText = finder.castView(view, R.id.product_activity_wins_baby_product_buy_product_one_count_score, "field 'mOneCountScoreText'");
        view = finder.findRequiredView(source, R.id.product_activity_wins_baby_product_buy_product_multiple, "field 'mPayMultiple'");
        target.mPayMultiple = finder.castView(view, R.id.product_activity_wins_baby_product_buy_product_multiple, "field 'mPayMultiple'");
        // Only the button is needed here, so it is looked up but not stored in a field.
        view = finder.findRequiredView(source, R.id.product_activity_wins_baby_product_buy_product_buy, "method 'onClick'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on buy reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the view fields are nulled; the click listener set in bind stays on the button.
     */
    @Override public void unbind(T target) {
        target.mTotalScore = null;
        target.mProductImage = null;
        target.mProductName = null;
        target.mJoinCountText = null;
        target.mOneCountScoreText = null;
        target.mPayMultiple = null;
    }
}
