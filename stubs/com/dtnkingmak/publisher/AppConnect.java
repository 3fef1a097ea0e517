/*
 * Stand-in for the Datouniao offer-wall SDK (no real wall UI). The user's points start at 0; only a
 * test sets them (setPoints(), which tells the receive notifier like an earning would).
 */
package com.dtnkingmak.publisher;

public class AppConnect {
	/** The wall is open (read by tests). */
	public static boolean open;
	private static float points;
	private static AppConnect instance;
	private final AppConfig config;

	private AppConnect(AppConfig config) {
		this.config = config;
	}

	public static AppConnect getInstance(AppConfig config) {
		instance = new AppConnect(config);
		return instance;
	}

	/** For tests: the user earned points on the wall. */
	public static void setPoints(float total) {
		if (instance != null && total > points)
			instance.config.receiveNotifier.GetReceiveResponse("金币", total - points, total, "");
		points = total;
	}

	public void ShowAdsOffers() {
		if (config.appId == null)
			throw new IllegalStateException("大头鸟未初始化");
		open = true;
	}

	public void GetAmount(GetAmountNotifier notifier) {
		notifier.GetAmountResponse("金币", points);
	}

	public void SpendAmount(float amount, SpendNotifier notifier) {
		if (amount > points) {
			notifier.GetSpendResponseFailed("积分不足");
			return;
		}
		points -= amount;
		notifier.GetSpendResponse("金币", points);
	}

	/** Releases the SDK (the JVM's own finalizer call finds another instance and does nothing). */
	@Override
	public void finalize() {
		if (instance == this) {
			open = false;
			instance = null;
		}
	}
}
