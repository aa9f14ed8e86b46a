package com.syravel.welifeshop;

/**
 * Short-lived objects handed between screens by key.
 */
public interface ObjectCachePool {
  void put(String key, Object obj);

  void put(String key, Object obj, long expirationTimeMillis);

  Object get(String key);

  Object remove(String key);

  Object peek(String key);

  boolean hasObject(String key);
}
