/*
 * Wires click handling for the seven sort options of ClassificationSortPopuWindow, which
 * ButterKnife.bind uses for that class. For each option id it looks up the view in the source,
 * failing if the view is absent, and attaches a DebouncingOnClickListener that calls the target's
 * matching clickItem method. unbind does nothing, so the listeners stay on the views until those
 * views are discarded.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class ClassificationSortPopuWindow$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.shop.common.ClassificationSortPopuWindow> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each listener captures target, not the view.
    View view;
    // findRequiredView throws when the id is missing from the layout, and the last argument names
    // the bound method in that error message.
    view = finder.findRequiredView(source, R.id.shop_classification_sort_popu_window_salesASC, "method 'clickItemSalesASC'");
    // The debouncing listener drops clicks that arrive too soon after an accepted one, so a quick
    // double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickItemSalesASC();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_classification_sort_popu_window_timeASC, "method 'clickItemTimeASC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickItemTimeASC();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_classification_sort_popu_window_salesDES, "method 'clickItemSalesDES'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickItemSalesDES();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_classification_sort_popu_window_defaultSort, "method 'clickItemDefaultSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickItemDefaultSort();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_classification_sort_popu_window_priceDES, "method 'clickItemPriceDES'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickItemPriceDES();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_classification_sort_popu_window_priceASC, "method 'clickItemPriceASC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickItemPriceASC();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_classification_sort_popu_window_timeDES, "method 'clickItemTimeDES'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickItemTimeDES();
      }
    });
  }

  /**
   * No fields were bound, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
