/*
 * Keeps the API token in a static field, so every instance reads and writes the same value.
 */
package com.syravel.welifeshop.data.core.net;

public class ApiTokenManagerImpl implements ApiTokenManager {
    public static String sToken;

    @Override
    public String getToken() {
        return sToken;
    }

    @Override
    public void setToken(String token) {
        sToken = token;
    }
}
