/*
 * Base RxJava subscriber that keeps a loading dialog up for the life of a subscription. onStart
 * shows it, and onCompleted or onError dismiss it before calling the hooks onCompleted1 and
 * onError1. These callbacks are final, so subclasses implement onNext1 and onError1 and cannot
 * skip the dismiss.
 */
package com.syravel.welifeshop.presentation;

import android.content.Context;

import rx.Subscriber;

public abstract class ShowLoadingSubscriber<T> extends Subscriber<T> {
    private LoadingDialogManager mLoadingDialog;

    public ShowLoadingSubscriber(Context context) {
        this.mLoadingDialog = new LoadingDialogManager(context);
    }

    public ShowLoadingSubscriber(Context context, String showMessage) {
        this.mLoadingDialog = new LoadingDialogManager(context, showMessage);
    }

    @Override
    public void onStart() {
        this.mLoadingDialog.show();
    }

    @Override
    public final void onCompleted() {
        this.mLoadingDialog.dismiss();
        this.onCompleted1();
    }

    @Override
    public final void onError(Throwable e) {
        this.mLoadingDialog.dismiss();
        this.onError1(e);
    }

    @Override
    public final void onNext(T t) {
        this.onNext1(t);
    }

    public void onCompleted1() {
    }

    public abstract void onError1(Throwable e);

    public abstract void onNext1(T t);
}
