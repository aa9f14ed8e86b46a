/*
 * Binds the shop-info fragment's views. bind assigns the pull-to-refresh list and the name text
 * view to target fields with checked casts, then attaches debouncing click listeners for upload,
 * wei dian, back and look. unbind nulls the two view fields so the fragment keeps no view
 * references once its view is gone. The click listeners stay on the views.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;

public class BarterMgrMainShopInfoFragment$$ViewBinder<T extends BarterMgrMainShopInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_layout_barter_mgr_main_shop_info_pull_list, "field 'mListView'");
    // castView checks the found view against the field's type and throws with the given
    // description on a mismatch.
    target.mListView = (PullToRefreshListView) finder.castView(view, R.id.shop_layout_barter_mgr_main_shop_info_pull_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.shop_layout_barter_mgr_main_shop_info_common_name, "field 'mCommonName'");
    target.mCommonName = (TextView) finder.castView(view, R.id.shop_layout_barter_mgr_main_shop_info_common_name, "field 'mCommonName'");
    view = finder.findRequiredView(source, R.id.shop_layout_barter_mgr_main_shop_info_upload_product, "method 'uploadProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uploadProduct();
      }
    });
    // This id carries the no_shop_info prefix, matching the fragment's annotation. The shop-info
    // layout must contain a view with that id, or bind throws.
    view = finder.findRequiredView(source, R.id.shop_layout_barter_mgr_main_no_shop_info_wei_dian, "method 'goWeiDian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goWeiDian();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_layout_barter_mgr_main_shop_info_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_layout_barter_mgr_main_shop_info_look, "method 'goToLookShopInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToLookShopInfo();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mCommonName = null;
  }
}
