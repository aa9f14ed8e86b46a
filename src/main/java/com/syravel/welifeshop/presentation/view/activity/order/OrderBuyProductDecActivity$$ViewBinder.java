/*
 * Connects each view field of the order detail activity to its view in the layout, and clears
 * those fields again. bind runs the same two steps for each field. It finds the view by id in
 * source through the ButterKnife Finder, casts it to the field's declared type, and stores it on
 * the target. unbind sets the same twenty fields to null. bind needs the layout to be in place
 * first, so the activity calls ButterKnife.bind(this) only after setContentView.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

/**
 * The generic T lets this binder serve the activity and any subclass of it. The fields are written
 * directly, so they must stay non-private in the activity.
 */
public class OrderBuyProductDecActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.order.OrderBuyProductDecActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until the following cast.
    View view;
    // findRequiredView throws when the id is absent from source, naming the field in the message.
    // Binding then stops at that field, and every field after it in this method stays unassigned.
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_address_name, "field 'mPeopleName'");
    // castView casts to the type of the field being assigned. A layout view of another type, such
    // as an ImageView bound to a TextView field, raises an error that names the field.
    target.mPeopleName = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_address_name, "field 'mPeopleName'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_product_num, "field 'mProductNumber'");
    target.mProductNumber = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_product_num, "field 'mProductNumber'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_pay_mode_name, "field 'mPayModeName'");
    target.mPayModeName = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_pay_mode_name, "field 'mPayModeName'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_status_image, "field 'mStatusImage'");
    target.mStatusImage = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_status_image, "field 'mStatusImage'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_extension_give, "field 'mExtensionGive'");
    target.mExtensionGive = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_extension_give, "field 'mExtensionGive'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_order_pay_time, "field 'mPayTime'");
    target.mPayTime = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_order_pay_time, "field 'mPayTime'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_status_text, "field 'mStatusText'");
    target.mStatusText = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_status_text, "field 'mStatusText'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_product_all_price, "field 'mAllPrice'");
    target.mAllPrice = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_product_all_price, "field 'mAllPrice'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_order_num, "field 'mOrderID'");
    target.mOrderID = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_order_num, "field 'mOrderID'");
    // This id has a different name prefix from the others, but it must still be found in the same
    // source as every other required view.
    view = finder.findRequiredView(source, R.id.usermanager_layout_order_listview_item_company, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.usermanager_layout_order_listview_item_company, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_score, "field 'mShopScore'");
    target.mShopScore = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_score, "field 'mShopScore'");
    // This field is a RelativeLayout rather than a TextView; the activity uses it as the click
    // target that opens the store's information.
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_go_to_shop_infos, "field 'mGoToShopInfo'");
    target.mGoToShopInfo = finder.castView(view, R.id.usermanager_activity_order_buy_product_go_to_shop_infos, "field 'mGoToShopInfo'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_reward, "field 'mReward'");
    target.mReward = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_reward, "field 'mReward'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_extension, "field 'mExtension'");
    target.mExtension = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_extension, "field 'mExtension'");
    // The goods list is a MyListView, and the activity gives it an adapter once the order detail
    // arrives.
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_order_list, "field 'mProductList'");
    target.mProductList = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_order_list, "field 'mProductList'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_status_text_dec, "field 'mStatusTextDec'");
    target.mStatusTextDec = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_status_text_dec, "field 'mStatusTextDec'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_address_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_address_phone, "field 'mPhone'");
  }

  @Override
  public void unbind(T target) {
    target.mPeopleName = null;
    target.mNote = null;
    target.mProductNumber = null;
    target.mPayModeName = null;
    target.mStatusImage = null;
    target.mExtensionGive = null;
    target.mPayTime = null;
    target.mAddress = null;
    target.mStatusText = null;
    target.mOrderStatus = null;
    target.mAllPrice = null;
    target.mOrderID = null;
    target.mCompanyName = null;
    target.mShopScore = null;
    target.mGoToShopInfo = null;
    target.mReward = null;
    target.mExtension = null;
    target.mProductList = null;
    target.mStatusTextDec = null;
    target.mPhone = null;
  }
}
