/*
 * Syncs the wall's point total with the user's local balance before showing the wall. startOffer
 * checks the wall toggle, reads the remote points, then awards or spends the difference so both
 * totals match. Each successful path ends in showPointsWall, whose onShowApps callback reports the
 * offer opened. Every SDK call that returns false, and every failure callback, shows an error
 * instead.
 */
package com.pellerel.sqz.activity.ad;

import android.os.Bundle;
import android.util.Log;

import com.pellerel.sqz.util.MyApp;

import net.miidiwall.SDK.AdWall;
import net.miidiwall.SDK.IAdWallAwardPointsNotifier;
import net.miidiwall.SDK.IAdWallGetPointsNotifier;
import net.miidiwall.SDK.IAdWallShowAppsNotifier;
import net.miidiwall.SDK.IAdWallSpendPointsNotifier;

public class MidiAdActivityFu extends AbstractAdActivity {

	@Override
	protected String getPlatformName() {
		// The name is read from the title buffer, which holds the platform name set when the field
		// is initialized.
		return title.toString();
	}

	@Override
	protected String getChannelCode() {
		return "08";
	}

	@Override
	protected void startOffer() {
		boolean wallToggle = AdWall.requestAdWallToggle();
		if (!wallToggle) {
			showError("积分墙关闭");
		} else if (!AdWall.getPoints(new IAdWallGetPointsNotifier() {
			@Override
			public void onReceivePoints(String currencyName,
					Integer pointTotal) {
				// subScore is the local balance minus the remote points. A balance of 100 against
				// 70 points gives 30 to award. A balance of 60 against 80 points gives -20, so 20
				// are spent. Equal totals open the wall directly.
				int subScore = (int) MyApp.user.getBalance()
						- pointTotal.intValue();

				if (subScore > 0) {
					if (!AdWall
							.awardPoints(
									subScore,
									new IAdWallAwardPointsNotifier() {
										@Override
										public void onAwardPoints(
												String currencyName,
												Integer pointTotal) {// 数据积分增加后回调该方法
											showPointsWall();
										}

										@Override
										public void onFailAwardPoints() {
											showError("同步余额失败");
										}
									})) {
						showError("同步余额失败");
					}
				} else if (subScore < 0) {
					if (!AdWall
							.spendPoints(
									-subScore,
									new IAdWallSpendPointsNotifier() {
										@Override
										public void onFailSpendPoints() {
											showError("同步余额失败");
										}

										@Override
										public void onSpendPoints(
												String currencyName,
												Integer pointTotal) {// 积分消费后回调该方法
											showPointsWall();
										}
									})) {
						showError("同步余额失败");
					}
				} else {
					showPointsWall();
				}
			}

			@Override
			public void onFailReceivePoints() {
				showError("查询积分失败");
			}
		})) {
			showError("查询积分失败");
		}
	}

	final void showPointsWall() {
		if (!AdWall.showAppOffers(new IAdWallShowAppsNotifier() {
			@Override
			public void onDismissApps() {
				Log.d(getClass().getSimpleName(), "onDismissApps:");
			}

			@Override
			public void onShowApps() {
				Log.d(getClass().getSimpleName(), "onShowApps:");
				onOfferOpened();
			}
		})) {
			// A false return means the show request was refused. The opened state is reported only
			// from onShowApps, not on this path.
			showError("积分墙打开失败");
		}
	}

	@Override
	protected void closeOffer() {
		super.finishOffer();
	}

	private StringBuffer title = new StringBuffer("米迪");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdWall.setUserActivity(this, getPackageName() + ".midi.MyMidiActivity");
		AdWall.init(this, "YOUR_MIDI_APP_ID",
				"YOUR_MIDI_APP_SECRET");
		AdWall.setUserParam(MyApp.user.getUserId() + "");
	}

	@Override
	protected void onStatusChanged(boolean mainThread, int status) {
	}

	@Override
	protected void onProgressChanged(int progress) {
	}
}
