/*
 * Launches an app-hosted activity for the wall and settles points after this activity is
 * destroyed. onDestroy asks the SDK for the score. onReceiveScore handles the two-step reply,
 * using pendingScore to carry the amount from the query to the deduction. Failure callbacks ignore
 * every status.
 */
package com.pellerel.sqz.activity.ad;

import android.content.Intent;
import android.os.Bundle;

import cn.immob.sdk.AdUtility;
import cn.immob.sdk.listener.AdUtilityListener;

import com.pellerel.sqz.limei.MyLimeiActivity;

public class LimeiAdActivityFu extends AbstractAdActivity implements
		AdUtilityListener {

	@Override
	protected String getPlatformName() {
		return "力美";
	}

	@Override
	protected String getChannelCode() {
		return "18";
	}

	@Override
	protected void startOffer() {
		try {
			startActivity(new Intent(this, MyLimeiActivity.class));
		} catch (Exception e) {
			showError("打开应用列表失败");
		}
		super.onOfferOpened();
	}

	@Override
	protected void closeOffer() {
		awardScore(0);
		super.finishOffer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStatusChanged(boolean mainThread, int status) {
	}

	private String adUnitId = "YOUR_LIMEI_AD_UNIT_ID";
	private int pendingScore = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdUtility.getScore(adUnitId, this, this, null);
	}

	@Override
	public void onReceiveScore(int status, int score) {
		// 1: score received, spend it on the wall; 2: spend done, credit it here
		switch (status) {
		// Status 1 stores the queried score and asks the SDK to deduct all of it. For example, a
		// score of 30 requests a deduction of 30, and a score of zero skips the request.
		case 1: {
			pendingScore = 0;
			pendingScore = score;
			if (pendingScore > 0)
				AdUtility.reducScore(adUnitId, this, this, pendingScore, null);
		}
			break;
		case 2: {
			// Status 2 credits the stored amount once and clears it, so a repeated status 2 awards
			// nothing.
			if (pendingScore > 0) {
				awardScore(pendingScore);
				pendingScore = 0;
			}
		}
			break;
		}
	}

	@Override
	public void onReceiveScoreFailed(int status, String statusDesc) {
		switch (status) {
		default:
			return;
		}
	}

	@Override
	protected void onProgressChanged(int progress) {
	}
}
