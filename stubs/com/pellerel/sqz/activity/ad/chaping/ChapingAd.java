/* Stand-in for an interstitial ad SDK: show() only logs and counts (no real ad). */
package com.pellerel.sqz.activity.ad.chaping;

import android.content.Context;
import android.util.Log;

public abstract class ChapingAd {
	/** How often it was shown (read by tests). */
	public int shown;
	private Context context;

	public void init(Context ctx) {
		context = ctx;
	}

	public void show() {
		shown++;
		Log.d("chaping", getClass().getSimpleName() + " shown, initialised: " + (context != null));
	}
}
