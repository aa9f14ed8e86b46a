/*
 * Connects the four view fields of a BoundRemoveDialog to views found by id in the given source,
 * and clears them again. Each required lookup is followed by a cast to the field's type, with the
 * field name passed along so that a missing or wrongly typed view fails with a message naming that
 * field. unbind sets every field that bind filled back to null.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class BoundRemoveDialog$$ViewBinder<T extends BoundRemoveDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookups run in the order sure, quit, login password, pay password, so a missing view
        // stops binding and leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.usermanager_layout_dialog_bound_phone_bound_remove_sure, "field 'mSure'");
        target.mSure = finder.castView(view, R.id.usermanager_layout_dialog_bound_phone_bound_remove_sure, "field 'mSure'");
        view = finder.findRequiredView(source, R.id.usermanager_layout_dialog_bound_phone_bound_remove_quit, "field 'mQuit'");
        target.mQuit = finder.castView(view, R.id.usermanager_layout_dialog_bound_phone_bound_remove_quit, "field 'mQuit'");
        view = finder.findRequiredView(source, R.id.usermanager_layout_dialog_bound_phone_bound_remove_login_password, "field 'mLoginPassword'");
        target.mLoginPassword = finder.castView(view, R.id.usermanager_layout_dialog_bound_phone_bound_remove_login_password, "field 'mLoginPassword'");
        view = finder.findRequiredView(source, R.id.usermanager_layout_dialog_bound_phone_bound_remove_pay_password, "field 'mPayPassword'");
        target.mPayPassword = finder.castView(view, R.id.usermanager_layout_dialog_bound_phone_bound_remove_pay_password, "field 'mPayPassword'");
    }

    @Override public void unbind(T target) {
        target.mSure = null;
        target.mQuit = null;
        target.mLoginPassword = null;
        target.mPayPassword = null;
    }
}
