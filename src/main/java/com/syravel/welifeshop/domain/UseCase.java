/*
 * Base for use cases that build an RxJava Observable and run it away from the caller's thread.
 * execute() asks the subclass for its Observable and subscribes on a scheduler made from the
 * ThreadExecutor. Results are delivered on the PostExecutionThread scheduler, and the Subscription
 * is kept so unsubscribe() can cancel the run.
 */
package com.syravel.welifeshop.domain;

import com.syravel.welifeshop.data.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public abstract class UseCase {

    protected final ThreadExecutor mThreadExecutor;
    protected final PostExecutionThread mPostExecutionThread;
    /**
     * Starts as an empty subscription so unsubscribe() works before any execute. Each execute
     * replaces it, so only the most recent run can be cancelled.
     */
    protected Subscription mSubscription = Subscriptions.empty();

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.mThreadExecutor = threadExecutor;
        this.mPostExecutionThread = postExecutionThread;
    }

    public final void execute(Subscriber subscriber) {
        this.execute(subscriber, this.buildUseCaseObservable());
    }

    protected Observable buildUseCaseObservable() {
        throw new UnsupportedOperationException("Operation Not Available!");
    }

    private void execute(Subscriber useCaseSubscriber, Observable observable) {
        if (observable == null) {
            throw new IllegalArgumentException("observable should not been null.");
        }

        this.mSubscription = observable
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
    }

    public void unsubscribe() {
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
