/* Stand-in for the interstitial ad SDK this class wraps (see ChapingAd). */
package com.pellerel.sqz.activity.ad.chaping;

public class YiChuAdFu extends ChapingAd {
	private static final YiChuAdFu instance = new YiChuAdFu();

	public static YiChuAdFu getInstance() {
		return instance;
	}
}
