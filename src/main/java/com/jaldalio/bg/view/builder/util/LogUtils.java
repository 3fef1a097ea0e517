package com.jaldalio.bg.view.builder.util;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
