/*
 * Binds the activity's two category spinners and its pull-to-refresh list to their layout views,
 * and clears the same three fields on unbind. bind looks up each view by id in the source and
 * casts it to the field's declared type. The quoted string names the field in the error the finder
 * raises when a view is absent or has another type.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;

/**
 * Finds and fills {@code @Bind} views.
 */
public class BarterShopAllProductListActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.shop.BarterShopAllProductListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shop_activity_barter_all_product_list_spinner_child, "field 'mChildCategory'");
        target.mChildCategory = (Spinner) finder.castView(view, R.id.shop_activity_barter_all_product_list_spinner_child, "field 'mChildCategory'");
        view = finder.findRequiredView(source, R.id.shop_activity_barter_all_product_list_spinner_main, "field 'mMainCategory'");
        target.mMainCategory = (Spinner) finder.castView(view, R.id.shop_activity_barter_all_product_list_spinner_main, "field 'mMainCategory'");
        view = finder.findRequiredView(source, R.id.shop_activity_barter_all_product_listview, "field 'mListView'");
        target.mListView = (PullToRefreshListView) finder.castView(view, R.id.shop_activity_barter_all_product_listview, "field 'mListView'");
    }

    /**
     * After unbind the three fields are null, so any later use of them by the activity fails until
     * bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mChildCategory = null;
        target.mMainCategory = null;
        target.mListView = null;
    }
}
