/*
 * Reads and writes single string values in a named SharedPreferences file, opened with the
 * caller's mode on every call.
 */
package com.jaldalio.bg.view.builder.util;

import android.content.Context;

/**
 * String values in SharedPreferences files.
 */
public class PrefsHelper {

    /** The stored value, or null. */
    public static String get(Context context, String file, String key, int mode) {
        return getOrDefault(context, file, key, mode, null);
    }

    public static String getOrDefault(Context context, String file, String key, int mode, String def) {
        return context.getSharedPreferences(file, mode).getString(key, def);
    }

    public static void put(Context context, String file, String key, int mode, String value) {
        // commit() writes synchronously and blocks the calling thread until the value is stored,
        // unlike apply().
        context.getSharedPreferences(file, mode).edit().putString(key, value).commit();
    }
}
