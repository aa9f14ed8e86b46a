/*
 * A named Executor type; the cache layer hands its disc writes to it.
 */
package com.syravel.welifeshop.data;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
