/*
 * Connects the no-shop-info screen's clickable views to its fragment. bind finds each required
 * view in the inflated source and attaches a debouncing listener that calls back or
 * gotoFillShopInfo on the target. Three different views all lead to gotoFillShopInfo. unbind is
 * empty because no field of the target is assigned here.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class BarterMgrMainNoShopInfoFragment$$ViewBinder<T extends BarterMgrMainNoShopInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the handler in that error.
    view = finder.findRequiredView(source, R.id.shop_layout_barter_mgr_main_no_shop_info_back, "method 'back'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_layout_barter_mgr_main_no_shop_info_fill_shop_info, "method 'gotoFillShopInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoFillShopInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_layout_barter_mgr_main_no_shop_info_upload_product, "method 'gotoFillShopInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoFillShopInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_layout_barter_mgr_main_no_shop_info_wei_dian, "method 'gotoFillShopInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoFillShopInfo();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
