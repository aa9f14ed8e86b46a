/*
 * Holds process-wide singletons in static fields. init stores the context, the background executor
 * and the post-execution thread, and the getters hand them back. The getters return null until
 * init has run. getRestApiManager builds its manager from whatever context is stored when it is
 * first called, so init must come first.
 */
package com.syravel.welifeshop.component;

import android.content.Context;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.data.core.net.ApiExecuteLogic;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.data.core.net.RestApiManager;
import com.syravel.welifeshop.domain.PostExecutionThread;

public class ApplicationComponent {
    private static Context sApplicationContext;
    private static PostExecutionThread sPostExecutionThread;
    private static ThreadExecutor sThreadExecutor;
    private static RestApiManager sRestApiManager;

    /**
     * Overwrites any earlier values, so a second call replaces the executor and thread seen by
     * later callers.
     */
    public static void init(Context context, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        sApplicationContext = context;
        sThreadExecutor = executor;
        sPostExecutionThread = postExecutionThread;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static ThreadExecutor getThreadExecutor() {
        return sThreadExecutor;
    }

    public static PostExecutionThread getPostExecutionThread() {
        return sPostExecutionThread;
    }

    /**
     * The one request path that every component's rest apis send through; made on first use, after
     * init.
     */
    public static synchronized RestApiManager getRestApiManager() {
        // The null check runs inside a synchronized method, so concurrent first calls create only
        // one instance. A later init does not rebuild it, so the manager keeps the context it was
        // built with.
        if (sRestApiManager == null) {
            sRestApiManager = new RestApiManager(sApplicationContext,
                    new ApiExecuteLogic(new ApiRequestParamsManagerImpl(), new ApiTokenManagerImpl()));
        }
        return sRestApiManager;
    }
}
