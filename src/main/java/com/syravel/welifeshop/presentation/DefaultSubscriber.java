/*
 * Base for RxJava subscribers; any callback a subclass leaves alone just ignores its signal.
 */
package com.syravel.welifeshop.presentation;

import rx.Subscriber;

/**
 * 空实现的Subscriber，子类只覆盖需要的回调。
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * The Throwable is swallowed here, so a subclass must override this to see stream failures.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
