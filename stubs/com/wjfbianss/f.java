/*
 * Stand-in for the Dianle offer-wall SDK (no real wall UI). The wall's total is what the app sets;
 * it starts at 0.
 */
package com.wjfbianss;

import android.content.Context;

public class f {
	/** The wall is open (read by tests). */
	public static boolean open;
	/** The wall's total, as the app last set it. */
	public static long total;
	private static String appKey, activityName, serviceName, userId;

	public static void a(Context ctx, String key) {
		appKey = key;
	}

	public static void c(String name) {
		activityName = name;
	}

	public static void b(String name) {
		serviceName = name;
	}

	public static void a(String id) {
		userId = id;
	}

	/** Sets the wall's total and answers the listener. */
	public static void a(Context ctx, int amount, aa listener) {
		if (appKey == null) {
			listener.c("点乐未初始化");
			return;
		}
		total = amount;
		listener.a("ok", total);
	}

	/** Opens the wall. */
	public static void a(Context ctx) {
		open = true;
	}
}
