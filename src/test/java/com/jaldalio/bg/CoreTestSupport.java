package com.jaldalio.bg;

import android.app.Application;

import com.jaldalio.bg.creditswall.daily.CreditsStorage;
import com.jaldalio.bg.creditswall.loader.AdLoader;
import com.jaldalio.bg.creditswall.view.CreditsWall;
import com.jaldalio.bg.creditswall.view.CreditsWallBusinssDirector;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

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
}
