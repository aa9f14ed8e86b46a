/*
 * Ties a button to an asynchronous result: a click disables the button, and either
 * loading-subscriber callback re-enables it, then passes on to onFailed with the throwable's
 * message or to onSuccess with the emitted value.
 */
package com.syravel.welifeshop.util.listener;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

public abstract class OnClickButtonListener extends ShowLoadingSubscriber<Object>
        implements View.OnClickListener {

    private Button mBtn;

    public OnClickButtonListener(Context context, Button btn) {
        super(context);
        this.mBtn = btn;
    }

    @Override
    public void onError1(Throwable e) {
        this.mBtn.setEnabled(true);
        this.onFailed(e.getMessage());
    }

    @Override
    public void onNext1(Object t) {
        this.mBtn.setEnabled(true);
        this.onSuccess(t);
    }

    @Override
    public void onClick(View v) {
        // This only disables the button; the request must be started elsewhere, or the button
        // stays disabled until onError1 or onNext1 runs.
        this.mBtn.setEnabled(false);
    }

    public abstract void onSuccess(Object date);

    public abstract void onFailed(String message);

}
