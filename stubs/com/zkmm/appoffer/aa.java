/*
 * Stand-in for the Anwo offer-wall SDK's client (no real wall UI): opening records open()
 * and tells the listener.
 */
package com.zkmm.appoffer;

import android.content.Context;

public class aa {
	/** The wall is open (read by tests). */
	public static boolean open;
	static String[] userIds;
	private q listener;

	/** Sets the user ids sent with the offers. */
	public static void a(String[] ids) {
		userIds = ids;
	}

	public static aa a(Context ctx, String appKey) {
		return new aa();
	}

	public void a(q listener) {
		this.listener = listener;
	}

	/** Opens the wall. */
	public void a(Context ctx) {
		if (userIds == null) {
			listener.i();
			return;
		}
		open = true;
		listener.j();
	}

	/** Closes the wall. */
	public void b() {
		open = false;
	}

	/** Releases the listener. */
	public void a() {
		listener = null;
	}
}
