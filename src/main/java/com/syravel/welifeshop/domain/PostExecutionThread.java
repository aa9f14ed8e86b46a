/*
 * Supplies the scheduler that use-case results are delivered on.
 */
package com.syravel.welifeshop.domain;

import rx.Scheduler;

public interface PostExecutionThread {
    Scheduler getScheduler();
}
