package com.jaldalio.bg.view.builder.config;

/**
 * Names the SDK stores its values under, the ad server's address and its request paths. Values are
 * stored plainly.
 */
public class StorageKeys {

    /** The ad server. It runs on this machine (stubs/ holds its replacement). */
    public static final String SERVER_URL = "http://127.0.0.1:18081/";

    public static final String KEY_LOAD = "load";
    public static final String KEY_REPORT = "report";
    public static final String KEY_QUERY = "query";
    public static final String KEY_SETTING = "setting";

    /** Preference files. */
    public static final String appVersionKey = "bg_credits";
    public static final String buildKey = "bg_daily";
    public static final String storePrefix = "bg_downloads";

    /** The mode every preference file is opened with (Context.MODE_PRIVATE). */
    public static final int modelKey = 0;

    /** Keys and key suffixes inside the files. */
    public static final String pkgKey = "coins";
    public static final String downloadUrlKey = "exchangeRate";
    public static final String installKey = "pointsName";
    public static final String downloadFileKey = "installAds";
    public static final String downloadPathKey = "_downloadCount";
    public static final String downloadStateKey = "_nextTime";

    /** Broadcast sent whenever the balance may have changed. */
    public static final String reportEndpoint = "com.jaldalio.bg.CREDITS_CHANGED";

    /** The action named in the callback of a credit. */
    public static final String CREDIT_ACTION = "install";
    public static final String MANUAL_SOURCE = "manual";
}
