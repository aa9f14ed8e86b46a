/*
 * Connects a BarterAllProductListSerchFragment to its inflated layout. It assigns the product-type
 * group and search box fields, and attaches click handlers for the explain, back and search views.
 * Each lookup uses ButterKnife's findRequiredView, which fails with the given description if the
 * id is absent, so all five ids must exist in the layout. unbind clears only the two field
 * references, because the click handlers hold no fragment fields.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class BarterAllProductListSerchFragment$$ViewBinder<T extends BarterAllProductListSerchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's declared type, a RadioGroup for
    // mProductType.
    view = finder.findRequiredView(source, R.id.shop_layout_barter_all_product_list_serch_type_group, "field 'mProductType'");
    target.mProductType = finder.castView(view, R.id.shop_layout_barter_all_product_list_serch_type_group, "field 'mProductType'");
    view = finder.findRequiredView(source, R.id.shop_layout_barter_all_product_list_serch_key, "field 'mSerchKey'");
    target.mSerchKey = finder.castView(view, R.id.shop_layout_barter_all_product_list_serch_key, "field 'mSerchKey'");
    view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_product_explain, "method 'explain'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls explain only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.explain();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_layout_barter_all_product_list_serch_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_layout_barter_all_product_list_serch_btn, "method 'clickSerch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSerch();
      }
    });
  }

  /**
   * Nulling the fields stops the fragment from holding views after they are released. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mProductType = null;
    target.mSerchKey = null;
  }
}
