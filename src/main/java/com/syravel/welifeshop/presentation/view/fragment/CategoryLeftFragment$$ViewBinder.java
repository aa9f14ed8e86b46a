/*
 * Binds the menu list view to the fragment's mList and clears that field on unbind.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

/**
 * Finds and binds the views specified in the view hierarchy.
 */
public class CategoryLeftFragment$$ViewBinder<T extends CategoryLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails when the id is missing from the hierarchy; the string names the field in that failure.
    view = (View) finder.findRequiredView(source, R.id.menu_fragment_main_menu_left_fragment_listview, "field 'mList'");
    target.mList = (ListView) finder.castView(view, R.id.menu_fragment_main_menu_left_fragment_listview, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
  }
}
