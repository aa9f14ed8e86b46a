/*
 * Copies the order-detail screen's views into OrderAllotmentDecActivity's fields and clears them
 * again. bind looks up each required view under the given source, casts it to the type of its
 * field and assigns it; unbind sets the same thirteen fields back to null. ButterKnife.bind(this)
 * in the activity's onCreate reaches this class by its name, so bind runs once the layout is set,
 * and the activity can write to the fields only after that.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.my.MyListView;

/**
 * The type bound T accepts the activity or any subclass, and the fields are written directly
 * rather than through setters, so they must stay non-private and this class must stay in the
 * activity's package.
 */
public class OrderAllotmentDecActivity$$ViewBinder<T extends OrderAllotmentDecActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched for the ids; when the activity binds itself, it is the activity.
   * Lookups run in the activity's field declaration order and stop at the first failure:
   * findRequiredView throws when an id is absent and names the field from its last argument, so a
   * layout that lacks several ids reports only the first one in this sequence.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_order_pay_time, "field 'mPayTime'");
    target.mPayTime = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_order_pay_time, "field 'mPayTime'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_order_num, "field 'mOrderID'");
    target.mOrderID = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_order_num, "field 'mOrderID'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_address_name, "field 'mPeopleName'");
    target.mPeopleName = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_address_name, "field 'mPeopleName'");
    // Unlike its neighbours this id follows the list-item naming, yet it is looked up under the
    // same root, so the activity's own layout must contain it.
    view = finder.findRequiredView(source, R.id.usermanager_layout_order_listview_item_company, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.usermanager_layout_order_listview_item_company, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_order_list, "field 'mProductList'");
    // castView casts to the field's declared type, here MyListView; if the layout puts another
    // view class under this id, binding fails at this line instead of later when the adapter is
    // set.
    target.mProductList = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_order_list, "field 'mProductList'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_product_num, "field 'mProductNumber'");
    target.mProductNumber = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_product_num, "field 'mProductNumber'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_pay_mode_name, "field 'mPayModeName'");
    target.mPayModeName = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_pay_mode_name, "field 'mPayModeName'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_product_all_price, "field 'mAllPrice'");
    target.mAllPrice = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_product_all_price, "field 'mAllPrice'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_address_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_address_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_dec_note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.usermanager_activity_order_buy_product_dec_note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.usermanager_activity_order_buy_product_go_to_shop_infos, "field 'mGoToShopInfo'");
    target.mGoToShopInfo = finder.castView(view, R.id.usermanager_activity_order_buy_product_go_to_shop_infos, "field 'mGoToShopInfo'");
  }

  /**
   * Drops every view reference that bind set, so the activity no longer holds the view tree; code
   * that reads these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.mPayTime = null;
    target.mOrderID = null;
    target.mPeopleName = null;
    target.mCompanyName = null;
    target.mAddress = null;
    target.mProductList = null;
    target.mProductNumber = null;
    target.mPayModeName = null;
    target.mOrderStatus = null;
    target.mAllPrice = null;
    target.mPhone = null;
    target.mNote = null;
    target.mGoToShopInfo = null;
  }
}
