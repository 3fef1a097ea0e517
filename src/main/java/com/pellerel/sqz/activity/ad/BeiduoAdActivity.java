/*
 * Opens an offer wall through static platform calls and settles the balance when the activity is
 * destroyed. onCreate sets the app id and secret, and startOffer shows the wall and reports it
 * opened. onDestroy queries the accumulated amount, deducts all of it on the platform, and awards
 * it locally only when the deduction leaves nothing.
 */
package com.pellerel.sqz.activity.ad;

import android.os.Bundle;

import com.bi.di.BeiduoPlatform;
import com.bi.di.listener.IGetListener;
import com.bi.di.listener.IReduceListener;

public class BeiduoAdActivity extends AbstractAdActivity {

	@Override
	protected String getPlatformName() {
		return "贝多";
	}

	@Override
	protected String getChannelCode() {
		return "09";
	}

	@Override
	protected void startOffer() {
		try {
			BeiduoPlatform.showOfferWall();
		} catch (Exception e) {
			showError(e.getMessage());
			return;
		}
		onOfferOpened();
	}

	@Override
	protected void closeOffer() {
		awardScore(0);
		finishOffer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BeiduoPlatform.setAppId(this, "YOUR_BEIDUO_APP_ID",
				"YOUR_BEIDUO_APP_SECRET");
	}

	@Override
	protected void onStatusChanged(boolean mainThread, int status) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BeiduoPlatform.getMoney(new IGetListener() {

			@Override
			public void getFailed(Integer code) {

			}

			@Override
			public void getSuccess(final Integer amount, String unit) {
				if (amount > 0) {
					BeiduoPlatform.reduceMoney(amount, new IReduceListener() {

						@Override
						public void reduceFailed(Integer code) {

						}

						@Override
						public void reduceSuccess(Integer otherMoney) {
							// Credits the amount only when the remaining balance is zero or below.
							// For example, 20 reduced to 0 awards 20, while a leftover of 5 awards
							// nothing. Failures from either call are ignored.
							if (otherMoney <= 0)
								awardScore(amount);
						}

					});
				}
			}

		});
	}

	@Override
	protected void onProgressChanged(int progress) {
	}

}
