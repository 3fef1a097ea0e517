/*
 * Process-wide store for the credit wall's counters and flags, backed by string preferences
 * through PrefsHelper. Values are kept as text and parsed on read, so getters return defaults such
 * as 0 coins, a daily cap of 6 or a rate of 1 when nothing is stored. CREDITS_PREFS holds the coin
 * balance, exchange rate, per-package download counts, next-available times, install flags and
 * saved ad list. DAILY_PREFS holds today's install count, the cap, the current date and per-ad
 * registration flags. awardCoins also reports each award to the CreditsWall listener when one is
 * set.
 */
package com.jaldalio.bg.creditswall.daily;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jaldalio.bg.creditswall.model.CallBackModel;
import com.jaldalio.bg.creditswall.view.CreditsWall;
import com.jaldalio.bg.view.builder.config.StorageKeys;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.jaldalio.bg.view.builder.util.PrefsHelper;
import com.jaldalio.bg.view.builder.text.EncodedStrings;

import java.util.List;

public class CreditsStorage {

    /**
     * Context of the first getInstance call; later calls reuse it whatever context they pass.
     */
    private Context context;

    private static CreditsStorage instance;

    private CreditsStorage(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls still create
     * only one.
     */
    public static synchronized CreditsStorage getInstance(Context context) {
        if (instance == null)
            instance = new CreditsStorage(context);

        return instance;
    }

    public int getCoins() {
        String coinStr = PrefsHelper.get(context, StorageKeys.CREDITS_PREFS, StorageKeys.COINS_KEY, StorageKeys.PREFS_MODE);
        // An empty or missing value reads as 0; a non-numeric value makes parseInt throw.
        return !TextUtils.isEmpty(coinStr) ? Integer.parseInt(coinStr) : 0;
    }

    /**
     * Leaves the balance unchanged and returns false when the balance is 0 or below amount.
     * Example: 10 coins and amount 4 leave 6 and return true; 3 coins and amount 4 return false.
     */
    public boolean spendCoins(int amount) {
        int coins = getCoins();
        if (coins > 0 && coins >= amount) {
            coins -= amount;
            setCoins(coins);
            return true;
        }

        return false;
    }

    /**
     * Adds amount with no bound check. Then, if the CreditsWall listener is set, it passes
     * appName, pkg, sign and amount in a CallBackModel.
     */
    public void awardCoins(String pkg, String appName, String sign, int amount) {
        int coins = getCoins();
        coins += amount;
        setCoins(coins);
        if (CreditsWall.getInstance().getListener() != null) {
            CreditsWall.getInstance().getListener().callBack(new CallBackModel(appName, pkg, sign, amount));
        }
    }

    /**
     * Count of daily-limited credits paid today, raised by CreditsCache.grantCredit; 0 when unset.
     */
    public int getTodayInstall() {
        String todayInstalledStr = PrefsHelper.getOrDefault(context, StorageKeys.DAILY_PREFS, "todayinstall", StorageKeys.PREFS_MODE, "0");
        return Integer.parseInt(todayInstalledStr);
    }

    /**
     * Daily cap that grantCredit compares today's count against; 6 when unset.
     */
    public int getMostDownload() {
        String mostDownLoadStr = PrefsHelper.getOrDefault(context, StorageKeys.DAILY_PREFS, "mostdownload", StorageKeys.PREFS_MODE, "6");
        return Integer.parseInt(mostDownLoadStr);
    }

    public long getCurrentDate() {
        String date = PrefsHelper.getOrDefault(context, StorageKeys.DAILY_PREFS, "currentDate", StorageKeys.PREFS_MODE, "0");
        return Long.parseLong(date);
    }

    public void setMostDownload(int download) {
        PrefsHelper.put(context, StorageKeys.DAILY_PREFS, "mostdownload", StorageKeys.PREFS_MODE, String.valueOf(download));
    }

    public void setCurrentDate(long cateDate) {
        PrefsHelper.put(context, StorageKeys.DAILY_PREFS, "currentDate", StorageKeys.PREFS_MODE, String.valueOf(cateDate));
    }

    /**
     * reset true writes 0. false reads the count and writes it plus one, so 2 becomes 3.
     */
    public void updateTodayInstall(boolean reset) {
        if (reset) {
            PrefsHelper.put(context, StorageKeys.DAILY_PREFS, "todayinstall", StorageKeys.PREFS_MODE, "0");
        } else {
            int todayInstall = getTodayInstall();
            PrefsHelper.put(context, StorageKeys.DAILY_PREFS, "todayinstall", StorageKeys.PREFS_MODE, String.valueOf(todayInstall + 1));
        }
    }

    /**
     * Flag stored per ad id as text; any nonzero value reads as registered, and setRegistered
     * writes 1.
     */
    public boolean isRegistered(int id) {
        String registered = PrefsHelper.getOrDefault(context, StorageKeys.DAILY_PREFS, id + "isRegistered", StorageKeys.PREFS_MODE, "0");
        int value = Integer.parseInt(registered);
        return (value != 0);
    }

    public void setRegistered(int id) {
        PrefsHelper.put(context, StorageKeys.DAILY_PREFS, id + "isRegistered", StorageKeys.PREFS_MODE, "1");
    }

    /**
     * Per-package count stored under pkg plus DOWNLOAD_COUNT_SUFFIX; 0 when unset, and compared
     * against the ad's limit in AdLoader.isOverLimit.
     */
    public int getDownloadCount(String pkg) {
        String countStr = PrefsHelper.getOrDefault(context, StorageKeys.CREDITS_PREFS, pkg + StorageKeys.DOWNLOAD_COUNT_SUFFIX, StorageKeys.PREFS_MODE, "0");
        return Integer.parseInt(countStr);
    }

    /**
     * For example, 24 hours adds 86,400,000 ms.
     */
    public void setNextAvailableTime(String pkg, int hoursFromNow) {
        // 60L makes the product a long, so the hour count is not multiplied in int range.
        PrefsHelper.put(context, StorageKeys.CREDITS_PREFS, pkg + StorageKeys.NEXT_TIME_SUFFIX, StorageKeys.PREFS_MODE, (System.currentTimeMillis() + hoursFromNow * 60L * 60 * 1000) + "");
    }

    /**
     * Returns 0 when never set; AdLoader.updateCountdown treats 0 as the signal to start a new
     * 24-hour wait.
     */
    public long getNextAvailableTime(String pkg) {
        String timeStr = PrefsHelper.get(context, StorageKeys.CREDITS_PREFS, pkg + StorageKeys.NEXT_TIME_SUFFIX, StorageKeys.PREFS_MODE);
        return TextUtils.isEmpty(timeStr) ? 0 : Long.parseLong(timeStr);
    }

    public void incrementDownloadCount(String pkg) {
        int downloadCount = getDownloadCount(pkg);
        PrefsHelper.put(context, StorageKeys.CREDITS_PREFS, pkg + StorageKeys.DOWNLOAD_COUNT_SUFFIX, StorageKeys.PREFS_MODE, String.valueOf(downloadCount + 1));
    }

    /**
     * Rate multiplied by the credit in CreditsCache.grantCredit, stored as double text such as
     * 1.5; 1 when unset.
     */
    public double getExchangeRate() {
        PrefsHelper.getOrDefault(context, StorageKeys.CREDITS_PREFS, StorageKeys.EXCHANGE_RATE_KEY, StorageKeys.PREFS_MODE, "1");
        double exchangeRate = Double.parseDouble(PrefsHelper.getOrDefault(context, StorageKeys.CREDITS_PREFS, StorageKeys.EXCHANGE_RATE_KEY, StorageKeys.PREFS_MODE, "1"));
        Log.e("tag", "getRate = " + exchangeRate);
        return exchangeRate;
    }

    public void setExchangeRate(double rate) {
        Log.e("tag", "exchangeRate = " + rate);
        PrefsHelper.put(context, StorageKeys.CREDITS_PREFS, StorageKeys.EXCHANGE_RATE_KEY, StorageKeys.PREFS_MODE, rate + "");
    }

    /**
     * Overwrites the balance; awardCoins and spendCoins both write through here.
     */
    public void setCoins(int coins) {
        PrefsHelper.put(context, StorageKeys.CREDITS_PREFS, StorageKeys.COINS_KEY, StorageKeys.PREFS_MODE, coins + "");
    }

    /**
     * Stored under pkg plus isInstall; anything other than the text true reads as false.
     */
    public boolean isInstalled(String pkg) {
        String isInstalled = PrefsHelper.getOrDefault(context, StorageKeys.CREDITS_PREFS, pkg + "isInstall", StorageKeys.PREFS_MODE, "false");
        return TextUtils.equals("true", isInstalled);
    }

    public void setInstalled(String pkg) {
        PrefsHelper.put(context, StorageKeys.CREDITS_PREFS, pkg + "isInstall", StorageKeys.PREFS_MODE, "true");
    }

    /**
     * Marks a package found installed without a wall install record. AdLoader.filterAds sets it
     * and reads it, so the ad stays completed even after the app is removed.
     */
    public boolean isInstalledOtherChannel(String pkg) {
        String isInstalled = PrefsHelper.getOrDefault(context, StorageKeys.CREDITS_PREFS, pkg + "isInstallOtherChannel", StorageKeys.PREFS_MODE, "false");
        return TextUtils.equals("true", isInstalled);
    }

    public void setInstalledOtherChannel(String pkg) {
        PrefsHelper.put(context, StorageKeys.CREDITS_PREFS, pkg + "isInstallOtherChannel", StorageKeys.PREFS_MODE, "true");
    }

    public void setPointsName(String name) {
        PrefsHelper.put(context, StorageKeys.CREDITS_PREFS, StorageKeys.POINTS_NAME_KEY, StorageKeys.PREFS_MODE, name);
    }

    /**
     * Returns the stored display name for points, or a built-in default when none is stored.
     */
    public String getPointsName() {
        String name = PrefsHelper.getOrDefault(context, StorageKeys.CREDITS_PREFS, StorageKeys.POINTS_NAME_KEY, StorageKeys.PREFS_MODE, "\u79ef\u5206");
        if (TextUtils.equals(EncodedStrings.defaultPointsName, name)) {
            name = EncodedStrings.defaultPointsName;
        }
        return name;
    }

    /**
     * A null list is logged and ignored, so the list stored before stays; otherwise the whole
     * stored list is replaced by the Gson JSON of adList.
     */
    public void saveInstallAds(List<CreditsWallAdInfo> adList) {
        Log.e("abc", "setSdkInstallAdList   setSdkInstallAdList");
        if (adList == null) {
            Log.e("abc", "保存 广告列表的核心方法  要保存的集合为null");
            return;
        }

        Gson converter = new Gson();
        String json = converter.toJson(adList);

        PrefsHelper.put(context, StorageKeys.CREDITS_PREFS, StorageKeys.INSTALL_ADS_KEY, StorageKeys.PREFS_MODE, json);
    }

    /**
     * Returns null when nothing is stored. AdListType gives Gson the generic element type, so
     * items come back as CreditsWallAdInfo objects, not maps.
     */
    public List<CreditsWallAdInfo> getSavedAdList() {
        String json = PrefsHelper.get(context, StorageKeys.CREDITS_PREFS, StorageKeys.INSTALL_ADS_KEY, StorageKeys.PREFS_MODE);
        if (TextUtils.isEmpty(json))
            return null;

        List<CreditsWallAdInfo> list = (List<CreditsWallAdInfo>) new Gson().fromJson(json, new AdListType().getType());
        return list;
    }
}
