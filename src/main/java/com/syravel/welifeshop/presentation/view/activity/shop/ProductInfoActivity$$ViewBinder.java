/*
 * Wires ProductInfoActivity's view fields and its click handler to an inflated layout through
 * ButterKnife's Finder, which looks up each resource id inside the given source. bind has to run
 * after the layout exists, because findRequiredView raises an error naming the description string
 * when an id is missing. castView converts a found view to the field's declared type, and that
 * string is used again if the cast fails. Eight views get a listener that forwards to
 * target.onClick, and that method branches on the view id. unbind clears only the field references
 * this binder set.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

/**
 * The type bound lets bind and unbind write ProductInfoActivity's package-visible fields directly,
 * without reflection.
 */
public class ProductInfoActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.shop.ProductInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch variable for each lookup, so every listener attachment below applies to
    // the view found just before it.
    View view;
    // The description mentions both a field and a method because this view is assigned to mBuy and
    // also receives a click listener.
    view = finder.findRequiredView(source, R.id.product_purchase_bye, "field 'mBuy' and method 'onClick'");
    // Cast to Button to match the declared type of mBuy; a view of another type fails here rather
    // than later in the activity.
    target.mBuy = finder.castView(view, R.id.product_purchase_bye, "field 'mBuy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_activity_purchase_collection_product, "field 'mCollectionProduct' and method 'onClick'");
    // mCollectionProduct is declared as a plain View, so no cast is needed and the found view is
    // stored directly.
    target.mCollectionProduct = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on are bound to fields only; clicks on them are not routed through onClick
    // by this binder.
    view = finder.findRequiredView(source, R.id.product_purchase_give, "field 'mGiveScore'");
    target.mGiveScore = finder.castView(view, R.id.product_purchase_give, "field 'mGiveScore'");
    view = finder.findRequiredView(source, R.id.common_company_credit, "field 'mCompanyCredit'");
    target.mCompanyCredit = finder.castView(view, R.id.common_company_credit, "field 'mCompanyCredit'");
    view = finder.findRequiredView(source, R.id.common_company_company_credit, "field 'mCompanyCredit2'");
    target.mCompanyCredit2 = finder.castView(view, R.id.common_company_company_credit, "field 'mCompanyCredit2'");
    view = finder.findRequiredView(source, R.id.product_purchase_context_buy_number, "field 'mBuyNumber'");
    target.mBuyNumber = finder.castView(view, R.id.product_purchase_context_buy_number, "field 'mBuyNumber'");
    view = finder.findRequiredView(source, R.id.shop_price_dan_wei, "field 'mPriceDanWei'");
    target.mPriceDanWei = finder.castView(view, R.id.shop_price_dan_wei, "field 'mPriceDanWei'");
    view = finder.findRequiredView(source, R.id.product_activity_purchase_collection_product_image, "field 'mCollectionProductImage'");
    target.mCollectionProductImage = finder.castView(view, R.id.product_activity_purchase_collection_product_image, "field 'mCollectionProductImage'");
    view = finder.findRequiredView(source, R.id.product_activity_purchase_group_collection_shop, "field 'mGroupCollectionShop'");
    // The group, description and give-score containers are plain Views, used for visibility
    // changes or their own listeners in the activity.
    target.mGroupCollectionShop = view;
    view = finder.findRequiredView(source, R.id.product_purchase_context_dec, "field 'mGoToProductDec'");
    target.mGoToProductDec = view;
    view = finder.findRequiredView(source, R.id.product_purchase_give_moudle, "field 'mGiveScoreMoudle'");
    target.mGiveScoreMoudle = view;
    view = finder.findRequiredView(source, R.id.product_purchase_integral_exchange, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.product_purchase_integral_exchange, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.product_purchase_stock, "field 'mStock'");
    target.mStock = finder.castView(view, R.id.product_purchase_stock, "field 'mStock'");
    view = finder.findRequiredView(source, R.id.product_list_item_band_mark, "field 'mBankPayMark'");
    target.mBankPayMark = finder.castView(view, R.id.product_list_item_band_mark, "field 'mBankPayMark'");
    // Bound as a Button; the activity reads its text to decide whether a tap adds or removes the
    // shop favourite.
    view = finder.findRequiredView(source, R.id.product_activity_purchase_collection, "field 'mCollectionShop' and method 'onClick'");
    target.mCollectionShop = finder.castView(view, R.id.product_activity_purchase_collection, "field 'mCollectionShop'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_activity_purchase_group_shop_score, "field 'mGroupShopScore'");
    target.mGroupShopScore = view;
    view = finder.findRequiredView(source, R.id.product_activity_purchase_message, "field 'mProductMessage' and method 'onClick'");
    target.mProductMessage = finder.castView(view, R.id.product_activity_purchase_message, "field 'mProductMessage'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_purchase_name, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.product_purchase_name, "field 'mProductName'");
    view = finder.findRequiredView(source, R.id.product_purchase_sold, "field 'mSold'");
    target.mSold = finder.castView(view, R.id.product_purchase_sold, "field 'mSold'");
    view = finder.findRequiredView(source, R.id.product_layout_common_product_pay_mode_image, "field 'mProductPayMode'");
    target.mProductPayMode = finder.castView(view, R.id.product_layout_common_product_pay_mode_image, "field 'mProductPayMode'");
    view = finder.findRequiredView(source, R.id.product_activity_purchase_shop_complaint_undone_count, "field 'mUndoneCount'");
    target.mUndoneCount = finder.castView(view, R.id.product_activity_purchase_shop_complaint_undone_count, "field 'mUndoneCount'");
    // The label's text is compared by the activity to choose between adding and cancelling the
    // product favourite.
    view = finder.findRequiredView(source, R.id.product_activity_purchase_collection_product_text, "field 'mCollectionProductText'");
    target.mCollectionProductText = finder.castView(view, R.id.product_activity_purchase_collection_product_text, "field 'mCollectionProductText'");
    view = finder.findRequiredView(source, R.id.product_purchase_add_shopcard, "field 'mAddShopcard' and method 'onClick'");
    target.mAddShopcard = finder.castView(view, R.id.product_purchase_add_shopcard, "field 'mAddShopcard'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_purchase_company_name, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.product_purchase_company_name, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.product_activity_purchase_shop_score, "field 'mShopScore'");
    target.mShopScore = finder.castView(view, R.id.product_activity_purchase_shop_score, "field 'mShopScore'");
    // Last view that gets both a field and a listener; the two lookups after it attach a listener
    // only.
    view = finder.findRequiredView(source, R.id.product_activity_purchase_go_shop_info, "field 'mGoShop' and method 'onClick'");
    target.mGoShop = finder.castView(view, R.id.product_activity_purchase_go_shop_info, "field 'mGoShop'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next have no field, so unbind below has nothing to clear for them; their
    // listeners stay attached.
    view = finder.findRequiredView(source, R.id.product_activity_purchase_go_shop_qq, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_activity_purchase_go_shop_phone, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each of the 26 bound fields back to null, matching the assignments in bind; click
   * listeners on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mBuy = null;
    target.mCollectionProduct = null;
    target.mGiveScore = null;
    target.mCompanyCredit = null;
    target.mCompanyCredit2 = null;
    target.mBuyNumber = null;
    target.mPriceDanWei = null;
    target.mCollectionProductImage = null;
    target.mGroupCollectionShop = null;
    target.mGoToProductDec = null;
    target.mGiveScoreMoudle = null;
    target.mScore = null;
    target.mStock = null;
    target.mBankPayMark = null;
    target.mCollectionShop = null;
    target.mGroupShopScore = null;
    target.mProductMessage = null;
    target.mProductName = null;
    target.mSold = null;
    target.mProductPayMode = null;
    target.mUndoneCount = null;
    target.mCollectionProductText = null;
    target.mAddShopcard = null;
    target.mShopName = null;
    target.mShopScore = null;
    target.mGoShop = null;
  }
}
