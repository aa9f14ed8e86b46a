/*
 * Fills the activity's package-visible view fields for the pay-password reset screen and routes
 * its two buttons to the activity's click handler. bind looks up each view by id in the source,
 * casts it to the field's type and assigns it, and unbind clears the same seven fields. Both
 * buttons share one handler, so the activity's onClick must tell them apart by view id.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class PayPasswordResetActivity$$ViewBinder<T extends com.syravel.welifeshop.presentation.view.activity.user.PayPasswordResetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails with the quoted field description when the
     * id is absent, so a layout missing one of these ids fails here at bind time instead of
     * leaving a null field to crash later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_activity_pay_password_reset_calculation_edit, "field 'mCalculationEdit'");
        target.mCalculationEdit = finder.castView(view, R.id.login_activity_pay_password_reset_calculation_edit, "field 'mCalculationEdit'");
        view = finder.findRequiredView(source, R.id.login_activity_pay_password_reset_calculation_text, "field 'mCalculationText'");
        target.mCalculationText = finder.castView(view, R.id.login_activity_pay_password_reset_calculation_text, "field 'mCalculationText'");
        view = finder.findRequiredView(source, R.id.login_activity_pay_password_reset_phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.login_activity_pay_password_reset_phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.login_activity_pay_password_reset_button, "field 'mSure' and method 'onClick'");
        target.mSure = finder.castView(view, R.id.login_activity_pay_password_reset_button, "field 'mSure'");
        // Debouncing listeners forward the tapped view to onClick while filtering repeated taps
        // that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_activity_pay_password_reset_send_sms, "field 'mSendSms' and method 'onClick'");
        target.mSendSms = finder.castView(view, R.id.login_activity_pay_password_reset_send_sms, "field 'mSendSms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_activity_pay_password_reset_sms_code, "field 'mSmsCode'");
        target.mSmsCode = finder.castView(view, R.id.login_activity_pay_password_reset_sms_code, "field 'mSmsCode'");
        view = finder.findRequiredView(source, R.id.login_activity_pay_password_reset_sms_error_hint, "field 'mErrorHint'");
        target.mErrorHint = finder.castView(view, R.id.login_activity_pay_password_reset_sms_error_hint, "field 'mErrorHint'");
    }

    /**
     * Only the field references are cleared; the click listeners installed by bind stay attached
     * to the views.
     */
    @Override public void unbind(T target) {
        target.mCalculationEdit = null;
        target.mCalculationText = null;
        target.mPhone = null;
        target.mSure = null;
        target.mSendSms = null;
        target.mSmsCode = null;
        target.mErrorHint = null;
    }
}
