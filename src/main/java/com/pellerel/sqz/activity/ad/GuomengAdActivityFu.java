/*
 * Initializes an integral wall in onCreate and shows it from startOffer for the current user id,
 * reporting failures with a generic message. Closing finishes through the base class. onDestroy
 * unbinds the wall before the base class tears down.
 */
package com.pellerel.sqz.activity.ad;

import android.os.Bundle;

import cn.guomob.android.intwal.OpenIntegralWall;

import com.pellerel.sqz.util.MyApp;

public class GuomengAdActivityFu extends AbstractAdActivity {

	@Override
	protected String getPlatformName() {
		return "果盟";
	}

	@Override
	protected String getChannelCode() {
		return "23";
	}

	@Override
	protected void startOffer() {
		try {
			OpenIntegralWall.getInstance().show(MyApp.user.getUserId() + "");
		} catch (Exception e) {
			showError("打开应用列表失败");
		}
		super.onOfferOpened();
	}

	@Override
	protected void closeOffer() {
		super.finishOffer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OpenIntegralWall.init(this);
	}

	@Override
	protected void onStatusChanged(boolean mainThread, int status) {
	}

	@Override
	protected void onDestroy() {
		// Unbinding comes before super.onDestroy, while the activity is still valid for the SDK.
		OpenIntegralWall.getInstance().onUnbind();
		super.onDestroy();
	}

	@Override
	protected void onProgressChanged(int progress) {
	}
}
