/* Stand-in for the interstitial ad SDK this class wraps (see ChapingAd). */
package com.pellerel.sqz.activity.ad.chaping;

public class AiMengAdFu extends ChapingAd {
	private static final AiMengAdFu instance = new AiMengAdFu();

	public static AiMengAdFu getInstance() {
		return instance;
	}
}
