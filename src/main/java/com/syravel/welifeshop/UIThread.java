/*
 * Gives use cases an RxJava scheduler that runs each action on the main thread by posting it to a
 * Handler bound to the main looper.
 */
package com.syravel.welifeshop;

import android.os.Handler;
import android.os.Looper;

import com.syravel.welifeshop.domain.PostExecutionThread;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Delivers use case results on the main thread.
 */
public class UIThread implements PostExecutionThread {
  private static final UIThread sInstance = new UIThread();

  private final Scheduler mScheduler;

  public static UIThread getInstance() {
    return sInstance;
  }

  private UIThread() {
    final Handler handler = new Handler(Looper.getMainLooper());
    // Each scheduled action becomes a message on the main queue, so it runs after messages already
    // posted there.
    mScheduler = Schedulers.from(new Executor() {
      @Override public void execute(Runnable command) {
        handler.post(command);
      }
    });
  }

  @Override public Scheduler getScheduler() {
    return mScheduler;
  }
}
