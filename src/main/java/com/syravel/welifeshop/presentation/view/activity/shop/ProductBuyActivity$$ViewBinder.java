/*
 * Binds the views of the product purchase screen's layout to the matching fields of a
 * ProductBuyActivity and clears them again. bind looks up each of thirteen ids in source, casts
 * the view to its field's type and stores it on the target. The address-row and buy-button views
 * also get a listener that forwards clicks to target.onClick, so the activity tells the two apart
 * by view id. unbind sets the same thirteen fields back to null, so the activity must not use them
 * after unbinding.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class ProductBuyActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.shop.ProductBuyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView does not return null for a missing id. If the layout lacks any of these ids,
   * binding stops with an error whose text is built from the description string, such as "field
   * 'mAllHave'".
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each castView call must pass the id that was just
    // found, or the error text would name the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_all_have, "field 'mAllHave'");
    target.mAllHave = (TextView) finder.castView(view, R.id.product_activity_product_pay_all_have, "field 'mAllHave'");
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_product_list_context, "field 'mViewGroup'");
    target.mViewGroup = (ViewGroup) finder.castView(view, R.id.product_activity_product_pay_product_list_context, "field 'mViewGroup'");
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_sale_all, "field 'mProductAllSale'");
    target.mProductAllSale = (TextView) finder.castView(view, R.id.product_activity_product_pay_sale_all, "field 'mProductAllSale'");
    // The description names both the field and the method, because this one view both fills
    // mGoAddressList and receives onClick.
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_go_address_list, "field 'mGoAddressList' and method 'onClick'");
    target.mGoAddressList = (LinearLayout) finder.castView(view, R.id.product_activity_product_pay_go_address_list, "field 'mGoAddressList'");
    // DebouncingOnClickListener drops a click that arrives before an earlier click has been
    // handled. A quick double tap on the address row therefore opens the address list only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_intaglar_all, "field 'mProductAllPrice'");
    target.mProductAllPrice = (TextView) finder.castView(view, R.id.product_activity_product_pay_intaglar_all, "field 'mProductAllPrice'");
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_get_product_address, "field 'mGetProduct'");
    target.mGetProduct = (EditText) finder.castView(view, R.id.product_activity_product_pay_get_product_address, "field 'mGetProduct'");
    // The buy button uses the same debounced listener type as the address row. A fast double tap
    // cannot start two purchases.
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_buy, "field 'mBuy' and method 'onClick'");
    target.mBuy = (Button) finder.castView(view, R.id.product_activity_product_pay_buy, "field 'mBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_prople_message, "field 'mPropleMessage'");
    target.mPropleMessage = (EditText) finder.castView(view, R.id.product_activity_product_pay_prople_message, "field 'mPropleMessage'");
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_promotional_gifts, "field 'mGifts'");
    target.mGifts = (TextView) finder.castView(view, R.id.product_activity_product_pay_promotional_gifts, "field 'mGifts'");
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_total_payment, "field 'mTotalPayment'");
    target.mTotalPayment = (TextView) finder.castView(view, R.id.product_activity_product_pay_total_payment, "field 'mTotalPayment'");
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_have_gold_basin, "field 'mGoldBasin'");
    target.mGoldBasin = (TextView) finder.castView(view, R.id.product_activity_product_pay_have_gold_basin, "field 'mGoldBasin'");
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_address, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.product_activity_product_pay_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.product_activity_product_pay_have_silver_basin, "field 'mSilverBasin'");
    target.mSilverBasin = (TextView) finder.castView(view, R.id.product_activity_product_pay_have_silver_basin, "field 'mSilverBasin'");
  }

  /**
   * Only the field references are nulled. The click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mAllHave = null;
    target.mViewGroup = null;
    target.mProductAllSale = null;
    target.mGoAddressList = null;
    target.mProductAllPrice = null;
    target.mGetProduct = null;
    target.mBuy = null;
    target.mPropleMessage = null;
    target.mGifts = null;
    target.mTotalPayment = null;
    target.mGoldBasin = null;
    target.mAddress = null;
    target.mSilverBasin = null;
  }
}
