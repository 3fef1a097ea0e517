/*
 * Exercises AdLoader against the test server from CoreTestSupport. requestAds answers through the
 * handler set in setUp, which records each message's what and arg1 for expect to match one at a
 * time. Reports and lookups made through CreditsWallBusinssDirector are followed by counting
 * actions on the server. filterAds is checked for how it orders, drops and marks ads from
 * registered or installed packages, and formatCountdown for its choice of unit.
 */
package com.jaldalio.bg.creditswall.loader;

import static com.pellerel.sqz.AppTestKit.waitFor;
import static com.jaldalio.bg.CoreTestSupport.server;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.jaldalio.bg.CoreTestSupport;
import com.jaldalio.bg.creditswall.daily.CreditsStorage;
import com.jaldalio.bg.creditswall.view.CreditsWall;
import com.jaldalio.bg.creditswall.view.CreditsWallBusinssDirector;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.jaldalio.bg.view.builder.model.ad.node.RootNode;
import com.jaldalio.bg.view.builder.text.EncodedStrings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private Application app;
    private AdLoader loader;
    /**
     * Each handled message as a {what, arg1} pair, consumed in order by expect.
     */
    private final List<int[]> msgs = new ArrayList<>();
    /**
     * Responses delivered to the director's callbacks, in arrival order.
     */
    private final List<RootNode<?>> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = CoreTestSupport.reset();
        CreditsWall.getInstance().init(app, "key");
        loader = AdLoader.getInstance(app);
        // The handler runs on the main looper, so messages are only recorded while waitFor idles
        // that looper.
        loader.setHandler(new Handler(Looper.getMainLooper(), m -> msgs.add(new int[]{m.what, m.arg1})));
    }

    /**
     * Waits for exactly one message and removes it, so each request needs its own expect before
     * the next one. Two queued messages would never satisfy the size check, and the wait would
     * time out.
     */
    private void expect(int what, int total) throws Exception {
        waitFor(() -> msgs.size() == 1);
        assertArrayEquals(new int[]{what, total}, msgs.remove(0));
    }

    @Test
    public void requestsReachTheServerAndAnswer() throws Exception {
        // Baseline counts are read before any request, so the later waits measure only the actions
        // this test causes.
        int shown = server.countActions(101, 3), shownMore = server.countActions(111, 3), clicked = server.countActions(102, 4);
        loader.requestAds(1, 1, false);
        // The answer reports a total of 14, yet getAds(1) holds only 10 ads.
        expect(110, 14);
        assertEquals(10, loader.getAds(1).size());
        // With the third argument true, the message code follows the first argument (112 for 2,
        // 113 for 3). With false, type 2 answers 111 instead.
        loader.requestAds(2, 1, true);
        expect(112, 14);
        loader.requestAds(3, 1, true);
        expect(113, 14);
        loader.requestAds(1, 2, false);
        expect(110, 10);
        loader.requestAds(2, 2, false);
        expect(111, 10);
        // All five requests together add just one 101/3 action on the server.
        waitFor(() -> server.countActions(101, 3) == shown + 1);

        CreditsWallBusinssDirector director = CreditsWallBusinssDirector.getInstance();
        // Reporting the second ad of list 1 must raise the 102/4 count by one.
        director.reportAd(loader.getAds(1).get(1));
        waitFor(() -> server.countActions(102, 4) == clicked + 1);
        // The first answer must carry id 103 in its body, and the package lookup must return ad
        // 116 first.
        director.loadActionNode(103, (h, req, res) -> answers.add(res));
        waitFor(() -> answers.size() == 1);
        director.loadAdForPackage("com.demo.xiangqi", null, 2, 1, (h, req, res) -> answers.add(res));
        waitFor(() -> answers.size() == 2);
        assertEquals(103, (int) answers.get(0).getBody().getId());
        CreditsWallAdInfo found = (CreditsWallAdInfo) answers.get(1).getBody().getItems().get(0);
        assertEquals(116, found.getAdId());
        // Read without waiting, because by this point both answers have already arrived.
        assertEquals(shownMore + 1, server.countActions(111, 3));
    }

    /**
     * Every test ad starts with status 2, which lets the test see when filterAds changes it.
     */
    private static CreditsWallAdInfo ad(int id, int cta, String pkg) {
        CreditsWallAdInfo ad = new CreditsWallAdInfo();
        ad.setId(id);
        ad.setCtaType(cta);
        ad.setPackageName(pkg);
        ad.setStatus(2);
        return ad;
    }

    @Test
    public void filterAdsPutsDoneAdsLastAndMarksInstalls() {
        CreditsWallAdInfo registered = ad(1, 1, "r"), open = ad(2, 1, "o"), elsewhere = ad(3, 2, "com.demo.else"),
                viaWall = ad(4, 2, "com.demo.wall"), offered = ad(5, 2, "com.demo.new"), noPkg = ad(6, 2, "");
        CreditsStorage storage = CreditsStorage.getInstance(app);
        // Ad 1 counts as registered, so it comes back marked with the completed text and placed
        // after the open offers.
        storage.setRegistered(1);
        // com.demo.wall is recorded as installed through the wall, and its ad is left out of the
        // result.
        storage.setInstalled("com.demo.wall");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.demo.else";
        // The package manager reports com.demo.else as installed, although the wall never recorded
        // it.
        shadowOf(app.getPackageManager()).installPackage(info);

        List<CreditsWallAdInfo> out = loader.filterAds(new ArrayList<>(Arrays.asList(registered, open, elsewhere, viaWall, offered, noPkg)), false);
        // Open offers come first in their input order, followed by done ads (registered, then
        // installed elsewhere). The ad installed via the wall and the ad with an empty package are
        // dropped.
        assertEquals(Arrays.asList(open, offered, registered, elsewhere), out);
        assertEquals(EncodedStrings.completedText, registered.getActionText());
        // The install found elsewhere gets status 0 and install state 1, and storage files it
        // under another channel.
        assertEquals(0, (int) elsewhere.getStatus());
        assertEquals(1, (int) elsewhere.getInstallState());
        assertTrue(storage.isInstalledOtherChannel("com.demo.else"));
    }

    @Test
    public void formatCountdownShowsTheFirstUnitBelowSixty() {
        // 59 s shows as 59 seconds. 90 s shows 1 minute, and 5400 s shows 1 hour, the remainder
        // dropped in both. Under a second, and 60 hours or more, both give an empty string.
        assertEquals("59" + EncodedStrings.secondUnit, loader.formatCountdown(59_000));
        assertEquals("1" + EncodedStrings.minuteUnit, loader.formatCountdown(90_000));
        assertEquals("1" + EncodedStrings.hourUnit, loader.formatCountdown(5_400_000));
        assertEquals("", loader.formatCountdown(500));
        assertEquals("", loader.formatCountdown(60L * 3600_000));
    }
}
