/*
 * ButterKnife view binder for MainNewsFragment: bind finds the required view
 * base_activity_mainpage_news_context, casts it to TextView and stores it in target.mNews, and
 * unbind sets mNews back to null.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class MainNewsFragment$$ViewBinder<T extends MainNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_activity_mainpage_news_context, "field 'mNews'");
    target.mNews = (TextView) finder.castView(view, R.id.base_activity_mainpage_news_context, "field 'mNews'");
  }

  @Override public void unbind(T target) {
    target.mNews = null;
  }
}
