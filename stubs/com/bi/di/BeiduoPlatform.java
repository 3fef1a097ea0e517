/*
 * Stand-in for the Beiduo offer-wall SDK (no real wall UI). The user's points on the wall start at
 * 0; only a test sets them (setPoints()); spending takes them off.
 */
package com.bi.di;

import android.content.Context;

import com.bi.di.listener.IGetListener;
import com.bi.di.listener.IReduceListener;

public class BeiduoPlatform {
	/** The wall is open (read by tests). */
	public static boolean open;
	private static String appId;
	private static int points;

	/** For tests: the points the user has earned on the wall. */
	public static void setPoints(int newPoints) {
		points = newPoints;
	}

	public static void setAppId(Context ctx, String id, String secret) {
		appId = id;
	}

	public static void showOfferWall() {
		if (appId == null)
			throw new IllegalStateException("贝多未初始化");
		open = true;
	}

	public static void getMoney(IGetListener listener) {
		listener.getSuccess(points, "金币");
	}

	public static void reduceMoney(Integer amount, IReduceListener listener) {
		if (amount > points) {
			listener.reduceFailed(-1);
			return;
		}
		points -= amount;
		listener.reduceSuccess(points);
	}
}
