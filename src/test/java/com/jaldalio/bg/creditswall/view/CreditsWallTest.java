/*
 * Tests CreditsWall's public entry points starting from a reset state. init grants saved credits
 * that are already due and fetches settings from the test server. An install broadcast for an app
 * in the loaded offer list becomes a pending credit, which is paid out a second later with a
 * listener callback and a broadcast. The balance, unit and rate setters are checked to survive a
 * storage drop.
 */
package com.jaldalio.bg.creditswall.view;

import static com.pellerel.sqz.AppTestKit.waitFor;
import static com.jaldalio.bg.CoreTestSupport.server;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jaldalio.bg.CoreTestSupport;
import com.jaldalio.bg.creditswall.daily.CreditsCache;
import com.jaldalio.bg.creditswall.daily.CreditsStorage;
import com.jaldalio.bg.creditswall.loader.AdLoader;
import com.jaldalio.bg.creditswall.model.CallBackModel;
import com.jaldalio.bg.view.builder.config.StorageKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreditsWallTest {

    private Application app;
    private final CreditsWall wall = CreditsWall.getInstance();

    @Before
    public void setUp() throws Exception {
        app = CoreTestSupport.reset();
    }

    @Test
    public void initFetchesSettingsAndGrantsDueCredits() throws Exception {
        server.setMostDownload(4);
        // The second argument decides which credits are due. The two with -1000 are granted at
        // init (7 + 5 = 12), while the one with 600000 stays pending.
        CreditsCache.saveCredit(app, 501, -1000, 7, true, "com.demo.a", "A", "install");
        CreditsCache.saveCredit(app, 502, 600000, 9, true, "com.demo.b", "B", "install");
        CreditsCache.saveCredit(app, 503, -1000, 5, false, "com.demo.c", "C", "");
        wall.init(app, "key");
        assertTrue(wall.isReady());
        assertEquals(12, wall.getCredits(app).getNum());
        assertEquals(1, CreditsCache.getPendingCredits(app).size());
        // Settings arrive asynchronously, so the local cap is polled until it equals the server's
        // 4.
        waitFor(() -> CreditsStorage.getInstance(app).getMostDownload() == 4);
        server.setMostDownload(6);
    }

    @Test
    public void installOfOfferedAppIsCredited() throws Exception {
        List<CallBackModel> calls = new ArrayList<>();
        wall.init(app, "key");
        // At rate 2, the install below later pays 20 credits.
        wall.setExchangeRate(app, 2);
        wall.setListener(calls::add);
        List<Integer> msgs = new ArrayList<>();
        AdLoader.getInstance(app).setHandler(new Handler(Looper.getMainLooper(), m -> msgs.add(m.what)));
        AdLoader.getInstance(app).requestAds(1, 1, false);
        waitFor(() -> msgs.size() == 1);

        // The package-added broadcast for a package from the loaded list starts PTA and puts that
        // ad first in the saved list.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.demo.tianqi")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PTA.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.demo.tianqi", CreditsStorage.getInstance(app).getSavedAdList().get(0).getPackageName());
        // The credit sits in the pending queue before it is granted, and one 101/7 action reaches
        // the server.
        waitFor(() -> CreditsCache.getPendingCredits(app) != null && CreditsCache.getPendingCredits(app).size() == 1);
        assertEquals(1, server.countActions(101, 7));

        // Advancing the main looper by one second releases the pending credit. The balance, the
        // callback and the credits-changed broadcast follow, and the queue empties.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(20, wall.getCredits(app).getNum());
        assertEquals(20, calls.get(0).getCredits());
        assertEquals("天气小帮手", calls.get(0).getAppName());
        assertEquals("com.demo.tianqi", calls.get(0).getAppPackage());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> StorageKeys.ACTION_CREDITS_CHANGED.equals(i.getAction())));
        assertEquals(0, CreditsCache.getPendingCredits(app).size());
    }

    @Test
    public void creditsApiKeepsBalanceUnitAndRate() throws Exception {
        // Spending 0 returns false. After adding 10 and spending 4, a spend of 7 fails because
        // only 6 remain.
        assertFalse(wall.spendCredits(app, 0));
        assertTrue(wall.addCredits(app, 10));
        assertTrue(wall.spendCredits(app, 4));
        assertFalse(wall.spendCredits(app, 7));
        wall.setWallUnit(app, "Coins");
        // The unit reads back as "Coi": the stored unit is cut to three characters, and the empty
        // value does not replace it.
        wall.setWallUnit(app, "");
        wall.setExchangeRate(app, 1.5);

        // The balance, unit and rate below must survive CoreTestSupport.dropStorage.
        CoreTestSupport.dropStorage();
        assertEquals(6, wall.getCredits(app).getNum());
        assertEquals("Coi", wall.getCredits(app).getUnit());
        assertEquals(1.5, wall.getExchangeRate(app), 0);
    }
}
