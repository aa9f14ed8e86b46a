/*
 * Binds the settlement screen's pull-to-refresh list to the activity's mListView field and clears
 * it on unbind; bind fails when the id is missing from the layout.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;

public class SettlementOrderActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.order.SettlementOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_activity_settlement_list, "field 'mListView'");
        target.mListView = (PullToRefreshListView) finder.castView(view, R.id.order_activity_settlement_list, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the only field that bind sets.
        target.mListView = null;
    }
}
