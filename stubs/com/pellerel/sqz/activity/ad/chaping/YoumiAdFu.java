/* Stand-in for the interstitial ad SDK this class wraps (see ChapingAd). */
package com.pellerel.sqz.activity.ad.chaping;

public class YoumiAdFu extends ChapingAd {
	private static final YoumiAdFu instance = new YoumiAdFu();

	public static YoumiAdFu getInstance() {
		return instance;
	}
}
