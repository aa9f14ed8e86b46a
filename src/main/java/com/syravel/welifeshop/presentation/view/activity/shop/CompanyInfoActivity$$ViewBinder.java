/*
 * Connects a CompanyInfoActivity's view fields to the views with matching IDs, and clears them
 * again. bind looks up each view through the Finder, casts it to the field's type and stores it on
 * the target. The collect view also gets a click listener that forwards to the target's onClick.
 * unbind nulls the same fourteen fields so the activity stops holding the views. bind must run
 * before any of these fields is read.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class CompanyInfoActivity$$ViewBinder<T extends CompanyInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing view using the description string, which names both the
    // field and the click method bound to it.
    view = finder.findRequiredView(source, R.id.shop_company_info_collect, "field 'mCollection' and method 'onClick'");
    // mCollection is declared as a plain View, so no cast is needed here, unlike every other field
    // below.
    target.mCollection = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_company_info_nav_rigth, "field 'mShopNavRigth'");
    // castView converts the found view to the field's declared type, here TextView; a layout view
    // of another type fails at this step instead of later.
    target.mShopNavRigth = finder.castView(view, R.id.shop_company_info_nav_rigth, "field 'mShopNavRigth'");
    view = finder.findRequiredView(source, R.id.shop_company_info_logo, "field 'mCompanyLogo'");
    target.mCompanyLogo = finder.castView(view, R.id.shop_company_info_logo, "field 'mCompanyLogo'");
    view = finder.findRequiredView(source, R.id.shop_company_info_nav_context, "field 'mNavContext'");
    target.mNavContext = finder.castView(view, R.id.shop_company_info_nav_context, "field 'mNavContext'");
    view = finder.findRequiredView(source, R.id.shop_company_info_nav_left, "field 'mShopNavLeft'");
    target.mShopNavLeft = finder.castView(view, R.id.shop_company_info_nav_left, "field 'mShopNavLeft'");
    view = finder.findRequiredView(source, R.id.common_company_credit, "field 'mCompanyCredit'");
    target.mCompanyCredit = finder.castView(view, R.id.common_company_credit, "field 'mCompanyCredit'");
    view = finder.findRequiredView(source, R.id.shop_company_info_email, "field 'mCompanyEmail'");
    target.mCompanyEmail = finder.castView(view, R.id.shop_company_info_email, "field 'mCompanyEmail'");
    view = finder.findRequiredView(source, R.id.shop_company_info_phone, "field 'mCompanyPhone'");
    target.mCompanyPhone = finder.castView(view, R.id.shop_company_info_phone, "field 'mCompanyPhone'");
    view = finder.findRequiredView(source, R.id.shop_company_info_nav_rigth_line, "field 'mRigthLine'");
    target.mRigthLine = finder.castView(view, R.id.shop_company_info_nav_rigth_line, "field 'mRigthLine'");
    view = finder.findRequiredView(source, R.id.shop_company_info_nav_left_line, "field 'mLeftLine'");
    target.mLeftLine = finder.castView(view, R.id.shop_company_info_nav_left_line, "field 'mLeftLine'");
    view = finder.findRequiredView(source, R.id.shop_company_info_complaint_undone_count, "field 'mComplaintUndoneCount'");
    target.mComplaintUndoneCount = finder.castView(view, R.id.shop_company_info_complaint_undone_count, "field 'mComplaintUndoneCount'");
    view = finder.findRequiredView(source, R.id.shop_company_info_grading, "field 'mShopScore'");
    target.mShopScore = finder.castView(view, R.id.shop_company_info_grading, "field 'mShopScore'");
    view = finder.findRequiredView(source, R.id.shop_company_info_collection_text, "field 'mCollectionText'");
    target.mCollectionText = finder.castView(view, R.id.shop_company_info_collection_text, "field 'mCollectionText'");
    view = finder.findRequiredView(source, R.id.shop_company_info_name, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.shop_company_info_name, "field 'mCompanyName'");
  }

  @Override
  public void unbind(T target) {
    target.mCollection = null;
    target.mShopNavRigth = null;
    target.mCompanyLogo = null;
    target.mNavContext = null;
    target.mShopNavLeft = null;
    target.mCompanyCredit = null;
    target.mCompanyEmail = null;
    target.mCompanyPhone = null;
    target.mRigthLine = null;
    target.mLeftLine = null;
    target.mComplaintUndoneCount = null;
    target.mShopScore = null;
    target.mCollectionText = null;
    target.mCompanyName = null;
  }
}
