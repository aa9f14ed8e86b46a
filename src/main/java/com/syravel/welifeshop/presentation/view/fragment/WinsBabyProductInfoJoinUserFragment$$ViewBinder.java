/*
 * Binds the join-user fragment's row to mGotoJoinUserListActivity on bind, and sets it back to
 * null on unbind so the fragment no longer holds the view.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class WinsBabyProductInfoJoinUserFragment$$ViewBinder<T extends WinsBabyProductInfoJoinUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Fails with the quoted field name when the id is missing from the layout, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.product_layout_wins_baby_product_info_join_user_go_join_user_activity, "field 'mGotoJoinUserListActivity'");
    target.mGotoJoinUserListActivity = finder.castView(view, R.id.product_layout_wins_baby_product_info_join_user_go_join_user_activity, "field 'mGotoJoinUserListActivity'");
  }

  @Override public void unbind(T target) {
    target.mGotoJoinUserListActivity = null;
  }
}
