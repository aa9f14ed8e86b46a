/*
 * Sets EntryItemFragment's mMenu grid from the inflated view when ButterKnife binds, and clears it
 * again on unbind.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class EntryItemFragment$$ViewBinder<T extends EntryItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws an error naming field 'mMenu' if the grid id is missing from the view.
    view = finder.findRequiredView(source, R.id.fragment_mp_entry_item_gridview, "field 'mMenu'");
    target.mMenu = finder.castView(view, R.id.fragment_mp_entry_item_gridview, "field 'mMenu'");
  }

  @Override public void unbind(T target) {
    target.mMenu = null;
  }
}
