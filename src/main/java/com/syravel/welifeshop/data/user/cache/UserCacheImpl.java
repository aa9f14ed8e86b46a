/*
 * Keeps the logged-in user's id in a disc cache under one fixed key. cacheLoginedUser passes the
 * save to the executor when one was given, and otherwise logs a warning and writes on the calling
 * thread. getCurrentUserId first asks the cache when the key was saved and returns null unless
 * that was within the two-hour window from UserCache. Only then does it read the cached file as
 * text.
 */
package com.syravel.welifeshop.data.user.cache;

import com.syravel.welifeshop.data.ThreadExecutor;

import java.io.File;

import moon.android.cache.disc.DiscCache;
import moon.android.io.FileManager;
import moon.android.util.logging.Logger;

public class UserCacheImpl implements UserCache {

    private final String LOG_TAG = "UserCacheImpl";
    private final String kKeyCurrentLoginedUserId = "user_current_logined_user_id";
    private final DiscCache mDiscCache;
    private final ThreadExecutor mExecutor;

    public UserCacheImpl(DiscCache discCache, ThreadExecutor executor){
        mDiscCache = discCache;
        mExecutor = executor;
    }

    @Override
    public String getCurrentUserId() {
        if(!hasCache(kKeyCurrentLoginedUserId, kDurationUserLoginCache)){
            return null;
        }
        return getCacheAsString(kKeyCurrentLoginedUserId);
    }

    @Override
    public void cacheLoginedUser(final String userId) {
        if(mExecutor == null ){
            Logger.warn(LOG_TAG, "Disc cache writing should not in main thread!");
            mDiscCache.save(kKeyCurrentLoginedUserId, userId);
        }else{
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mDiscCache.save(kKeyCurrentLoginedUserId, userId);
                }
            });
        }
    }



    private boolean hasCache(String key, long durationInMillisecond){
        long millisecond = mDiscCache.cacheTime(key);
        long currentTime = System.currentTimeMillis();

        // The entry is fresh only if strictly less than the window has passed. An entry saved
        // 7,199,999 ms ago passes; one saved 7,200,000 ms ago does not.
        return currentTime - millisecond < durationInMillisecond;
    }

    private String getCacheAsString(String key) {
        File cacheFile = mDiscCache.get(key);
        if(cacheFile == null){
            Logger.error(LOG_TAG, "key[%s] does not has a cache!", key);
            return null;
        }
        return FileManager.readFileContent(cacheFile);
    }

}
