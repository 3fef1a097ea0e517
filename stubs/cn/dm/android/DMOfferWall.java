/* Stand-in for the Duomeng offer-wall SDK (no real wall UI). */
package cn.dm.android;

import android.content.Context;

public class DMOfferWall {
	/** The wall is open (read by tests). */
	public static boolean open;
	private static DMOfferWall instance;
	private static String publisherId, userId;

	public static DMOfferWall getInstance(Context ctx) {
		if (instance == null)
			instance = new DMOfferWall();
		return instance;
	}

	public static void init(Context ctx, String publisher, String user) {
		publisherId = publisher;
		userId = user;
	}

	public void showOfferWall(Context ctx) {
		open = true;
	}
}
