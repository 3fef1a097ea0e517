/*
 * Asks the PackageManager about installed apps: isAppInstalled checks one package, and
 * getInstalledApps lists each installed package with its version name as a small string map.
 */
package com.jaldalio.bg.view.builder.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the PackageManager knows of installed apps.
 */
public class InstalledApps {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A null package gives false before the PackageManager is asked; an unknown package
            // throws NameNotFoundException, which also becomes false.
            return packageName != null && context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** One map an app: "packageName" and "versionName". */
    public static List<Map<String, String>> getInstalledApps(Context context) {
        List<Map<String, String>> apps = new ArrayList<Map<String, String>>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            Map<String, String> app = new HashMap<String, String>();
            app.put("packageName", info.packageName);
            // versionName can be null for a package, so the map may hold a null value under this
            // key.
            app.put("versionName", info.versionName);
            apps.add(app);
        }
        return apps;
    }
}
