/*
 * Binds seven views of the collection screen's layout to CollectionActivity's fields by id, and
 * clears those fields again on unbind. Each lookup carries a text naming its field, which
 * ButterKnife reports when the id is missing.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class CollectionActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.shop.CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's type before it is assigned.
    view = (View) finder.findRequiredView(source, R.id.shop_activity_collection_nav_rigth_line, "field 'mRigthLine'");
    target.mRigthLine = (TextView) finder.castView(view, R.id.shop_activity_collection_nav_rigth_line, "field 'mRigthLine'");
    view = (View) finder.findRequiredView(source, R.id.shop_activity_collection_nav_rigth_lin, "field 'mRigthGroup'");
    // The group fields are plain View, so the found view is assigned with no cast.
    target.mRigthGroup = view;
    view = (View) finder.findRequiredView(source, R.id.shop_activity_collection_nav_left_line, "field 'mLeftLine'");
    target.mLeftLine = (TextView) finder.castView(view, R.id.shop_activity_collection_nav_left_line, "field 'mLeftLine'");
    view = (View) finder.findRequiredView(source, R.id.shop_activity_collection_nav_context, "field 'mNavContext'");
    target.mNavContext = (ViewGroup) finder.castView(view, R.id.shop_activity_collection_nav_context, "field 'mNavContext'");
    view = (View) finder.findRequiredView(source, R.id.shop_activity_collection_nav_rigth, "field 'mRigthTitle'");
    target.mRigthTitle = (TextView) finder.castView(view, R.id.shop_activity_collection_nav_rigth, "field 'mRigthTitle'");
    view = (View) finder.findRequiredView(source, R.id.shop_activity_collection_nav_left, "field 'mLeftTitle'");
    target.mLeftTitle = (TextView) finder.castView(view, R.id.shop_activity_collection_nav_left, "field 'mLeftTitle'");
    view = (View) finder.findRequiredView(source, R.id.shop_activity_collection_nav_left_lin, "field 'mLeftGroup'");
    target.mLeftGroup = view;
  }

  /**
   * Nulls each field set in bind so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mRigthLine = null;
    target.mRigthGroup = null;
    target.mLeftLine = null;
    target.mNavContext = null;
    target.mRigthTitle = null;
    target.mLeftTitle = null;
    target.mLeftGroup = null;
  }
}
