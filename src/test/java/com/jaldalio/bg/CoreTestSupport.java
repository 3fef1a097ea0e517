package com.jaldalio.bg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jaldalio.bg.creditswall.daily.CreditsStorage;
import com.jaldalio.bg.creditswall.loader.AdLoader;
import com.jaldalio.bg.creditswall.view.CreditsWall;
import com.jaldalio.bg.creditswall.view.CreditsWallBusinssDirector;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/** Starts the ad server and drops the SDK singletons' state from an earlier test. */
public class CoreTestSupport {

    public static AdServer server;

    public static Application reset() throws Exception {
        server = AdServer.start();
        Application app = RuntimeEnvironment.getApplication();
        dropStorage();
        AdLoader.getInstance(app).clear();
        CreditsWall.getInstance().setListener(null);
        CreditsWallBusinssDirector.getInstance().setReady(false);
        return app;
    }

    /** CreditsStorage keeps its first Context; a new one comes as after a restart. */
    public static void dropStorage() throws Exception {
        Field f = CreditsStorage.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs main-thread work until the condition holds (background requests land meanwhile). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
