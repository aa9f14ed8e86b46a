/*
 * Binds the three view fields of ShoppingCartEmptyFragment to views looked up by id in the given
 * source, and clears them in unbind. For each field, bind finds the required view, casts it to the
 * field's type and assigns it. The quoted field name is the text ButterKnife puts in its error
 * when the view is missing.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

/**
 * ButterKnife生成器实例
 */
public class ShoppingCartEmptyFragment$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.fragment.ShoppingCartEmptyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_user_login, "field 'mUserLoginLayout'");
    target.mUserLoginLayout = finder.castView(view, R.id.layout_user_login, "field 'mUserLoginLayout'");
    view = finder.findRequiredView(source, R.id.gv_show_recommend_products, "field 'mShowRecommendProduct'");
    target.mShowRecommendProduct = finder.castView(view, R.id.gv_show_recommend_products, "field 'mShowRecommendProduct'");
    view = finder.findRequiredView(source, R.id.btn_user_login, "field 'mUserLogin'");
    target.mUserLogin = finder.castView(view, R.id.btn_user_login, "field 'mUserLogin'");
  }

  /**
   * Nulls every field set in bind so the fragment keeps no views once its layout is gone; a field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mUserLoginLayout = null;
    target.mShowRecommendProduct = null;
    target.mUserLogin = null;
  }
}
