/*
 * Stand-in for the DianJin offer-wall SDK (no real wall UI). It keeps the listener; only a test's
 * award() (an app activated on the wall) fires its award callback.
 */
package com.zhidong;

import android.content.Context;

public class a_2 {
	/** The wall is open (read by tests). */
	public static boolean open;
	private static com.zhidong.j.a_2 listener;

	public static void a(com.zhidong.j.a_2 listener) {
		a_2.listener = listener;
	}

	/** Opens the wall. */
	public static void c(Context ctx) {
		open = true;
	}

	/** For tests: the user earned an award on the wall. */
	public static void award(long amount) {
		listener.a(amount);
	}
}
