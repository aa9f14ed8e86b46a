/*
 * Connects ShoppingCartShowFragment's annotated fields to views in its inflated layout. bind finds
 * each required view by id in the source, casts it to the field's declared type and assigns it to
 * the target. unbind sets the same six fields back to null, so the fragment stops holding the
 * views.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class ShoppingCartShowFragment$$ViewBinder<T extends ShoppingCartShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent, so every one
    // of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'mSelectAll'");
    target.mSelectAll = finder.castView(view, R.id.cb_select_all, "field 'mSelectAll'");
    view = finder.findRequiredView(source, R.id.list_show_shopping_cart, "field 'mShowShoppingCart'");
    target.mShowShoppingCart = finder.castView(view, R.id.list_show_shopping_cart, "field 'mShowShoppingCart'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.btn_delete, "field 'mDelete'");
    view = finder.findRequiredView(source, R.id.tv_show_all_score, "field 'mShowAllPrice'");
    target.mShowAllPrice = finder.castView(view, R.id.tv_show_all_score, "field 'mShowAllPrice'");
    view = finder.findRequiredView(source, R.id.btn_settle_immediate, "field 'mSettleImmediate'");
    target.mSettleImmediate = finder.castView(view, R.id.btn_settle_immediate, "field 'mSettleImmediate'");
    view = finder.findRequiredView(source, R.id.tb_edit_shopping_cart, "field 'mEditShoppingCart'");
    target.mEditShoppingCart = finder.castView(view, R.id.tb_edit_shopping_cart, "field 'mEditShoppingCart'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields bind set, so a field added to bind needs a matching line here.
    target.mSelectAll = null;
    target.mShowShoppingCart = null;
    target.mDelete = null;
    target.mShowAllPrice = null;
    target.mSettleImmediate = null;
    target.mEditShoppingCart = null;
  }
}
