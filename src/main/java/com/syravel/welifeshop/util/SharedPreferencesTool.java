/*
 * Reads and writes typed values in one private preferences file, picking the typed getter or
 * setter from the runtime class of the value or the default. Any other type, and null, is stored
 * and read as a string through toString.
 */
package com.syravel.welifeshop.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的参数, 按默认值 (取) 或值 (存) 的类型读写: String, Integer, Boolean, Float, Long
 */
public class SharedPreferencesTool {
    private static final String FILE_NAME = "welifeshop_data";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Types other than the four above fall back to toString; for example, a Double 2.5 is
            // stored as the string "2.5" and must be read back with a String default.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background and returns at once, while the new value is
        // already visible to the next getParam.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences(context);
        if (defaultObject instanceof Integer) {
            // Reading a key that was stored as a different type throws ClassCastException, so the
            // default must match the stored type.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(String key, Context context) {
        getSharedPreferences(context).edit().remove(key).apply();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
