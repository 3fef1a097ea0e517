/*
 * Launches a separate activity that hosts this offer wall and marks the offer opened as soon as it
 * is started. On close it finishes through the base class, and no credits are awarded in this
 * class.
 */
package com.pellerel.sqz.activity.ad;

import android.content.Intent;

import com.pellerel.sqz.chukong.MyChukongActivity;

public class ChukongAdActivityFu extends AbstractAdActivity {
	@Override
	protected String getPlatformName() {
		return "触控";
	}

	@Override
	protected String getChannelCode() {
		return "29";
	}

	@Override
	protected void startOffer() {
		startActivity(new Intent(this, MyChukongActivity.class));
		super.onOfferOpened();
	}

	@Override
	protected void closeOffer() {
		super.finishOffer();
	}

	@Override
	protected void onStatusChanged(boolean isMainThread, int status) {
	}

	@Override
	protected void onProgressChanged(int progress) {
	}
}
