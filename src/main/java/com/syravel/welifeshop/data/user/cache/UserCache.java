/*
 * Contract for storing the logged-in user id and reading it back while it is still fresh.
 */
package com.syravel.welifeshop.data.user.cache;

import java.util.concurrent.TimeUnit;

public interface UserCache {


    public static final long kDurationUserLoginCache = TimeUnit.HOURS.toMillis(2);

    public String getCurrentUserId();
    public void cacheLoginedUser(String userId);
}
