/*
 * Process-wide holder of the disc cache, reached through getInstance. init runs an InitializeTask,
 * which builds an LruDiskCacheHelper from the configuration in the background. On success it
 * installs an LruDiskCache and marks the manager available, under the manager's lock. Until then
 * getDiscCache hands out a DefaultDiscCache, and the listener, if one was given, hears the outcome
 * on the main thread.
 */
package moon.android.cache.disc;

import android.os.AsyncTask;

import moon.android.cache.disc.impl.DefaultDiscCache;
import moon.android.cache.disc.impl.LruDiskCache;
import moon.android.cache.disc.impl.LruDiskCacheHelper;

public class DiscCacheManager {

    /**
     * The thread to initialize the disc cache.
     */
    private class InitializeTask extends AsyncTask<Void, Void, Boolean> {
        public InitializeTask(DiscCacheConfiguration configuration, InitializeListener listener) {
            mConfiguration = configuration;
            mListener = listener;
        }


        @Override
        protected Boolean doInBackground(Void... params) {
            return init(mConfiguration);
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // A null listener is allowed, and the result is then dropped.
            if (mListener != null) {
                if (result) {
                    mListener.onSuccess();
                }
                else {
                    mListener.onFailure(kErrorInitCacheFailed);
                }
            }
        }


        private boolean init(DiscCacheConfiguration configuration) {
            LruDiskCacheHelper cacheHelper;
            try {
                cacheHelper = new LruDiskCacheHelper(
                    configuration.cacheDir,
                    configuration.fileFilter,
                    configuration.appVersion,
                    configuration.cacheVersion,
                    configuration.maxCacheSize,
                    configuration.maxFileCount);
            } catch (RuntimeException e) {
                // A constructor failure becomes a false result, so the listener gets onFailure
                // instead of the task crashing.
                return false;
            }
            if (!cacheHelper.init()) {
                return false;
            }
            // Locking on the manager pairs with the synchronized available and getDiscCache, so
            // readers see mAvailable and mDiscCache change together.
            synchronized (DiscCacheManager.this) {
                mAvailable = true;
                mDiscCache = new LruDiskCache(configuration.fileNameGenerator, cacheHelper);
            }
            return true;
        }


        private final DiscCacheConfiguration mConfiguration;
        private final InitializeListener mListener;
    }

    /**
     * The interface to receive the result of the initializing task.
     */
    public interface InitializeListener {
        void onSuccess();
        void onFailure(String errorMsg);
    }


    public static DiscCacheManager getInstance() {
        return instance;
    }


    public synchronized boolean available() {
        return mAvailable;
    }



    public void init(DiscCacheConfiguration configuration, InitializeListener listener) {
        if (configuration == null) {
            throw new IllegalArgumentException(kErrorNullConfiguration);
        }
        // Each call starts a new task, and when several tasks run, the last one to succeed sets
        // mDiscCache.
        new InitializeTask(configuration, listener).execute();
    }


    public synchronized DiscCache getDiscCache() {
        if (mDiscCache == null) {
            // A call made before initialization succeeds gets a DefaultDiscCache. A later
            // successful init replaces the field, so callers that kept the earlier object go on
            // using the default.
            mDiscCache = new DefaultDiscCache();
        }
        return mDiscCache;
    }


    private DiscCacheManager() { }


    private boolean mAvailable = false;
    private DiscCache mDiscCache;

    private final static String kErrorNullConfiguration = "Configuraton should not been null";
    private final static String kErrorInitCacheFailed = "Initialize disc cache failed";

    private static DiscCacheManager instance = new DiscCacheManager();
}
