package com.syravel.welifeshop.data.core.net;

/**
 * Holds the login token that "02" api urls send.
 */
public interface ApiTokenManager {
    String getToken();

    void setToken(String token);
}
