/*
 * Holds a small in-memory map of objects keyed by string, each stamped with an expiry time on the
 * uptime clock. put calls checkPool, which purges expired entries and evicts one more if the map
 * is still over its limit. get and remove take an entry out, while peek and hasObject leave it in
 * place. Expiry is checked only inside checkPool, so an expired entry stays readable until a later
 * put sweeps it.
 */
package com.syravel.welifeshop;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ObjectCachePoolImpl implements ObjectCachePool{
  private final long DURATION_DEFAULT_EXPIRATION = TimeUnit.SECONDS.toMillis(20);

  private  final int MAX_SIZE = 5;
  private  Map<String, CacheItem> mPools;

  public ObjectCachePoolImpl() {
    mPools = new HashMap<>();
  }

  @Override
  public void put(String key, Object obj) {
    put(key,obj,DURATION_DEFAULT_EXPIRATION);
  }

  @Override
  public void put(String key, Object obj, long expirationTimeMillis) {
    // Empty keys and null objects are ignored, so a stored value is never null.
    if( TextUtils.isEmpty(key) || null == obj){
      return;
    }
    checkPool();
    // Expiry is absolute: with the 20-second default, an item put at uptime 1,000 ms expires once
    // uptime passes 21,000 ms.
    CacheItem item = new CacheItem(obj, SystemClock.uptimeMillis() + expirationTimeMillis);
    mPools.put(key,item);
  }

  @Override
  public Object get(String key) {
    if (TextUtils.isEmpty(key)) {
      return null;
    }
    CacheItem item = mPools.get(key);
    // Reading consumes the entry, which is why remove simply delegates to get.
    mPools.remove(key);
    return item == null ? null : item.obj;
  }

  @Override
  public Object remove(String key) {
     return  get(key);
  }

  @Override
  public Object peek(String key) {
    if (TextUtils.isEmpty(key)) {
      return null;
    }
    CacheItem item = mPools.get(key);
    return item == null ? null : item.obj;
  }

  @Override
  public boolean hasObject(String key) {
    return TextUtils.isEmpty(key)?false:mPools.containsKey(key);
  }

  /**
   * try to release , flush expired objects
   */
  private void checkPool() {
    // This runs only when more than five entries are already stored, before the new one is added.
    // For example, with six distinct keys stored, a put sweeps or evicts down to five and then
    // inserts, so the map never holds more than six keys.
    if(mPools.size() > MAX_SIZE) {
      String lessUsedKey = "";
      long lessUsedMillis = Long.MAX_VALUE;
      //remove expired items
      for (Iterator<Map.Entry<String, CacheItem>> iter = mPools.entrySet().iterator(); iter.hasNext(); ) {
        Map.Entry<String, CacheItem> entry = iter.next();
        if (isExpired(entry.getValue())) {
          //delete the expired items
          iter.remove();
        } else {
          CacheItem item = entry.getValue();
          // This keeps the surviving entry whose expiry comes soonest, and that entry is the one
          // evicted below.
          if (lessUsedMillis > item.expirationMillis) {
            lessUsedMillis = item.expirationMillis;
            lessUsedKey = entry.getKey();
          }
        }
      }
      if(mPools.size() > MAX_SIZE) {
        //remove the item which is less used
        mPools.remove(lessUsedKey);
      }
    }
  }

  private boolean isExpired(CacheItem item ) {
    long currentMillis = SystemClock.uptimeMillis();
    return currentMillis > item.expirationMillis;
  }

  private class CacheItem {
    Object obj;

    /**
     * The cache expired when  {@code SystemClock.uptimeMillis()} > {@code expirationMillis}
     */
    long expirationMillis;

    public CacheItem(Object obj, long expirationMillis) {
      this.obj = obj;
      this.expirationMillis = expirationMillis;
    }
  }
}
