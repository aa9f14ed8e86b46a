/*
 * Wires the views of a BarterShopInfoActivity to its fields and click handlers through
 * ButterKnife. bind looks up each view by id in source, casts it to the matching field's type and
 * stores it on target. Four of the views also get a click listener that forwards to a method on
 * target: callPhone, explain, back and clickCollection. unbind clears the nine stored view fields
 * so the activity no longer holds them, while the listeners set in bind stay on their views.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.my.MyListView;

public class BarterShopInfoActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.shop.BarterShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, and the text passed with each id names the field or method, so a
   * missing view reports which binding failed. The local view is reused for every id, so each
   * listener must be set right after its own lookup and before the next one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_shop_id, "field 'mShopID'");
    target.mShopID = finder.castView(view, R.id.shop_activity_barter_shop_info_shop_id, "field 'mShopID'");
    // The phone view is both a stored field and a click target, so this one lookup feeds the cast
    // on the next line and the listener below it.
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_shop_phone, "field 'mPhone' and method 'callPhone'");
    target.mPhone = finder.castView(view, R.id.shop_activity_barter_shop_info_shop_phone, "field 'mPhone'");
    // A debouncing listener filters rapid repeated taps before target.callPhone runs; target is
    // final so this anonymous class can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.callPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_is_certified, "field 'mIsCertified'");
    target.mIsCertified = finder.castView(view, R.id.shop_activity_barter_shop_info_is_certified, "field 'mIsCertified'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_is_collection_text, "field 'mIsCollectionText'");
    target.mIsCollectionText = finder.castView(view, R.id.shop_activity_barter_shop_info_is_collection_text, "field 'mIsCollectionText'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_shop_name, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.shop_activity_barter_shop_info_shop_name, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.shop_activity_barter_shop_info_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_is_collection_star, "field 'mIsCollectionStar'");
    target.mIsCollectionStar = finder.castView(view, R.id.shop_activity_barter_shop_info_is_collection_star, "field 'mIsCollectionStar'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_people_name, "field 'mPeopleName'");
    target.mPeopleName = finder.castView(view, R.id.shop_activity_barter_shop_info_people_name, "field 'mPeopleName'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_shop_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.shop_activity_barter_shop_info_shop_address, "field 'mAddress'");
    // The explain, back and collection views are only click targets and are never stored on
    // target, which is why unbind has no field to clear for them.
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_product_explain, "method 'explain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.explain();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_is_collection, "method 'clickCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickCollection();
      }
    });
  }

  /**
   * Nulls each field assigned in bind and nothing else; the three click-only views hold no field
   * and are not touched here.
   */
  @Override public void unbind(T target) {
    target.mShopID = null;
    target.mPhone = null;
    target.mIsCertified = null;
    target.mIsCollectionText = null;
    target.mShopName = null;
    target.mListView = null;
    target.mIsCollectionStar = null;
    target.mPeopleName = null;
    target.mAddress = null;
  }
}
