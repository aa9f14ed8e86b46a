/*
 * Collects string request parameters, one value per key, and joins them into a key=value&key=value
 * form body.
 */
package com.syravel.welifeshop.data.core.net;

import java.util.HashMap;
import java.util.Map;

public class ApiRequestEntity {

    private HashMap<String, String> mRequestParams;

    public ApiRequestEntity() {
        this.mRequestParams = new HashMap<>();
    }

    /**
     * Transfer request params to url request string
     *
     * @return request string
     */
    public String toRequest() {
        // Returns null, not an empty string, when no parameter was added.
        String strRequest = null;

        if (!mRequestParams.isEmpty()) {
            strRequest = "";

            for (Map.Entry<String, String> item : mRequestParams.entrySet()) {
                strRequest += item.getKey() + "=" + item.getValue() + "&";
            }
            // Drops the trailing ampersand. For example {a=1, b=2} becomes a=1&b=2, in HashMap
            // iteration order.
            strRequest = strRequest.substring(0, strRequest.length() - 1);
        }

        return strRequest;
    }

    @Override
    public String toString() {
        return this.toRequest();
    }

    public final boolean has(String key) {
        return this.mRequestParams.containsKey(key);
    }

    public final void add(String key, String value) {
        // Null or empty keys are ignored without any error.
        if (key == null || key.isEmpty()) {
            return;
        }

        if (value == null) {
            value = "";
        }

        // Re-adding a key replaces its earlier value, so the latest add wins.
        if (this.mRequestParams.containsKey(key)) {
            this.mRequestParams.remove(key);
        }

        this.mRequestParams.put(key, value);
    }
}
