/* Stand-in for the Guomeng offer-wall SDK (no real wall UI). */
package cn.guomob.android.intwal;

import android.content.Context;

public class OpenIntegralWall {
	/** The wall is open (read by tests). */
	public static boolean open;
	private static OpenIntegralWall instance;

	public static void init(Context ctx) {
		instance = new OpenIntegralWall();
	}

	public static OpenIntegralWall getInstance() {
		return instance;
	}

	public void show(String userId) {
		open = true;
	}

	public void onUnbind() {
		open = false;
	}
}
