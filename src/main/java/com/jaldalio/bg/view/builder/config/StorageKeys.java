package com.jaldalio.bg.view.builder.config;

import android.content.Context;

/**
 * Names the SDK stores its values under, the ad server's address and its request paths. Values are
 * stored plainly.
 */
public class StorageKeys {

    /** The ad server. It runs on this machine. */
    public static final String SERVER_URL = "http://127.0.0.1:18081/";

    public static final String KEY_LOAD = "load";
    public static final String KEY_REPORT = "report";
    public static final String KEY_QUERY = "query";
    public static final String KEY_SETTING = "setting";

    /** Preference files. */
    public static final String CREDITS_PREFS = "bg_credits";
    public static final String DAILY_PREFS = "bg_daily";
    public static final String DOWNLOADS_PREFS = "bg_downloads";

    /** The mode every preference file is opened with. */
    public static final int PREFS_MODE = Context.MODE_PRIVATE;

    /** Keys and key suffixes inside the files. */
    public static final String COINS_KEY = "coins";
    public static final String EXCHANGE_RATE_KEY = "exchangeRate";
    public static final String POINTS_NAME_KEY = "pointsName";
    public static final String INSTALL_ADS_KEY = "installAds";
    public static final String DOWNLOAD_COUNT_SUFFIX = "_downloadCount";
    public static final String NEXT_TIME_SUFFIX = "_nextTime";

    /** Broadcast sent whenever the balance may have changed. */
    public static final String ACTION_CREDITS_CHANGED = "com.jaldalio.bg.CREDITS_CHANGED";

    /** The action named in the callback of a credit. */
    public static final String CREDIT_ACTION = "install";
    public static final String MANUAL_SOURCE = "manual";
}
