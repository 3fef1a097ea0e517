/*
 * Stand-in for the Midi offer-wall SDK (no real wall UI). The points start at 0 and change only
 * by the app's own awardPoints/spendPoints calls; the wall is switched on and only a test switches
 * it (setToggle()). The calls answer false until init.
 */
package net.miidiwall.SDK;

import android.content.Context;

public class AdWall {
	/** The wall is open (read by tests). */
	public static boolean open;
	private static boolean toggle = true;
	private static int points;
	private static String appId, userActivity, userParam;

	/** For tests: the wall's on/off switch on the server. */
	public static void setToggle(boolean on) {
		toggle = on;
	}

	public static void setUserActivity(Context ctx, String name) {
		userActivity = name;
	}

	public static void init(Context ctx, String id, String secret) {
		appId = id;
	}

	public static void setUserParam(String param) {
		userParam = param;
	}

	public static boolean requestAdWallToggle() {
		return toggle;
	}

	public static boolean getPoints(IAdWallGetPointsNotifier notifier) {
		if (appId == null)
			return false;
		notifier.onReceivePoints("金币", points);
		return true;
	}

	public static boolean awardPoints(int amount, IAdWallAwardPointsNotifier notifier) {
		if (appId == null)
			return false;
		points += amount;
		notifier.onAwardPoints("金币", points);
		return true;
	}

	public static boolean spendPoints(int amount, IAdWallSpendPointsNotifier notifier) {
		if (appId == null)
			return false;
		if (amount > points)
			notifier.onFailSpendPoints();
		else {
			points -= amount;
			notifier.onSpendPoints("金币", points);
		}
		return true;
	}

	public static boolean showAppOffers(IAdWallShowAppsNotifier notifier) {
		if (appId == null)
			return false;
		open = true;
		notifier.onShowApps();
		return true;
	}
}
