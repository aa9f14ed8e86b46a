/*
 * Runs use case work on one shared thread pool reached through getInstance. execute rejects a null
 * task before handing it to the pool, and the pool queues tasks without limit.
 */
package com.syravel.welifeshop;

import com.syravel.welifeshop.data.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The background pool that use cases run on.
 */
public class JobExecutor implements ThreadExecutor {
  private static final int kPoolSize = 3;
  private static final int kMaxPoolSize = 5;
  private static final long kKeepAliveSeconds = 10;

  private static final JobExecutor sInstance = new JobExecutor();

  private final ThreadPoolExecutor mThreadPoolExecutor;

  public static JobExecutor getInstance() {
    return sInstance;
  }

  private JobExecutor() {
    // With an unbounded queue the pool stays at three threads. A fourth task waits in the queue
    // instead of starting one of the five allowed threads.
    mThreadPoolExecutor = new ThreadPoolExecutor(kPoolSize, kMaxPoolSize, kKeepAliveSeconds,
        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
  }

  @Override public void execute(Runnable runnable) {
    if (runnable == null) {
      throw new IllegalArgumentException("Runnable to execute cannot be null");
    }
    mThreadPoolExecutor.execute(runnable);
  }
}
