/*
 * Connects ClassificationFragment to its inflated layout. bind looks up each required view by id
 * in source, stores four of them in the fragment's package-visible fields, and routes clicks from
 * five views to the fragment's single onClick, which then switches on the view id. unbind clears
 * only the stored fields; the click listeners stay attached to the views.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class ClassificationFragment$$ViewBinder<T extends ClassificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is absent
    // from the layout, so every listed id must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.fragment_classification_show_pay_mode, "field 'mPayMode' and method 'onClick'");
    target.mPayMode = finder.castView(view, R.id.fragment_classification_show_pay_mode, "field 'mPayMode'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap opens one popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_classification_back_activity, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.fragment_classification_back_activity, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_classification_sort, "field 'mShowSort' and method 'onClick'");
    target.mShowSort = finder.castView(view, R.id.fragment_classification_sort, "field 'mShowSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_classification_mode_text, "field 'mModeText'");
    target.mModeText = finder.castView(view, R.id.fragment_classification_mode_text, "field 'mModeText'");
    // The scan and search entries get a click listener but no field, since only their clicks are
    // used.
    view = finder.findRequiredView(source, R.id.menu_activity_qr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_activity_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPayMode = null;
    target.mBack = null;
    target.mShowSort = null;
    target.mModeText = null;
  }
}
