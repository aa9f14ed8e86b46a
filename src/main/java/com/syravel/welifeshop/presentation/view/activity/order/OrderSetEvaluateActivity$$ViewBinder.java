/*
 * Connects the evaluation screen's four layout views to the activity's fields and releases them
 * again. bind looks up each view by resource id in the source, casts it to the type of the
 * matching field and assigns it; unbind sets the same four fields back to null.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class OrderSetEvaluateActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.order.OrderSetEvaluateActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the layout,
        // and the quoted field name is the text used in that failure message.
        view = finder.findRequiredView(source, R.id.order_activity_order_evaluate_upload_image, "field 'mViewGroup'");
        target.mViewGroup = (ViewGroup) finder.castView(view, R.id.order_activity_order_evaluate_upload_image, "field 'mViewGroup'");
        view = finder.findRequiredView(source, R.id.order_activity_order_evaluate_sure, "field 'mSure'");
        target.mSure = (Button) finder.castView(view, R.id.order_activity_order_evaluate_sure, "field 'mSure'");
        view = finder.findRequiredView(source, R.id.order_activity_order_evaluate_tag, "field 'mTagGridView'");
        target.mTagGridView = (GridView) finder.castView(view, R.id.order_activity_order_evaluate_tag, "field 'mTagGridView'");
        view = finder.findRequiredView(source, R.id.order_activity_order_evaluate_list, "field 'mList'");
        target.mList = (ListView) finder.castView(view, R.id.order_activity_order_evaluate_list, "field 'mList'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind sets, so any field added to bind needs a matching
        // line here.
        target.mViewGroup = null;
        target.mSure = null;
        target.mTagGridView = null;
        target.mList = null;
    }
}
