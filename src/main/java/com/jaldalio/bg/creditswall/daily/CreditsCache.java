/*
 * Keeps credits that are owed after a wait, and pays them out later. scheduleCredit stores the
 * entry through saveCredit, then posts a CreditsTask on a Handler for the delay. grantCredit pays
 * through CreditsStorage, applying the exchange rate and the daily cap. It then removes the entry
 * and broadcasts ACTION_CREDITS_CHANGED. restorePendingCredits reads the whole map back and grants
 * each entry whose time has passed, so an entry still stored when it runs is paid then.
 */
package com.jaldalio.bg.creditswall.daily;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.jaldalio.bg.view.builder.cache.disk.KeyValueStore;
import com.jaldalio.bg.view.builder.config.StorageKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * Pending credits are kept in one map. The key is "actionId,flag", with flag 1 meaning
 * daily-limited, and the value is "nextTime,credits,packageName,appName,description". The app name
 * is stored URI-encoded and the description last, so a comma in either is read back whole.
 */
public class CreditsCache {

    /**
     * Directory and key under which KeyValueStore keeps the single pending-credit map, shared by
     * every method here.
     */
    private static String CACHE_DIR = "credits/";
    private static String CACHE_KEY = "credits_data";

    /**
     * Returns the stored map as getObject yields it; restorePendingCredits treats null as nothing
     * pending.
     */
    public static Map getPendingCredits(Context context) {
        KeyValueStore kvs = KeyValueStore.open(context, CACHE_DIR, false);
        Map map = (Map) kvs.getObject(CACHE_KEY, new DataMapTypeA().getType());
        return map;
    }

    /**
     * Reads, modifies and rewrites the whole map. An entry with the same actionId and daily flag
     * is replaced, so the latest nextTime and credits win.
     */
    public static void saveCredit(Context context, Integer actionId, long delay, int credits, boolean dailyLimit, String packageName, String appName, String description) {
        KeyValueStore kvs = KeyValueStore.open(context, CACHE_DIR, false);
        Map map = (Map) kvs.getObject(CACHE_KEY, new DataMapTypeB().getType());
        if (map == null)
            map = new HashMap<>();
        long nextTime = System.currentTimeMillis() + delay;
        // Example: actionId 7, daily-limited, credits 50, delay 30000 at time T gives key "7,1"
        // and value "T+30000,50,pkg,encodedName,desc".
        map.put("" + actionId + "," + (dailyLimit ? 1 : 0), nextTime + "," + credits + "," + packageName + "," + Uri.encode(appName) + "," + description);
        kvs.putObject(CACHE_KEY, map);
    }

    /**
     * Rewrites the map even when the key was absent; nothing is written when no map is stored.
     */
    public static void removeCredit(Context context, Integer actionId, boolean dailyLimit) {
        KeyValueStore kvs = KeyValueStore.open(context, CACHE_DIR, false);
        Map map = (Map) kvs.getObject(CACHE_KEY, new DataMapTypeC().getType());
        if (map != null) {
            String object = (String) map.remove("" + actionId + "," + (dailyLimit ? 1 : 0));
            kvs.putObject(CACHE_KEY, map);
        }
    }

    /**
     * waitTime is in seconds and null means no delay. Example: 30 gives a delay of 30000 ms. The
     * entry is saved before the task is posted, and it stays stored until grantCredit removes it.
     */
    public static void scheduleCredit(Context context, boolean dailyLimit, Integer credit, Integer waitTime, Integer actionId, String packageName, String appName, String description) {
        long delay = 0l;
        if (waitTime != null)
            delay = (long) waitTime * 1000;
        saveCredit(context, actionId, delay, credit, dailyLimit, packageName, appName, description);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(new CreditsTask(waitTime, credit, context, dailyLimit, actionId, packageName, appName, description), delay);
    }

    /**
     * There are three cases. A daily-limited credit under today's cap is paid and counted. A
     * credit without a daily limit is paid and not counted. A daily-limited credit at or over the
     * cap is removed unpaid. Every case removes the entry and broadcasts the change.
     */
    public static void grantCredit(Context context, boolean dailyLimit, Integer credit, Integer actionId, String packageName, String appName, String description) {
        // Called before the counters are read, so any daily reset it performs is seen by the cap
        // check below.
        DailyCreditChecker.resetDailyIfNeeded(context);
        int maxDownload = CreditsStorage.getInstance(context).getMostDownload();
        int todayInstall = CreditsStorage.getInstance(context).getTodayInstall();
        if (dailyLimit && todayInstall < maxDownload) {
            // Example: rate 1.5 and credit 15 give 22.5, which Math.round turns into 23 coins.
            double exchangedCredit = CreditsStorage.getInstance(context).getExchangeRate() * credit;
            CreditsStorage.getInstance(context).awardCoins(packageName, appName, description, (int) Math.round(exchangedCredit));
            removeCredit(context, actionId, dailyLimit);
            CreditsStorage.getInstance(context).updateTodayInstall(false);
        } else if (!dailyLimit) {
            double exchangedCredit = CreditsStorage.getInstance(context).getExchangeRate() * credit;
            CreditsStorage.getInstance(context).awardCoins(packageName, appName, description, (int) Math.round(exchangedCredit));
            removeCredit(context, actionId, dailyLimit);
        } else {
            removeCredit(context, actionId, dailyLimit);
        }
        context.sendBroadcast(new Intent(StorageKeys.ACTION_CREDITS_CHANGED));
    }

    public static void restorePendingCredits(Context context) {
        Map map = getPendingCredits(context);
        if (map != null) {
            long nowrun = System.currentTimeMillis();
            for (String key : ((Map<String, String>) map).keySet()) {
                String str = (String) map.get(key);
                // Each value must hold the five fields saveCredit writes. With fewer, a later
                // params index throws ArrayIndexOutOfBoundsException, and a non-numeric time or
                // credit makes valueOf throw.
                String[] params = str.split(",", 5);
                Long nextTime = Long.valueOf(params[0]);
                Integer credits = Integer.valueOf(params[1]);
                String packageName = params[2];
                String appName = Uri.decode(params[3]);
                String description = params[4];

                // Only entries whose time has come are granted; later ones stay stored for a
                // future call. In the key, key1[0] is the actionId and key1[1] is the daily flag.
                if (nextTime <= nowrun) {
                    String[] key1 = key.split(",");
                    grantCredit(context, Integer.valueOf(key1[1]) == 1, credits, Integer.valueOf(key1[0]), packageName, appName, description);
                    removeCredit(context, Integer.valueOf(key1[0]), Integer.valueOf(key1[1]) == 1);
                }
            }
        }
    }

}
