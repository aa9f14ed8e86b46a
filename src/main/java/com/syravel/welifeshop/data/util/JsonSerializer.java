/*
 * Converts objects to JSON and back with Gson. Both serialize methods build a fresh Gson with HTML
 * escaping turned off, so characters such as < and = stay literal in the output. deserialize uses
 * a default Gson and turns malformed JSON into a logged warning and a null result.
 */
package com.syravel.welifeshop.data.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import moon.android.util.logging.Logger;

public class JsonSerializer {

    private final String LOG_TAG = "JsonSerializer";

    public <T> String serialize(T t) {
        GsonBuilder gb = new GsonBuilder();
        gb.disableHtmlEscaping();
        Type type = new TypeToken<T>() {
        }.getType();
        String jsonString = gb.create().toJson(t, type);
        return jsonString;
    }

    public <T> String serialize(T t, Type type) {
        GsonBuilder gb = new GsonBuilder();
        gb.disableHtmlEscaping();
        String jsonString = gb.create().toJson(t, type);
        return jsonString;
    }

    public <T> T deserialize(String jsonString, Type type) {
        T obj;
        try {
            Gson gson = new Gson();
            obj = gson.fromJson(jsonString, type);
        } catch (JsonSyntaxException e) {
            Logger.warn(LOG_TAG, "deserialize JsonSyntaxException:" + e.toString());
            obj = null;
        }
        return obj;
    }
}
