package com.jaldalio.bg.view.builder.util;

import android.content.Context;

import com.jaldalio.bg.view.builder.config.StorageKeys;

/**
 * Shared access to PrefsHelper in the SDK's file mode, e.g. for the paths of downloaded files.
 */
public class PrefsProvider {

    private static final PrefsProvider instance = new PrefsProvider();

    public static PrefsProvider getInstance() {
        return instance;
    }

    public String getString(Context context, String file, String key) {
        return PrefsHelper.get(context, file, key, StorageKeys.PREFS_MODE);
    }

    public void putString(Context context, String file, String key, String value) {
        PrefsHelper.put(context, file, key, StorageKeys.PREFS_MODE, value);
    }
}
