/*
 * Singleton that requests credit-wall ads page by page, merges them into one list and reports
 * results to a UI Handler. requestAds starts a load through CreditsWallBusinssDirector for type 1
 * or 2, with at most one request in flight per type. onResult clears that type's in-flight flag
 * and filters the page with filterAds. It then appends ads not already held by id and type, and
 * sends a message whose what code means loaded, more, none or null body. getAdsByType builds the
 * list to show for a type. Type 3 reads the saved install ads and marks each one with its limit,
 * countdown or install state.
 */
package com.jaldalio.bg.creditswall.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jaldalio.bg.creditswall.daily.CreditsStorage;
import com.jaldalio.bg.creditswall.view.CreditsWallBusinssDirector;
import com.jaldalio.bg.view.builder.config.StorageKeys;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.jaldalio.bg.view.builder.model.ad.node.RootNode;
import com.jaldalio.bg.view.builder.net.callback.NodeHandle;
import com.jaldalio.bg.view.builder.net.callback.NodeListener;
import com.jaldalio.bg.view.builder.util.InstalledApps;
import com.jaldalio.bg.view.builder.util.PrefsProvider;
import com.jaldalio.bg.view.builder.text.EncodedStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdLoader implements NodeListener {

    private Context context;
    /**
     * Every ad loaded so far, across pages and types; onResult appends to it and filterAds may
     * remove from it when asked.
     */
    private List<CreditsWallAdInfo> adList;
    /**
     * List last returned by getAdsByType; it may be replaced by the saved install list or a
     * filtered copy.
     */
    private List<CreditsWallAdInfo> displayList;
    private Handler handler;

    /**
     * True while a request of type 1 (firstLoading) or type 2 (secondLoading) is in flight;
     * requestAds ignores a new request of that type until onResult clears the flag.
     */
    private boolean firstLoading;
    private boolean secondLoading;

    private static AdLoader instance;

    /**
     * Type currently shown. onResult sends a message only when the response's category equals it.
     */
    private int adType = 1;

    /**
     * what codes for handler messages; msg.obj carries the ad list with msgLoaded and msgMoreAds.
     */
    private final int msgLoaded = 110;
    private final int msgNoAds = 111;
    private final int msgNullData = 211;
    private final int msgMoreAds = 112;
    private final int msgNoMoreAds = 113;
    private final int msgFailed = 114;

    /**
     * Whether the request in flight is a load-more page. It picks msgNoMoreAds over msgNoAds and
     * decides whether results are rebuilt or sent as new items. One flag is shared by both types.
     */
    private boolean loadMore = false;

    private AdLoader(Context context) {
        this.context = context;
        adList = new ArrayList<CreditsWallAdInfo>();
        displayList = new ArrayList<CreditsWallAdInfo>();
    }

    /**
     * The first caller's context is kept until clear() drops the instance.
     */
    public static synchronized AdLoader getInstance(Context context) {
        if (instance == null)
            instance = new AdLoader(context);

        return instance;
    }

    /**
     * Picks one unit: seconds under a minute, minutes under an hour, hours from 1 to 59. Example:
     * 5,400,000 ms is 5400 s and 90 min, so it gives 1 plus the hour unit. Under 1 s, or 60 hours
     * and more, it gives an empty string.
     */
    public String formatCountdown(long leftMillis) {
        long seconds = leftMillis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        String formattedCountdown = "";
        if (seconds > 0 && seconds < 60)
            formattedCountdown = "" + seconds + EncodedStrings.secondUnit;
        else if (minutes > 0 && minutes < 60)
            formattedCountdown = "" + minutes + EncodedStrings.minuteUnit;
        else if (hours > 0 && hours < 60)
            formattedCountdown = "" + hours + EncodedStrings.hourUnit;
        return formattedCountdown;
    }

    /**
     * Same as getAdsByType without the install filter.
     */
    public List<CreditsWallAdInfo> getAds(int adType) {
        return getAdsByType(adType, false);
    }

    /**
     * Returns the list to display and also keeps it in displayList. For type 3 this is the saved
     * install list, with each item's status and texts set, or an empty list when none is saved.
     */
    public List<CreditsWallAdInfo> getAdsByType(int adType, boolean needCheckInstall) {
        System.currentTimeMillis();

        this.adType = adType;

        if (displayList == null)
            displayList = new ArrayList<CreditsWallAdInfo>();

        // Emptied on every call, so no ads of a previously requested type remain.
        displayList.clear();

        // type 3 lists the locally saved install ads instead of the loaded ones
        if (adType == 3) {
            List<CreditsWallAdInfo> installs = CreditsStorage.getInstance(context).getSavedAdList();
            if (installs != null) {
                for (int i = 0; i < installs.size(); i++) {
                    // An ad at its download limit is disabled with a limit tip; otherwise its
                    // countdown is refreshed, which may start a 24-hour wait.
                    if (isOverLimit(installs.get(i))) {
                        installs.get(i).setStatus(0);
                        installs.get(i).setTipText(CreditsStorage.getInstance(context).getPointsName() + EncodedStrings.limitReachedTip);
                        installs.get(i).setActionText(EncodedStrings.limitReachedText);

                    } else {
                        updateCountdown(installs.get(i));
                    }

                    // A not-installed app overrides the text set above. If the file downloaded for
                    // this ad still exists, the tip says downloaded instead. The path is looked up
                    // under the director's download key prefix plus the ad's download key.
                    if (!InstalledApps.isAppInstalled(context, installs.get(i).getPackageName())) {
                        installs.get(i).setStatus(0);
                        installs.get(i).setTipText(EncodedStrings.notInstalledTip);
                        installs.get(i).setActionText(EncodedStrings.pendingText);
                        String filePath = PrefsProvider.getInstance().getString(context, StorageKeys.DOWNLOADS_PREFS, CreditsWallBusinssDirector.getInstance().getDownloadKeyPrefix() + installs.get(i).getDownloadKey());
                        if (!TextUtils.isEmpty(filePath)) {
                            File downloadedFile = new File(filePath);
                            if (downloadedFile != null && downloadedFile.exists()) {
                                installs.get(i).setStatus(0);
                                installs.get(i).setTipText(EncodedStrings.downloadedTip);
                                installs.get(i).setActionText(EncodedStrings.pendingText);
                            }
                        }
                    }
                }

                displayList = installs;
            }

            return displayList;
        } else {
            for (int i = 0; i < adList.size(); i++) {
                // The null check keeps an ad with no type from unboxing into a
                // NullPointerException; ads of other types are skipped.
                if (adList.get(i).getAdType() != null && adList.get(i).getAdType() == adType) {
                    displayList.add(adList.get(i));
                }
            }

            // needRemove true lets filterAds also prune adList of ads that are installed and
            // recorded as installed through the wall.
            if (needCheckInstall) {
                displayList = filterAds(displayList, true);
            }
        }

        System.currentTimeMillis();

        return displayList;
    }

    /**
     * Returns available ads first, then unavailable ones marked completed, and drops some
     * installed ones. ctaType 1 ads are unavailable once registered. ctaType 2 ads with an empty
     * package name are dropped, and other ctaTypes pass through as available. Items of the input
     * list are updated in place, and the reordered list is a new one.
     */
    public List<CreditsWallAdInfo> filterAds(List<CreditsWallAdInfo> adList, boolean needRemove) {
        // Null or empty input is returned unchanged and nothing is submitted.
        if (adList == null || adList.size() == 0)
            return adList;

        List<Map<String, String>> installs = InstalledApps.getInstalledApps(context);
        List<CreditsWallAdInfo> available = new ArrayList<CreditsWallAdInfo>();
        List<CreditsWallAdInfo> unavailable = new ArrayList<CreditsWallAdInfo>();

        for (int i = 0; i < adList.size(); i++) {
            if (adList.get(i).getCtaType() == 1) {
                if (CreditsStorage.getInstance(context).isRegistered(adList.get(i).getAdId())) {
                    adList.get(i).setActionText(EncodedStrings.completedText);
                    adList.get(i).setStatus(0);
                    unavailable.add(adList.get(i));
                } else {
                    available.add(adList.get(i));
                }
                continue;
            }

            if (adList.get(i).getCtaType() == 2) {
                String pkgName = adList.get(i).getPackageName();
                if (!TextUtils.isEmpty(pkgName)) {
                    boolean isInstalled = false;
                    // installState 1 on the ad counts as installed without scanning the device
                    // list.
                    if (adList.get(i).getInstallState() != null && adList.get(i).getInstallState() == 1) {
                        isInstalled = true;
                    } else {
                        if (installs != null) {
                            for (int k = 0; k < installs.size(); k++) {
                                // Each installed-app entry is a map; the package counts as
                                // installed when any of its values equals the package name.
                                Set<String> keys = installs.get(k).keySet();
                                for (String key : keys) {
                                    if (TextUtils.equals(pkgName, installs.get(k).get(key)))
                                        isInstalled = true;
                                }
                            }
                        }
                    }

                    // Installed and recorded through the wall: the ad is dropped. Installed
                    // without that record: it is marked completed and gets the other-channel flag.
                    // Not installed but with that flag: still completed. Recorded through the wall
                    // but not installed: dropped. Otherwise it is available.
                    if (isInstalled) {
                        if (CreditsStorage.getInstance(context).isInstalled(adList.get(i).getPackageName())) {
                            if (needRemove) {
                                if (this.adList != null) {
                                    for (int j = 0; j < this.adList
                                            .size(); j++) {
                                        if (TextUtils.equals(this.adList.get(j).getPackageName(),
                                                adList.get(i).getPackageName())) {
                                            // j-- keeps the index on the element that slid into
                                            // the removed slot, so adjacent matches are all
                                            // removed.
                                            this.adList.remove(j--);
                                        }
                                    }
                                }
                            }
                        } else {
                            adList.get(i).setActionText(EncodedStrings.completedText);
                            adList.get(i).setStatus(0);
                            adList.get(i).setInstallState(1);
                            CreditsStorage.getInstance(context).setInstalledOtherChannel(adList.get(i).getPackageName());
                            unavailable.add(adList.get(i));
                        }
                    } else if (CreditsStorage.getInstance(context).isInstalledOtherChannel(adList.get(i).getPackageName())) {
                        adList.get(i).setActionText(EncodedStrings.completedText);
                        adList.get(i).setStatus(0);
                        adList.get(i).setInstallState(1);
                        unavailable.add(adList.get(i));

                    } else if (CreditsStorage.getInstance(context).isInstalled(adList.get(i).getPackageName())) {
                        // already installed through the wall: leave it out
                    } else {
                        available.add(adList.get(i));
                    }
                }
                continue;
            }
            available.add(adList.get(i));
        }

        // Unavailable ads go after available ones, and each group keeps its input order.
        for (int j = 0; j < unavailable.size(); j++) {
            available.add(unavailable.get(j));
        }

        unavailable.clear();

        adList = available;

        // Each non-empty call passes its reordered list to submitAdActions before returning.
        CreditsWallBusinssDirector.getInstance().submitAdActions(adList);

        return adList;
    }

    /**
     * Drops the singleton, so the next getInstance builds a new loader with empty lists.
     */
    public void clear() {
        adList.clear();
        displayList.clear();
        instance = null;
    }

    /**
     * Only types 1 and 2 start a load. Any other type, or a type with a request in flight, returns
     * without loading but still updates loadMore and adType.
     */
    public synchronized void requestAds(int page, int adType, boolean isLoadMore) {
        this.loadMore = isLoadMore;
        this.adType = adType;

        if (adList == null)
            adList = new ArrayList<CreditsWallAdInfo>();

        if (displayList == null)
            displayList = new ArrayList<CreditsWallAdInfo>();

        if (adType == 1 && !firstLoading) {
            // The flag is set before the call, so a repeat call for this type during the load is
            // ignored.
            firstLoading = true;
            CreditsWallBusinssDirector.getInstance().loadAdWithParams(adType, page, this);
        } else if (adType == 2 && !secondLoading) {
            secondLoading = true;
            CreditsWallBusinssDirector.getInstance().loadAdWithParams(adType, page, this);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Nothing is sent when no handler is set, when the request has no body, or when the current
     * adType no longer equals the request category, so a response for a type the user has left is
     * dropped.
     */
    @Override
    public void onResult(NodeHandle response, RootNode<?>
            request, RootNode<?> result) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            RootNode<?> req = request;
            RootNode<?> res = result;
            // The in-flight flag for the request's category is cleared before the outcome is
            // handled, so a failed response also allows a new request.
            if (req != null && req.getBody() != null) {
                if (1 == req.getBody().getCategory()) {
                    firstLoading = false;
                } else if (2 == req.getBody().getCategory()) {
                    secondLoading = false;
                }
            }

            // A null response or a code other than 200 gives msgNoMoreAds on load-more and
            // msgNoAds otherwise.
            if (response != null && response.code == 200) {
                if (res != null && res.getBody() != null) {
                    // arg1 carries the server's total count, 0 when the body has none.
                    msg.arg1 = res.getBody().getTotalCount() == null ? 0 : res.getBody().getTotalCount();
                    List<CreditsWallAdInfo> infos = (List<CreditsWallAdInfo>) res.getBody().getItems();
                    List<CreditsWallAdInfo> newlyAdded = new ArrayList<CreditsWallAdInfo>();
                    if (infos == null || infos.size() == 0) {
                        if (loadMore)
                            msg.what = msgNoMoreAds;
                        else msg.what = msgNoAds;
                    } else {
                        // Filtered with needRemove false, so this page's ads are reordered and
                        // marked but adList is not pruned here.
                        infos = filterAds(infos, false);
                        for (int i = 0; i < infos.size(); i++) {
                            CreditsWallAdInfo ad = infos.get(i);
                            boolean contains = false;

                            if (adList == null || adList.size() == 0) {

                            } else {
                                for (int j = 0; j < adList.size(); j++) {
                                    // An ad counts as already held when both its adId and adType
                                    // match a held ad; such an ad is neither appended nor reported
                                    // as new.
                                    if (adList.get(j).getAdId() == ad.getAdId() && adList.get(j).getAdType() == ad.getAdType()) {
                                        contains = true;
                                    }
                                }
                            }

                            if (!contains) {
                                adList.add(ad);
                            }

                            if (!contains && loadMore)
                                newlyAdded.add(ad);
                        }

                        // On a first page the display list is rebuilt from all loaded ads of the
                        // current type. On load-more, only the newly added ads are sent. Either way
                        // filterAds has already submitted the page.
                        if (!loadMore) {
                            displayList = getAds(adType);
                            msg.what = msgLoaded;
                            msg.obj = displayList;
                        } else if (newlyAdded == null || newlyAdded.isEmpty()) {
                            msg.what = msgNoMoreAds;
                        } else {
                            msg.obj = newlyAdded;
                            msg.what = msgMoreAds;
                        }
                    }
                } else if (res != null && res.getBody() == null) {
                    if (loadMore)
                        msg.what = msgNoMoreAds;
                    else msg.what = msgNullData;
                } else if (loadMore)
                    msg.what = msgNoMoreAds;
                else msg.what = msgNoAds;
            } else if (loadMore)
                msg.what = msgNoMoreAds;
            else msg.what = msgNoAds;

            if (msg != null && handler != null) {
                if (req != null && req.getBody() != null && adType == req.getBody().getCategory())
                    handler.sendMessage(msg);
            }
        }
    }

    /**
     * Resets status to its default, then sets texts from the package's next-available time. Unset
     * (0) starts a 24-hour wait and shows 24 hours. A future time shows the time left, so 90
     * minutes left shows 1 hour. A past time puts the ready text in both fields.
     */
    public void updateCountdown(CreditsWallAdInfo adInfo) {
        adInfo.setStatus(adInfo.getDefaultStatus());
        long now = System.currentTimeMillis();
        long target = 0;
        target = CreditsStorage.getInstance(context).getNextAvailableTime(adInfo.getPackageName());
        if (target == 0) {
            // Storing the time here means the first time an ad is shown starts its wait.
            CreditsStorage.getInstance(context).setNextAvailableTime(adInfo.getPackageName(), 24);
            adInfo.setTipText("24" + EncodedStrings.hourUnit);
            adInfo.setActionText(EncodedStrings.pendingText);
        } else {
            if (now < target) {
                long leftMillis = target - now;
                adInfo.setTipText(formatCountdown(leftMillis));
                adInfo.setActionText(EncodedStrings.pendingText);
            } else {
                adInfo.setTipText(EncodedStrings.readyText);
                adInfo.setActionText(EncodedStrings.readyText);
            }
        }
    }

    /**
     * Example: with limitCount 3, a package downloaded 3 times is over the limit; with no
     * limitCount the limit is 1, so one download reaches it.
     */
    public boolean isOverLimit(CreditsWallAdInfo adInfo) {
        int downloadCount = CreditsStorage.getInstance(context).getDownloadCount(adInfo.getPackageName());
        boolean result = downloadCount >= getLimit(adInfo);
        return result;
    }

    /**
     * Returns the ad's limitCount, or 1 when the ad or its limitCount is null.
     */
    public int getLimit(CreditsWallAdInfo adInfo) {
        if (adInfo != null && adInfo.getLimitCount() != null && !TextUtils.isEmpty(adInfo.getLimitCount() + ""))
            return adInfo.getLimitCount();
        return 1;
    }
}
