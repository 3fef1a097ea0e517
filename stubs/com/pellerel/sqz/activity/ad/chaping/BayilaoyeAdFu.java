/* Stand-in for the interstitial ad SDK this class wraps (see ChapingAd). */
package com.pellerel.sqz.activity.ad.chaping;

public class BayilaoyeAdFu extends ChapingAd {
	private static final BayilaoyeAdFu instance = new BayilaoyeAdFu();

	public static BayilaoyeAdFu getInstance() {
		return instance;
	}
}
